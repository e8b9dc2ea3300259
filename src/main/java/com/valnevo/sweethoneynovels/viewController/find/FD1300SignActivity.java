/*
 * Runs the daily sign-in screen. After the views are bound, the current streak is fetched from
 * FindApi.getSignInfo and drawn as a row of day slots, a clock view and an indicator. Tapping the
 * sign-in button posts FindApi.getSignToday only while isSign is false, then raises the local
 * streak counter and redraws without refetching. The fields day and isSign carry the server's
 * streak length and today's status from the fetch to the sign call, so the fetch has to finish
 * first for the counter to be right. The introduction row opens a TextActivity page keyed by
 * "sign".
 */
package com.valnevo.sweethoneynovels.viewController.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.FindApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.SignBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.common.view.IndicatorView;
import com.valnevo.sweethoneynovels.common.view.TextActivity;
import com.valnevo.sweethoneynovels.common.view.Tick.MyClockView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FD1300SignActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in initView through the companion view binder; these fields are
     * null until that call.
     */
    @Bind(R.id.clockView)
    MyClockView clockView;
    @Bind(R.id.tv_my_drill)
    TextView tvMyDrill;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.tv6)
    TextView tv6;
    @Bind(R.id.img7)
    ImageView img7;
    @Bind(R.id.indicator)
    IndicatorView indicator;
    @Bind(R.id.day1)
    TextView day1;
    @Bind(R.id.day2)
    TextView day2;
    @Bind(R.id.day3)
    TextView day3;
    @Bind(R.id.day4)
    TextView day4;
    @Bind(R.id.day5)
    TextView day5;
    @Bind(R.id.day6)
    TextView day6;
    @Bind(R.id.day7)
    TextView day7;
    @Bind(R.id.tv_signin)
    TextView tvSignin;
    @Bind(R.id.ll_introduction)
    LinearLayout llIntroduction;
    /**
     * Streak length as last known on this screen: set from getContinueSign on fetch, then raised
     * by one after each accepted sign-in.
     */
    private int day;
    /**
     * True when today is already signed, which blocks further sign requests from onClick. It
     * starts false, so a tap before the fetch returns still sends a request.
     */
    private boolean isSign;

    @Override
    public int getLayout() {
        return R.layout.fd1300_sign_activity;
    }

    @Override
    public void initView() {
        // Binding comes first because every later method, including changeText and the click
        // handler, uses the bound fields.
        ButterKnife.bind(this);
        setTitle("签到");
        setBackVisibily();
    }

    @Override
    public void initDate() {
        // This only starts the load; the week is first drawn in the fetch callback.
        requestList();
    }

    // Marks the first `index` days of the week as signed
    private void changeText(int index) {
        // Resetting every slot first means a smaller index than the one last drawn still clears
        // the later days; without it, marks from an earlier call would remain.
        initText();
        clockView.setSecText(index);
        // Each case marks slots 1 to index cumulatively and moves the indicator to index minus
        // one; for example, index 3 marks tv1 to tv3 and day1 to day3 and sets position 2. An
        // index of 0, a negative value or a value above 7 matches no case, so all slots stay reset
        // while the clock still receives the value.
        switch (index) {
            case 1:
                tv1.setBackgroundResource(R.drawable.signin_shap);
                day1.setTextColor(getResources().getColor(R.color.sign_shap));
                tv1.setText("已签");
                indicator.setIndicatorPos(0);
                break;
            case 2:
                tv1.setBackgroundResource(R.drawable.signin_shap);
                day1.setTextColor(getResources().getColor(R.color.sign_shap));
                tv1.setText("已签");
                tv2.setBackgroundResource(R.drawable.signin_shap);
                day2.setTextColor(getResources().getColor(R.color.sign_shap));
                tv2.setText("已签");
                indicator.setIndicatorPos(1);
                break;
            case 3:
                tv1.setBackgroundResource(R.drawable.signin_shap);
                day1.setTextColor(getResources().getColor(R.color.sign_shap));
                tv1.setText("已签");
                tv2.setBackgroundResource(R.drawable.signin_shap);
                day2.setTextColor(getResources().getColor(R.color.sign_shap));
                tv2.setText("已签");
                tv3.setBackgroundResource(R.drawable.signin_shap);
                day3.setTextColor(getResources().getColor(R.color.sign_shap));
                tv3.setText("已签");
                indicator.setIndicatorPos(2);
                break;
            case 4:
                tv1.setBackgroundResource(R.drawable.signin_shap);
                day1.setTextColor(getResources().getColor(R.color.sign_shap));
                tv1.setText("已签");
                tv2.setBackgroundResource(R.drawable.signin_shap);
                day2.setTextColor(getResources().getColor(R.color.sign_shap));
                tv2.setText("已签");
                tv3.setBackgroundResource(R.drawable.signin_shap);
                day3.setTextColor(getResources().getColor(R.color.sign_shap));
                tv3.setText("已签");
                tv4.setBackgroundResource(R.drawable.signin_shap);
                day4.setTextColor(getResources().getColor(R.color.sign_shap));
                tv4.setText("已签");
                indicator.setIndicatorPos(3);
                break;
            case 5:
                tv1.setBackgroundResource(R.drawable.signin_shap);
                day1.setTextColor(getResources().getColor(R.color.sign_shap));
                tv1.setText("已签");
                tv2.setBackgroundResource(R.drawable.signin_shap);
                day2.setTextColor(getResources().getColor(R.color.sign_shap));
                tv2.setText("已签");
                tv3.setBackgroundResource(R.drawable.signin_shap);
                day3.setTextColor(getResources().getColor(R.color.sign_shap));
                tv3.setText("已签");
                tv4.setBackgroundResource(R.drawable.signin_shap);
                day4.setTextColor(getResources().getColor(R.color.sign_shap));
                tv4.setText("已签");
                tv5.setBackgroundResource(R.drawable.signin_shap);
                day5.setTextColor(getResources().getColor(R.color.sign_shap));
                tv5.setText("已签");
                indicator.setIndicatorPos(4);
                break;
            case 6:
                tv1.setBackgroundResource(R.drawable.signin_shap);
                day1.setTextColor(getResources().getColor(R.color.sign_shap));
                tv1.setText("已签");
                tv2.setBackgroundResource(R.drawable.signin_shap);
                day2.setTextColor(getResources().getColor(R.color.sign_shap));
                tv2.setText("已签");
                tv3.setBackgroundResource(R.drawable.signin_shap);
                day3.setTextColor(getResources().getColor(R.color.sign_shap));
                tv3.setText("已签");
                tv4.setBackgroundResource(R.drawable.signin_shap);
                day4.setTextColor(getResources().getColor(R.color.sign_shap));
                tv4.setText("已签");
                tv5.setBackgroundResource(R.drawable.signin_shap);
                day5.setTextColor(getResources().getColor(R.color.sign_shap));
                tv5.setText("已签");
                tv6.setBackgroundResource(R.drawable.signin_shap);
                day6.setTextColor(getResources().getColor(R.color.sign_shap));
                tv6.setText("已签");
                indicator.setIndicatorPos(5);
                break;
            // There is no seventh tv slot; this case additionally recolors the day7 label, and
            // img7 is not changed here.
            case 7:
                tv1.setBackgroundResource(R.drawable.signin_shap);
                day1.setTextColor(getResources().getColor(R.color.sign_shap));
                tv1.setText("已签");
                tv2.setBackgroundResource(R.drawable.signin_shap);
                day2.setTextColor(getResources().getColor(R.color.sign_shap));
                tv2.setText("已签");
                tv3.setBackgroundResource(R.drawable.signin_shap);
                day3.setTextColor(getResources().getColor(R.color.sign_shap));
                tv3.setText("已签");
                tv4.setBackgroundResource(R.drawable.signin_shap);
                day4.setTextColor(getResources().getColor(R.color.sign_shap));
                tv4.setText("已签");
                tv5.setBackgroundResource(R.drawable.signin_shap);
                day5.setTextColor(getResources().getColor(R.color.sign_shap));
                tv5.setText("已签");
                tv6.setBackgroundResource(R.drawable.signin_shap);
                day6.setTextColor(getResources().getColor(R.color.sign_shap));
                tv6.setText("已签");
                day6.setTextColor(getResources().getColor(R.color.sign_shap));
                day7.setTextColor(getResources().getColor(R.color.sign_shap));
                indicator.setIndicatorPos(6);
                break;
        }
    }

    /**
     * Returns all six tv slots to the default background and pending text, and all seven day
     * labels to the normal text color; img7 and the indicator are left as they are.
     */
    private void initText() {
        tv1.setBackgroundResource(R.drawable.signin_shap_deaful);
        tv2.setBackgroundResource(R.drawable.signin_shap_deaful);
        tv3.setBackgroundResource(R.drawable.signin_shap_deaful);
        tv4.setBackgroundResource(R.drawable.signin_shap_deaful);
        tv5.setBackgroundResource(R.drawable.signin_shap_deaful);
        tv6.setBackgroundResource(R.drawable.signin_shap_deaful);
        tv1.setText("待签");
        tv2.setText("待签");
        tv3.setText("待签");
        tv4.setText("待签");
        tv5.setText("待签");
        tv6.setText("待签");
        day1.setTextColor(getResources().getColor(R.color.context_color));
        day2.setTextColor(getResources().getColor(R.color.context_color));
        day3.setTextColor(getResources().getColor(R.color.context_color));
        day4.setTextColor(getResources().getColor(R.color.context_color));
        day5.setTextColor(getResources().getColor(R.color.context_color));
        day6.setTextColor(getResources().getColor(R.color.context_color));
        day7.setTextColor(getResources().getColor(R.color.context_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_signin, R.id.ll_introduction})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_signin:
                // Taps while isSign is true send nothing, so an accepted sign-in cannot be counted
                // twice from this screen.
                if (!isSign) {
                    requestSign();
                }
                break;
            case R.id.ll_introduction:
                // Opens the introduction text page, passing "sign" with the target class to
                // BaseActivity's startActivity helper.
                startActivity(TextActivity.class, "sign");
                break;
        }
    }

    void requestList() {
        showLoadingDialog();
        // A Retrofit client is built on each request for the fixed base URL. The call runs
        // asynchronously, and on Android its callbacks arrive on the main thread, so they may
        // touch views directly.
        final FindApi findApi = ApiServiceManager.createRetrofit("https://api.novels.example/").create(FindApi.class);
        Call<BaseBean<SignBean>> callShops = findApi.getSignInfo(baseToken);
        callShops.enqueue(new Callback<BaseBean<SignBean>>() {
            @Override
            public void onResponse(Call<BaseBean<SignBean>> call, Response<BaseBean<SignBean>> response) {
                if (response.isSuccessful()) {
                    // State changes only when CleanUserInfo.token accepts the body's code and
                    // message.
                    if (CleanUserInfo.token(FD1300SignActivity.this, response.body().getCode(), response.body().getMessage())) {
                        // day is stored so that requestSign can add to the server's count; for
                        // example, continueSign 4 draws four marked days with the indicator at 3.
                        day = response.body().getResult().getContinueSign();
                        changeText(response.body().getResult().getContinueSign());
                        // isSign is set after drawing; this fetch does not change the sign-in
                        // button's label.
                        isSign = response.body().getResult().isSignToday();
                    }
                } else {
                    showToast(response.message());
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<SignBean>> call, Throwable t) {
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }

    void requestSign() {
        showLoadingDialog();
        final FindApi findApi = ApiServiceManager.createRetrofit("https://api.novels.example/").create(FindApi.class);
        // The reply uses a raw BaseBean because only its code and message are read.
        Call<BaseBean> callShops = findApi.getSignToday(baseToken);
        callShops.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(FD1300SignActivity.this, response.body().getCode(), response.body().getMessage())) {
                        // The screen is updated locally: with day 4, day becomes 5, changeText(5)
                        // marks days 1 to 5, the indicator moves to 4, and the button reads as
                        // signed.
                        showToast("签到成功");
                        isSign = true;
                        day = day + 1;
                        changeText(day);
                        tvSignin.setText("已签到");
                    }
                } else {
                    showToast(response.message());
                }
                // The dialog closes on both accepted and rejected replies.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Same failure handling as the fetch: the exception text when connected, otherwise
                // a fixed no-network toast, and the loading dialog is closed either way.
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
