/*
 * Lets the user set up a WeChat or Alipay payout collection code, made of a QR image plus account
 * name, beneficiary name and ID number. initDate picks the channel from the intent data and
 * prefills the form from the static MN1330CashWithdrawalActivity.withdrawWayBean. A gallery pick
 * comes back through onActivityResult, which writes a compressed JPEG to a fixed file and clears
 * iconUrl. The save button checks the fields and calls staffFileupload, which either reuses
 * iconUrl or uploads the file first. It then hands over to requestIcon, which submits the details
 * and finishes the activity once the server returns code 0.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.UserApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.UtilImags;
import com.valnevo.sweethoneynovels.constant.Constant;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class MN1331CollectionCodeInfoActivity extends BaseActivity {
    /**
     * Step hints are filled per channel in initDate; tv_step4 is hidden for Alipay, which uses
     * three steps.
     */
    private TextView tv_step1;
    private TextView tv_step2;
    private TextView tv_step3;
    private TextView tv_step4;
    private ImageView img_code;
    private TextView tv_sure;
    private EditText et_account;
    private EditText et_name;
    private EditText et_id;
    /**
     * Server URL of the image to save: the existing entry's, or the uploaded one once the upload
     * returns code 0. A new pick clears it so that the picked file is uploaded.
     */
    private String iconUrl;

    @Override
    public int getLayout() {
        return R.layout.mn1331_collectioncodeinfo_activity;
    }

    @Override
    public void initView() {
        tv_step1 = (TextView) findViewById(R.id.tv_step1);
        tv_step2 = (TextView) findViewById(R.id.tv_step2);
        tv_step3 = (TextView) findViewById(R.id.tv_step3);
        tv_step4 = (TextView) findViewById(R.id.tv_step4);
        img_code = (ImageView) findViewById(R.id.img_code);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        et_account = (EditText) findViewById(R.id.et_account);
        et_name = (EditText) findViewById(R.id.et_name);
        et_id = (EditText) findViewById(R.id.et_id);

        //打开系统相册
        img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK over external image media; request code 2 must match the check in
                // onActivityResult, or the result is ignored.
                Intent picture = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(picture, 2);
            }
        });
        //保存
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //账号+姓名+身份证号
                    if (!StringUtils.isNotEmpty(et_account.getText().toString()) || !StringUtils.isNotEmpty(et_id.getText().toString()) || !StringUtils.isNotEmpty(et_name.getText().toString())) {
                        showToast("请完整填写信息");
                    } else {
                        // The same two constants as in initDate pick the type: WeChat sends 2 and
                        // Alipay sends 1. If the intent data matches neither constant, tapping
                        // save does nothing.
                        if (getIntentData().equals(Constant.CODE_WEIXIN_ACTIVITY)) {
                            if (MN1330CashWithdrawalActivity.withdrawWayBean.getWx() != null) {
                                // Passes the loaded WeChat entry's id when one exists, else 0.
                                // Type 2 is sent for WeChat and 1 for Alipay. The file is the
                                // fixed stscname.jpg written by onActivityResult, so it holds
                                // whatever image was last picked; it is uploaded only after a pick
                                // on this screen.
                                staffFileupload(MN1331CollectionCodeInfoActivity.this, new File(UtilImags.SHOWFILEURL(MN1331CollectionCodeInfoActivity.this) + "/stscname.jpg"), MN1330CashWithdrawalActivity.withdrawWayBean.getWx().getId(), 2,
                                        et_account.getText().toString(), et_name.getText().toString(), et_id.getText().toString());
                            } else {
                                // An id of 0 is sent when no WeChat entry was loaded.
                                staffFileupload(MN1331CollectionCodeInfoActivity.this, new File(UtilImags.SHOWFILEURL(MN1331CollectionCodeInfoActivity.this) + "/stscname.jpg"), 0, 2,
                                        et_account.getText().toString(), et_name.getText().toString(), et_id.getText().toString());
                            }
                        } else if (getIntentData().equals(Constant.CODE_ALIPAY_ACTIVITY)) {
                            if (MN1330CashWithdrawalActivity.withdrawWayBean.getAli() != null) {
                                staffFileupload(MN1331CollectionCodeInfoActivity.this, new File(UtilImags.SHOWFILEURL(MN1331CollectionCodeInfoActivity.this) + "/stscname.jpg"), MN1330CashWithdrawalActivity.withdrawWayBean.getAli().getId(), 1,
                                        et_account.getText().toString(), et_name.getText().toString(), et_id.getText().toString());
                            } else {
                                // An id of 0 is sent when no Alipay entry was loaded.
                                staffFileupload(MN1331CollectionCodeInfoActivity.this, new File(UtilImags.SHOWFILEURL(MN1331CollectionCodeInfoActivity.this) + "/stscname.jpg"), 0, 1,
                                        et_account.getText().toString(), et_name.getText().toString(), et_id.getText().toString());
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("上传失败");
                }
            }
        });
    }

    @Override
    public void initDate() {
        setBackVisibily();
        // The channel comes only from the intent data and must equal one of the two constants, or
        // the screen keeps its layout defaults.
        if (getIntentData().equals(Constant.CODE_WEIXIN_ACTIVITY)) {
            setTitle("微信");
            tv_step1.setText("1.打开微信“+”");
            tv_step2.setText("2.选择收付款");
            tv_step3.setText("3.选择二维码收款");
            tv_step4.setText("4.储存收款码");
            // Prefill only happens when the shared bean already holds a WeChat entry. Setting
            // iconUrl here lets a save without a new pick reuse the stored image.
            if (MN1330CashWithdrawalActivity.withdrawWayBean.getWx() != null) {
                Glide.with(this).load(MN1330CashWithdrawalActivity.withdrawWayBean.getWx().getQrImage()).into(img_code);
                iconUrl = MN1330CashWithdrawalActivity.withdrawWayBean.getWx().getQrImage();
                et_account.setText(MN1330CashWithdrawalActivity.withdrawWayBean.getWx().getAccountName());
                et_name.setText(MN1330CashWithdrawalActivity.withdrawWayBean.getWx().getBeneficiaryName());
                et_id.setText(MN1330CashWithdrawalActivity.withdrawWayBean.getWx().getIdentityNumber());
            }
        } else if (getIntentData().equals(Constant.CODE_ALIPAY_ACTIVITY)) {
            setTitle("支付宝");
            tv_step1.setText("1.打开支付宝");
            tv_step2.setText("2.选择收钱");
            tv_step3.setText("3.保存图片");
            tv_step4.setVisibility(View.GONE);//支付宝只需要三步
            // Same prefill as the WeChat branch, this time from the Alipay entry.
            if (MN1330CashWithdrawalActivity.withdrawWayBean.getAli() != null) {
                Glide.with(this).load(MN1330CashWithdrawalActivity.withdrawWayBean.getAli().getQrImage()).into(img_code);
                iconUrl = MN1330CashWithdrawalActivity.withdrawWayBean.getAli().getQrImage();
                et_account.setText(MN1330CashWithdrawalActivity.withdrawWayBean.getAli().getAccountName());
                et_name.setText(MN1330CashWithdrawalActivity.withdrawWayBean.getAli().getBeneficiaryName());
                et_id.setText(MN1330CashWithdrawalActivity.withdrawWayBean.getAli().getIdentityNumber());
            }

        }
    }


    //拿到系统相册图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a null intent leaves the current image and
        // iconUrl untouched.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            //处理选中的图片
            try {
                Uri selectedImage = data.getData();
                // Resolves the picked content Uri to a file path through the MediaStore DATA
                // column of the first cursor row.
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                // The full-size decode is scaled down by UtilImags.compressScale and written to
                // stscname.jpg in the SHOWFILEURL directory. This overwrites any earlier pick, so
                // only the latest image is kept.
                Bitmap bmp = BitmapFactory.decodeFile(picturePath);
                saveBitmapFile(UtilImags.compressScale(bmp), UtilImags.SHOWFILEURL(this) + "/stscname.jpg");
                iconUrl = null;
                // The preview shows a scaled copy of the same bitmap that was saved.
                img_code.setImageBitmap(UtilImags.compressScale(bmp));
            } catch (Exception e) {
                // Any failure before iconUrl is cleared leaves the previous image URL in place, so
                // a later save still reuses it.
                showToast("上传失败");
            }
        }
    }

    //保存图片
    public void saveBitmapFile(Bitmap bitmap, String path) {
        // Writes at JPEG quality 100 and replaces any existing file. IO errors are only printed,
        // so the caller carries on even if the file was not written.
        File file = new File(path);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //上传收款码图片
    public void staffFileupload(final BaseActivity activity, File file, final int withdrawWayId, final int type, final String accountName, final String beneficiaryName, final String identityNumber) {
        // An image already on the server (the entry's, or one uploaded before) is kept unless a new
        // pick cleared it; otherwise the picked file is uploaded.
        if (iconUrl != null) {
            requestIcon(activity, withdrawWayId, type, iconUrl, accountName, beneficiaryName, identityNumber);
            return;
        }
        // The loading dialog is shown before the call is queued; both callbacks hide it.
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://api.novels.example/").create(UserApi.class);
        //构建图片请求体
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //构建表单图片部分
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        // baseToken is the BaseActivity token passed with the upload request.
        Call<JsonObject> callShops = userApi.getUserImage(baseToken, part);
        callShops.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // Only a code of 0 counts as success. Any other code shows the server's msg
                    // text.
                    if (Integer.valueOf(response.body().get("code").toString()) == 0) {
                        //请求成功
                        JsonObject jsonObject = (JsonObject) response.body().get("result");
                        // toString on a JSON string keeps its quotes, so they are stripped; for
                        // example, the printed text "\"a.jpg\"" becomes a.jpg.
                        iconUrl = jsonObject.get("imageUrl").toString().replaceAll("\"", "");
                        // iconUrl is stored before the details are submitted. If that later save
                        // fails, the next tap goes straight to requestIcon without uploading
                        // again.
                        requestIcon(activity, withdrawWayId, type, iconUrl, accountName, beneficiaryName, identityNumber);
                    } else {
                        activity.showToast(response.body().get("msg").getAsString());
                    }
                } else {
                    activity.showToast(response.message());
                }
                // Runs for every HTTP response of the upload, whether or not it succeeded.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                activity.showToast(t.getMessage());
                hideLoadingDialog();
            }
        });
    }



    //保存收款码信息
    public void requestIcon(final BaseActivity activity, int withdrawWayId, final int type, final String iconUrl, String accountName, String beneficiaryName, String identityNumber) {
        // Submits withdrawWayId (0 for a new entry), type, image URL and the three text fields in
        // one call. Only a body code of 0 counts as success.
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://api.novels.example/").create(UserApi.class);
        Call<BaseBean> callShops = userApi.getAddPayCode(baseToken, withdrawWayId, type, iconUrl, accountName, beneficiaryName, identityNumber);
        callShops.enqueue(new retrofit2.Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        // Loads the saved URL into the preview, shows a toast and closes the
                        // screen. Other codes show the server message and keep the form open.
                        Glide.with(MN1331CollectionCodeInfoActivity.this).load(iconUrl).into(img_code);
                        showToast("保存成功");
                        finish();
                    } else {
                        activity.showToast(response.body().getMessage());
                    }
                } else {
                    activity.showToast(response.message());
                }
                // The dialog is hidden after any HTTP response, including the success path that
                // has already called finish.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                activity.showToast(t.getMessage());
                hideLoadingDialog();
            }
        });
    }

}
