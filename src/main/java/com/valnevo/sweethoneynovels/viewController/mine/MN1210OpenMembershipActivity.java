/*
 * Shows the membership purchase screen: the user's icon, name and membership state, three duration
 * rows that each set a level and price, and a popup that starts an Alipay or WX payment for the
 * current choice. initView binds the views, registers for EventBus and defaults to level 3 at
 * 360.00. onClick changes that pair, and showPayPop passes it to requestAliPay or requestWxPay.
 * The Ali path stores the server's signed order in orderInfo, runs the SDK on a worker thread and
 * gets the result back on the main thread through mHandler. The WX path launches the payment and
 * closes the screen, and a later "goodspay" EventBus message triggers the same save of the level
 * into baseUserBean.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.alipay.PayResult;
import com.valnevo.sweethoneynovels.api.PayInfoApi;
import com.valnevo.sweethoneynovels.bean.AliPayBean;
import com.valnevo.sweethoneynovels.bean.WxPayBackBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.AppUtil;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.common.util.CommonUtils;
import com.valnevo.sweethoneynovels.common.util.MessaageEvenBus;
import com.valnevo.sweethoneynovels.common.view.CircleImageView;
import com.valnevo.sweethoneynovels.common.view.TextActivity;
import com.valnevo.sweethoneynovels.wxapi.WXPayUtils;
import com.bumptech.glide.Glide;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 页面：会员开通界面。
 * 功能:
 * 1.可以选择开通会员时长。
 * 2.可以选择支付宝支付或者微信支付。
 */

public class MN1210OpenMembershipActivity extends BaseActivity {

    @Bind(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_year)
    LinearLayout llYear;
    @Bind(R.id.ll_month)
    LinearLayout llMonth;
    @Bind(R.id.ll_day)
    LinearLayout llDay;
    @Bind(R.id.cb_rule)
    CheckBox cbRule;
    @Bind(R.id.tv_rule)
    TextView tvRule;
    @Bind(R.id.tv_sumit)
    TextView tvSumit;
    /**
     * level and money always hold the current selection and are only changed together, in initView
     * and in the three row cases of onClick; the payment requests and both success paths read
     * them.
     */
    private int level;
    private double money;


    @Override
    public int getLayout() {
        return R.layout.mn1210_openmembership_activity;
    }

    @Override
    public void initView() {
        // Binding must come before any bound field is used. The EventBus registration here is
        // balanced by the unregister call in onDestroy.
        ButterKnife.bind(this);
        setTitle("开通会员");
        setBackVisibily();
        EventBus.getDefault().register(this);

        // The default pair matches the year row's values, so paying without tapping a row buys
        // level 3 at 360.00.
        level = 3;
        money = 360.00;
    }

    @Override
    public void initDate() {
        refreshUserInfo();
    }

    @OnClick({R.id.tv_rule, R.id.tv_sumit, R.id.ll_day, R.id.ll_month, R.id.ll_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rule:
                startActivity(TextActivity.class, "openmember");
                break;
            case R.id.tv_sumit:
                // Submit opens the payment popup only while the rule checkbox is ticked; otherwise
                // a toast asks the user to tick it.
                if(cbRule.isChecked()){
                    showPayPop();
                }else{
                    showToast("您还未勾选会员说明");
                }
                break;
            case R.id.ll_day:
                // Each duration row first resets all three backgrounds and then highlights itself,
                // so only the tapped row looks selected; for example, tapping the month row leaves
                // level 2 with money 168.00.
                cleanSelectTab();
                llDay.setBackgroundResource(R.drawable.shap_fef_line_3dp);
                level = 1;
                money = 88.00;
                break;
            case R.id.ll_month:
                cleanSelectTab();
                llMonth.setBackgroundResource(R.drawable.shap_fef_line_3dp);
                level = 2;
                money = 168.00;
                break;
            case R.id.ll_year:
                cleanSelectTab();
                llYear.setBackgroundResource(R.drawable.shap_fef_line_3dp);
                level = 3;
                money = 360.00;
                break;
        }
    }

    /**
     * Fills the header from baseUserBean. The icon loads only when its URL is non-empty, and an
     * empty nickname falls back to the telephone passed through AppUtil.phoneEncryption. Level 0
     * gets the "open membership" prompt; any other level shows the end date and the renewal button
     * text.
     */
    void refreshUserInfo(){
        if (StringUtils.isNotEmpty(baseUserBean.getIcon())){
            Glide.with(this)
                    .load(baseUserBean.getIcon()).
                    into(imgUserIcon);
        }
        if(StringUtils.isNotEmpty(baseUserBean.getNickName())){
            tvName.setText(baseUserBean.getNickName());
        }else{
            tvName.setText(AppUtil.phoneEncryption(baseUserBean.getTelephone()));
        }

        if (baseUserBean.getLevel()==0){
            tvTime.setText("开通会员  尊享特权");
            tvSumit.setText("立刻开通");

        }else {
            tvTime.setText("有效期至："+baseUserBean.getMembershipEndDate());
            tvSumit.setText("立刻续费");
        }
    }

    void cleanSelectTab(){
        llDay.setBackgroundResource(R.drawable.shap_eee_line_3dp);
        llMonth.setBackgroundResource(R.drawable.shap_eee_line_3dp);
        llYear.setBackgroundResource(R.drawable.shap_eee_line_3dp);
    }


