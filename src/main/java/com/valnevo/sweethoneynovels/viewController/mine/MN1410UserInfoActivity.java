/*
 * Drives two independent edits of the stored user. A tap on the avatar starts a gallery pick with
 * request code 2. onActivityResult resolves the pick to a file path, then decodes, compresses and
 * writes it to usericon.jpg. uploadImage posts that file as multipart and, when
 * CleanUserInfo.token accepts the reply, hands the returned imageUrl to requestIcon. The save
 * button sends the trimmed nickname through requestNickName. Both final steps change baseUserBean
 * and persist it with CommonUtils.saveUserInfo only after the server accepts. Each request shows
 * the loading dialog until its callback hides it.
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
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.UserApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.common.util.CommonUtils;
import com.valnevo.sweethoneynovels.common.util.UtilImags;
import com.valnevo.sweethoneynovels.common.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * User info screen: change the avatar (pick from the gallery, upload, then set it as the icon) and
 * the nickname. Each success is written into the stored user, which the mine tab re-reads on
 * resume.
 */
public class MN1410UserInfoActivity extends BaseActivity {
    private CircleImageView img_user_icon;
    private EditText et_nickname;
    private TextView tv_save;

    @Override
    public int getLayout() {
        return R.layout.mn1410_userinfo_activity;
    }

    @Override
    public void initView() {
        setTitle("个人信息");
        setBackVisibily();
        img_user_icon = (CircleImageView) findViewById(R.id.img_user_icon);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        tv_save = (TextView) findViewById(R.id.tv_save);

        //打开系统相册
        img_user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 must match the check in onActivityResult.
                Intent picture = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(picture, 2);
            }
        });
        //保存昵称
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = et_nickname.getText().toString().trim();
                // The negated isNotEmpty check refuses only a nickname that is empty after
                // trimming, such as "  "; any other text is sent.
                if (!StringUtils.isNotEmpty(nickName)) {
                    showToast("请输入昵称");
                } else {
                    requestNickName(nickName);
                }
            }
        });
    }

    @Override
    public void initDate() {
        // baseUserBean is null when no user is stored.
        if (baseUserBean != null) {
            // Each field is applied only when non-empty, so a missing icon keeps the layout's
            // image and a missing nickname leaves the field blank.
            if (StringUtils.isNotEmpty(baseUserBean.getIcon())) {
                Glide.with(this).load(baseUserBean.getIcon()).into(img_user_icon);
            }
            if (StringUtils.isNotEmpty(baseUserBean.getNickName())) {
                et_nickname.setText(baseUserBean.getNickName());
            }
        }
    }

    //拿到系统相册图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            try {
                Uri selectedImage = data.getData();
                // Asks the media provider only for the DATA column, which holds the picked image's
                // file path.
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                // A null cursor throws here and lands in the catch below, which shows the failure
                // toast.
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                Bitmap bmp = BitmapFactory.decodeFile(picturePath);
                // Every pick writes to the same usericon.jpg, so the file holds only the latest
                // picked image.
                File file = new File(UtilImags.SHOWFILEURL(this) + "/usericon.jpg");
                // The write must finish before the upload starts, because the upload sends the
                // file and not the bitmap.
                saveBitmapFile(UtilImags.compressScale(bmp), file);
                uploadImage(file);
            } catch (Exception e) {
                showToast("上传失败");
            }
        }
    }

    //保存图片
    void saveBitmapFile(Bitmap bitmap, File file) throws IOException {
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // JPEG quality 100 adds no compression here; any size reduction has to come from
        // compressScale.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        // An IOException from compress, flush or close goes to the caller, which turns it into the
        // failure toast.
        bos.close();
    }

    //上传头像图片
    void uploadImage(File file) {
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://api.novels.example/").create(UserApi.class);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The form field is named "image" and carries the name usericon.jpg. OkHttp reads the file
        // when the call is sent, so the file must stay in place until then.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        Call<JsonObject> callShops = userApi.getUserImage(baseToken, part);
        callShops.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is hidden here before requestIcon shows it again for the second call.
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    // Reply: {code, msg, result:{imageUrl}}.
                    JsonObject body = response.body();
                    // A missing or JSON-null msg becomes "" before CleanUserInfo.token checks the
                    // code.
                    JsonElement msg = body.get("msg");
                    // result.imageUrl is read and passed on only when CleanUserInfo.token returns
                    // true.
                    if (CleanUserInfo.token(MN1410UserInfoActivity.this, body.get("code").getAsInt(),
                            msg == null || msg.isJsonNull() ? "" : msg.getAsString())) {
                        requestIcon(body.getAsJsonObject("result").get("imageUrl").getAsString());
                    }
                } else {
                    // A non-2xx HTTP status shows its message and leaves the icon unchanged.
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Failure toasts tell the two cases apart with isNetworkConnected: the throwable's
                // message when online, "无网络" otherwise.
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }

    //设置头像
    void requestIcon(final String imageUrl) {
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://api.novels.example/").create(UserApi.class);
        Call<BaseBean> callShops = userApi.setUserImage(baseToken, imageUrl);
        callShops.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    // The URL is stored, persisted and shown only after the server accepts it, so
                    // the saved icon and the screen stay in step.
                    if (CleanUserInfo.token(MN1410UserInfoActivity.this, response.body().getCode(), response.body().getMessage())) {
                        // Without a stored user, the new icon is still shown but nothing is saved.
                        if (baseUserBean != null) {
                            baseUserBean.setIcon(imageUrl);
                            CommonUtils.saveUserInfo(MN1410UserInfoActivity.this, baseUserBean);
                        }
                        Glide.with(MN1410UserInfoActivity.this).load(imageUrl).into(img_user_icon);
                        showToast("头像修改成功");
                    }
                } else {
                    showToast(response.message());
                }
                // This callback hides the dialog after both branches; uploadImage hides it first.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }

    //修改昵称
    void requestNickName(final String nickName) {
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://api.novels.example/").create(UserApi.class);
        Call<BaseBean> callShops = userApi.getChangeNickName(baseToken, nickName);
        callShops.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(MN1410UserInfoActivity.this, response.body().getCode(), response.body().getMessage())) {
                        if (baseUserBean != null) {
                            // The saved nickname is the trimmed text the request carried, captured
                            // as a final parameter.
                            baseUserBean.setNickName(nickName);
                            CommonUtils.saveUserInfo(MN1410UserInfoActivity.this, baseUserBean);
                        }
                        showToast("昵称修改成功");
                    }
                } else {
                    showToast(response.message());
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }
}
