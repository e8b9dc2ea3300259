/*
 * Lets the user withdraw a preset amount from a balance passed in through the intent, paid out to
 * one of two collection accounts. On start it fetches the user's saved accounts into the static
 * withdrawWayBean and shows, for each account, whether it is set. It fetches again on every
 * onRestart, so edits made on the account screen appear on return. The six amount buttons set
 * money and the two checkboxes choose at most one account type. The pay button checks the choice,
 * the saved account and the balance before sending the withdrawal request, and closes the screen
 * once the request is accepted.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.UserApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.WithdrawWayBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.common.view.TextActivity;
import com.valnevo.sweethoneynovels.constant.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户提现
 */
public class MN1330CashWithdrawalActivity extends BaseActivity {
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_50)
    TextView tv50;
    @Bind(R.id.tv_100)
    TextView tv100;
    @Bind(R.id.tv_150)
    TextView tv150;
    @Bind(R.id.tv_200)
    TextView tv200;
    @Bind(R.id.tv_250)
    TextView tv250;
    @Bind(R.id.tv_300)
    TextView tv300;
    @Bind(R.id.cb_all_wx)
    CheckBox cbAllWx;
    @Bind(R.id.tv_wx_ship)
    TextView tvWxShip;
    @Bind(R.id.tv_wx_change)
    TextView tvWxChange;
    @Bind(R.id.cb_all_ali)
    CheckBox cbAllAli;
    @Bind(R.id.tv_ali_ship)
    TextView tvAliShip;
    @Bind(R.id.tv_ali_change)
    TextView tvAliChange;
    @Bind(R.id.tv_rule)
    TextView tvRule;
    @Bind(R.id.ll_rule)
    LinearLayout llRule;

    /**
     * Static, so it is shared by every instance and outlives the activity. It stays null until the
     * first fetch succeeds, and the pay button treats null as no account set.
     */
    public static WithdrawWayBean withdrawWayBean;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    /**
     * At most one of wxpay and alipay is true at a time. Both false means no payout type is
     * chosen.
     */
    private boolean wxpay;
    private boolean alipay;
    /**
     * Withdrawal amount in whole units, sent as is in the request. Only the six preset values are
     * ever assigned.
     */
    private int money;
    @Override
    public int getLayout() {
        return R.layout.mn1330_cashwithdrawal_activity;
    }

    @Override
    public void initView() {
        // Binding must come first because every bound field is null until ButterKnife fills it,
        // and tvMoney is used a few lines below.
        ButterKnife.bind(this);
        setTitle("提现");
        setBackVisibily();
        // The intent data is the balance as text. The pay button parses this same string again
        // rather than reading tvMoney.
        tvMoney.setText(getIntentData());
    }

    @Override
    public void initDate() {
        // Resets the selection to no payout type and the first preset, 50. This uses the views
        // bound in initView, so it has to run after it.
        wxpay = false;
        alipay = false;
        money = 50;

        cbAllAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unchecking the other box fires its listener with false, which only clears
                    // its own flag. The lines below then set this flag, so checking Ali while Wx
                    // is checked ends with alipay true and wxpay false.
                    cbAllWx.setChecked(false);
                    alipay = true;
                    wxpay = false;
                }else {
                    // Unchecking by hand leaves both flags false, so the pay button will ask the
                    // user to pick a payout type.
                    alipay =false;
                }
            }
        });
        cbAllWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbAllAli.setChecked(false);
                    wxpay = true;
                    alipay = false;
                }else {
                    wxpay = false;
                }
            }
        });
        //获取已设置的方式
        requestWithdraw();
    }

    @OnClick({R.id.tv_50, R.id.tv_100, R.id.tv_150, R.id.tv_200, R.id.tv_250, R.id.tv_300, R.id.tv_wx_change, R.id.tv_ali_change, R.id.ll_rule,R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_50:
                // Each amount case first restores all six buttons to the unselected look, then
                // highlights the tapped one, so after a tap only that button appears selected.
                cleanSelectState();
                tv50.setTextColor(getResources().getColor(R.color.cash_withdraw_text));
                tv50.setBackgroundResource(R.drawable.shap_fef_line_3dp);
                money = 50;
                break;
            case R.id.tv_100:
                cleanSelectState();
                tv100.setTextColor(getResources().getColor(R.color.cash_withdraw_text));
                tv100.setBackgroundResource(R.drawable.shap_fef_line_3dp);
                money = 100;
                break;
            case R.id.tv_150:
                cleanSelectState();
                tv150.setTextColor(getResources().getColor(R.color.cash_withdraw_text));
                tv150.setBackgroundResource(R.drawable.shap_fef_line_3dp);
                money = 150;
                break;
            case R.id.tv_200:
                cleanSelectState();
                tv200.setTextColor(getResources().getColor(R.color.cash_withdraw_text));
                tv200.setBackgroundResource(R.drawable.shap_fef_line_3dp);
                money  = 200;
                break;
            case R.id.tv_250:
                cleanSelectState();
                tv250.setTextColor(getResources().getColor(R.color.cash_withdraw_text));
                tv250.setBackgroundResource(R.drawable.shap_fef_line_3dp);
                money = 250;
                break;
            case R.id.tv_300:
                cleanSelectState();
                tv300.setTextColor(getResources().getColor(R.color.cash_withdraw_text));
                tv300.setBackgroundResource(R.drawable.shap_fef_line_3dp);
                money = 300;
                break;
            case R.id.tv_wx_change:
                // Opens the account editing screen with a code for the account type. onRestart
                // refetches the accounts when the user comes back.
                startActivity(MN1331CollectionCodeInfoActivity.class, Constant.CODE_WEIXIN_ACTIVITY);
                break;
            case R.id.tv_ali_change:
                startActivity(MN1331CollectionCodeInfoActivity.class, Constant.CODE_ALIPAY_ACTIVITY);
                break;
            case R.id.ll_rule:
                startActivity(TextActivity.class,"cash");
                break;
            case R.id.tv_pay:
                //微信
                if(wxpay){
                    if(withdrawWayBean != null && withdrawWayBean.getWx()!=null){
                        // The int amount is compared with the balance parsed as a double. With a
                        // balance of "120.5", money 150 shows the insufficient-balance toast and
                        // the break leaves the switch, while money 100 goes on to the request.
                        if(money > Double.parseDouble(getIntentData())){
                            showToast("余额不足");
                            break;
                        }
                        requestCashWithdraw(withdrawWayBean.getWx().getId());
                    }else{
                        showToast("没有选择设置收款方式");
                    }
                }else if(alipay){
                    //支付宝
                    if(withdrawWayBean != null && withdrawWayBean.getAli()!=null){
                        if(money > Double.parseDouble(getIntentData())){
                            showToast("余额不足");
                            break;
                        }
                        requestCashWithdraw(withdrawWayBean.getAli().getId());
                    }else{
                        showToast("没有选择设置收款方式");
                    }
                }else{
                    showToast("没有选择收款方式");
                }
                break;
        }
    }
    /**
     * Resets all six amount buttons to the unselected text colour and background. It does not
     * change money.
     */
    void cleanSelectState(){
        tv50.setTextColor(getResources().getColor(R.color.title_color));
        tv50.setBackgroundResource(R.drawable.shap_eee_line_3dp);
        tv100.setTextColor(getResources().getColor(R.color.title_color));
        tv100.setBackgroundResource(R.drawable.shap_eee_line_3dp);
        tv150.setTextColor(getResources().getColor(R.color.title_color));
        tv150.setBackgroundResource(R.drawable.shap_eee_line_3dp);
        tv200.setTextColor(getResources().getColor(R.color.title_color));
        tv200.setBackgroundResource(R.drawable.shap_eee_line_3dp);
        tv250.setTextColor(getResources().getColor(R.color.title_color));
        tv250.setBackgroundResource(R.drawable.shap_eee_line_3dp);
        tv300.setTextColor(getResources().getColor(R.color.title_color));
        tv300.setBackgroundResource(R.drawable.shap_eee_line_3dp);
    }

    /*
                获取已设置的方式
             */
    void requestWithdraw() {
        showLoadingDialog();
        // A fresh Retrofit client and service are built on each call, and the request carries the
        // user's baseToken.
        UserApi userApi = ApiServiceManager.createRetrofit("https://novel.example/").create(UserApi.class);
        Call<BaseBean<WithdrawWayBean>> callShops = userApi.getWithdrawWays(baseToken);
        callShops.enqueue(new Callback<BaseBean<WithdrawWayBean>>() {
            @Override
            public void onResponse(Call<BaseBean<WithdrawWayBean>> call, Response<BaseBean<WithdrawWayBean>> response) {
                if (response.isSuccessful()) {
                    // The labels and withdrawWayBean change only when CleanUserInfo.token returns
                    // true for the response's code and message. Otherwise the previous value of
                    // withdrawWayBean stays in place.
                    if (CleanUserInfo.token(MN1330CashWithdrawalActivity.this, response.body().getCode(), response.body().getMessage())) {
                        withdrawWayBean = response.body().getResult();
                        // A null account for a type means none is saved, so the label says it is
                        // not set and the button offers to set it rather than modify it.
                        if (withdrawWayBean.getWx()!=null) {
                            tvWxShip.setText("已设置收款账户信息");
                            tvWxChange.setText("修改");
                        }else {
                            tvWxShip.setText("未设置收款账户信息");
                            tvWxChange.setText("设置");
                        }
                        if (withdrawWayBean.getAli()!=null) {
                            tvAliShip.setText("已设置收款账户信息");
                            tvAliChange.setText("修改");
                        }else {
                            tvAliShip.setText("未设置收款账户信息");
                            tvAliChange.setText("设置");
                        }
                    }
                } else {
                    showToast(response.message());
                }
                // hideLoadingDialog runs on every path of both callbacks, matching the
                // showLoadingDialog at the start of the request.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<WithdrawWayBean>> call, Throwable t) {
                // A failure while the device is online shows the throwable's message. Offline, it
                // shows a no-network toast instead.
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }
    /*
                用户提现申请
             */
    void requestCashWithdraw(int id) {
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://novel.example/").create(UserApi.class);
        // Sends the chosen money and the account id. money is read when the call is built, so a
        // later amount tap does not change this request.
        Call<BaseBean> callShops = userApi.getUserCashWithdrawal(baseToken,money,id);
        callShops.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(MN1330CashWithdrawalActivity.this, response.body().getCode(), response.body().getMessage())) {
                        // When the request is accepted, the user is told the payout takes 1 to 3
                        // working days and the screen closes.
                        showToast("将在1-3个工作日完成交易，请注意查收");
                        finish();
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

    @Override
    protected void onRestart() {
        // Refetches the saved accounts each time the activity restarts from the stopped state,
        // such as after returning from the account editing screen.
        super.onRestart();
        requestWithdraw();
    }
}
