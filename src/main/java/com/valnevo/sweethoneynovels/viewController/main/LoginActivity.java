/*
 * Runs the phone-and-code login screen. initView binds the views and, on Android M and later, asks
 * for any missing location permissions; the answer is kept in permissionGranted, which submit
 * checks before LoginService.requestLogin is called. The send-code button starts a one-second
 * Handler countdown that keeps it disabled for about a minute while LoginService.requestSendCode
 * is sent, and QQ login goes through UMLoginUtils. Lifecycle callbacks gate QQ clicks, stop the
 * countdown and release the share SDK.
 */
package com.valnevo.sweethoneynovels.viewController.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.PermissionChecker;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.DeviceId;
import com.valnevo.sweethoneynovels.common.view.ClearEditText;
import com.valnevo.sweethoneynovels.common.view.TextActivity;
import com.valnevo.sweethoneynovels.constant.Constant;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 登录页
 */

public class LoginActivity extends BaseActivity {

    @Bind(R.id.tv_skip)
    TextView tvSkip;
    @Bind(R.id.et_login_phone)
    ClearEditText etLoginPhone;
    @Bind(R.id.tv_wjmm)
    TextView tvWjmm;
    @Bind(R.id.et_loginpassword)
    ClearEditText etLoginpassword;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.img_qq)
    ImageView imgQq;
    @Bind(R.id.img_wechat)
    ImageView imgWechat;
    @Bind(R.id.img_web)
    ImageView imgWeb;
    /**
     * True between onPause and onResume; QQ login clicks are ignored while it is set.
     */
    private boolean threeFlg = false;
    /**
     * Starts true, so below Android M, or when nothing needed asking, submit is never blocked by
     * permissions.
     */
    private boolean permissionGranted = true;


    @Override
    public int getLayout() {
        return R.layout.login_activity;
    }

    @Override
    public void initView() {
        // Binding has to happen before anything touches the view fields, including the countdown
        // runnable and onClick.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        }
    }

    @Override
    public void initDate() {

    }

    /**
     * 权限请求
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermission() {
        List<String> mPermissionList = new ArrayList<String>();
        ArrayList<String> permissions = new ArrayList<String>();
        // Only permissions not yet granted are collected; if all are granted no request is made
        // and permissionGranted keeps its value.
        for (String permission : Constant.LOCATION_PERMISSIONS) {
            if (PermissionChecker.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }
        if (permissions.size() > 0) {
            mPermissionList.addAll(permissions);
            requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]), Constant.LOCATION_PERMISSION_CODES);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case Constant.LOCATION_PERMISSION_CODES:
                // Only the first result decides, and an empty result array counts as granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    permissionGranted = false;
                } else {
                    permissionGranted = true;
                }
        }
    }

    /**
     * 倒计时handler
     */
    private Runnable runnable;
    private final int DALAY_TIME = 60;
    private int countdown = DALAY_TIME;
    private Handler handler = new Handler();

    {
        // Each run lowers countdown by one and shows it: starting from 60 the button reads 59, 58
        // … 0, and the run one second after showing 0 re-enables it, restores the send-code text
        // and resets to 60, about 61 seconds after the click.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (countdown == 0) {//倒计时结束
                    handler.removeCallbacks(runnable);//移除runnable
                    tvWjmm.setEnabled(true);
                    tvWjmm.setText(getString(R.string.login_send_code));
                    countdown = DALAY_TIME;//重置为60
                } else {
                    countdown--;
                    tvWjmm.setText(countdown + "");
                    handler.postDelayed(this, 1000);//每隔1s跳到自己，形成定时器，countdown为实际显示的数。
                }
            }
        };
    }

    @OnClick({R.id.tv_skip, R.id.tv_wjmm, R.id.tv_submit, R.id.img_qq, R.id.img_wechat, R.id.img_web, R.id.tv_rule, R.id.tv_yinsi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                finish();
                overridePendingTransition(R.anim.no_animation, R.anim.push_bottom_out);
                break;
            case R.id.tv_wjmm:
                // A phone entry shorter than 10 characters, for example 12345, only gets a toast;
                // otherwise the button is disabled before the first countdown tick, so it cannot
                // start a second timer.
                if (etLoginPhone.getText().toString().length() < 10) {
                    showToast("请输入正确的手机号码");
                } else {
                    tvWjmm.setEnabled(false);
                    handler.postDelayed(runnable, 1000);//一秒后开始倒计时
                    LoginService.requestSendCode(this, etLoginPhone.getText().toString());
                }
                break;
            case R.id.tv_submit:
                // Checks run in order: empty phone, empty code, then the permission answer; the
                // first failing check shows its toast and nothing is sent.
                if (StringUtils.isEmpty(etLoginPhone.getText().toString())) {
                    showToast("请输入账号");
                } else if (StringUtils.isEmpty(etLoginpassword.getText().toString())) {
                    showToast("请输入验证码");
                } else if (!permissionGranted) {
                    showToast("请打开权限");
                } else {
                    // Token and third-party id are empty here; the phone number and typed code are
                    // sent with type "0" and the device id.
                    LoginService.requestLogin(this, "", "", etLoginPhone.getText().toString(), etLoginpassword.getText().toString(), "0", DeviceId.id(this));
                }
                break;
            case R.id.img_qq:
                if (!threeFlg) {
                    // The saved QQ authorization is cleared and QQ login is started right after
                    // without waiting; with flag true a completed authorization goes straight on
                    // to LoginService.requestLogin.
                    UMLoginUtils.umengDeleteOauth(this, SHARE_MEDIA.QQ);
                    UMLoginUtils.shareLoginUmeng(this, SHARE_MEDIA.QQ, "1", true);
                }
                break;
            case R.id.tv_rule:
                startActivity(TextActivity.class, "login");
                break;
            case R.id.tv_yinsi:
                startActivity(TextActivity.class, "yinsi");
                break;
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up so the screen closes with the same slide-down animation as the
        // skip button, and returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.push_bottom_out);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        threeFlg = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        threeFlg = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending countdown tick so it cannot run against this destroyed screen's views.
        handler.removeCallbacks(runnable);
        UMShareAPI.get(this).release();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result of the QQ authorization screen back to the share SDK, which then calls
        // the listener set up in UMLoginUtils.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