    /**
     * Inflates a full-screen popup and anchors it at the bottom. Every option dismisses it, and
     * the pay options read level and money at the moment they are tapped. setFocusable(true) lets
     * the popup take touches and the back key away from the activity behind it.
     */
    public void showPayPop() {
        View view = View.inflate(this, R.layout.ali_wx_pay_pop, null);
        final PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popupWindow.setAnimationStyle(R.style.LoginActivityStyle);
        //设置窗口显示的位置
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        LinearLayout ll_wx = view.findViewById(R.id.ll_wx);
        LinearLayout ll_ali = view.findViewById(R.id.ll_ali);
        RelativeLayout rl_blank = view.findViewById(R.id.rl_blank);


        //取消支付
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        //微信
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestWxPay(level, money);
                popupWindow.dismiss();
            }
        });


        //支付宝
        ll_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                requestAliPay(level, money);
                popupWindow.dismiss();

            }
        });
//点击空白关闭弹窗
        rl_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * 根据会员等级获取支付宝签名
     *
     * @param level
     */
    void requestAliPay(int level, double totalPrice) {
        // The loading dialog opened here is hidden in both callbacks, whatever the outcome.
        showLoadingDialog();
        PayInfoApi payInfoApi = ApiServiceManager.createRetrofit("https://api.example/").create(PayInfoApi.class);
        Call<AliPayBean> callShops = payInfoApi.getAliPayInfo(baseToken, totalPrice, "购买小说会员", "购买小说会员", level);
        callShops.enqueue(new Callback<AliPayBean>() {
            @Override
            public void onResponse(Call<AliPayBean> call, Response<AliPayBean> response) {
                if (response.isSuccessful()) {
                    // CleanUserInfo.token judges the response's code and message, and only when it
                    // returns true is the signed order stored and payV2 started. A non-successful
                    // HTTP response just hides the dialog.
                    if (CleanUserInfo.token(MN1210OpenMembershipActivity.this, response.body().getCode(), response.body().getMsg())) {
                        orderInfo = response.body().getResult().getSignInfo();//后台签名支付宝
                        payV2();
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<AliPayBean> call, Throwable t) {
                // On failure, the throwable's message is shown when a network is present,
                // otherwise a no-network toast.
                if (isNetworkConnected()) {
                    showToast(t.getMessage());

                } else {
                    showToast("无网络");
                }

                hideLoadingDialog();
            }
        });
    }


    /**
     * orderInfo is shared between requestAliPay and payV2, so payV2 must only be called after the
     * response has set it.
     */
    private String orderInfo;

    public void payV2() {
        // PayTask.payV2 blocks until the payment flow ends, so it runs on a new thread, and its
        // result map is posted to mHandler for the UI work.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MN1210OpenMembershipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * SDK_PAY_FLAG tags the posted message so handleMessage can recognise it; any other what value
     * falls through to default and is ignored.
     */
    private final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MN1210OpenMembershipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success, the selected level is written into baseUserBean and saved
                        // before the screen closes; any other status only shows a failure toast.
                        baseUserBean.setLevel(level);
                        CommonUtils.saveUserInfo(MN1210OpenMembershipActivity.this,baseUserBean);
                        finish();
                    } else {
                        Toast.makeText(MN1210OpenMembershipActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 根据会员等级获取微信签名
     *
     * @param level
     */
    void requestWxPay(int level, double totalPrice) {
        showLoadingDialog();

        PayInfoApi payInfoApi = ApiServiceManager.createRetrofit("https://api.example/").create(PayInfoApi.class);
        // The WX request sends the token, the level and the description, and no amount.
        Call<WxPayBackBean> callShops = payInfoApi.getWxPayInfo(baseToken, level, "购买小说会员");
        callShops.enqueue(new Callback<WxPayBackBean>() {
            @Override
            public void onResponse(Call<WxPayBackBean> call, Response<WxPayBackBean> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(MN1210OpenMembershipActivity.this, response.body().getCode(), response.body().getMsg())) {
                        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
                        // Each field of the server's requestParam goes into the matching builder
                        // setter, and toWXPayNotSign then starts the payment with this activity as
                        // context.
                        builder.setAppId(response.body().getResult().getRequestParam().getAppid())
                                .setPartnerId(response.body().getResult().getRequestParam().getPartnerid())
                                .setPrepayId(response.body().getResult().getRequestParam().getPrepayid())
                                .setPackageValue(response.body().getResult().getRequestParam().getPackageX())
                                .setNonceStr(response.body().getResult().getRequestParam().getNoncestr())
                                .setTimeStamp(response.body().getResult().getRequestParam().getTimestamp())
                                .setSign(response.body().getResult().getRequestParam().getSign())
                                .build().toWXPayNotSign(MN1210OpenMembershipActivity.this);
                        // The screen closes right after the payment is handed off, and the dialog
                        // is hidden on the following line.
                        finish();
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<WxPayBackBean> call, Throwable t) {

                if (isNetworkConnected()) {
                    showToast(t.getMessage());

                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy balances the registration in initView, so EventBus
        // keeps no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread. Only the "goodspay" message acts, saving the current level the
     * same way as the Ali success branch and closing the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessaageEvenBus messageEvent) {
        if (messageEvent.getMessage().equals("goodspay")) {
            baseUserBean.setLevel(level);
            CommonUtils.saveUserInfo(this,baseUserBean);
            finish();
        }
    }


}
