/*
 * Sends the login, send-code and invite-code requests for a BaseActivity caller. Each method shows
 * the caller's loading dialog, builds a LoginApi through ApiServiceManager, enqueues the call and
 * turns the answer into toasts, screen changes or stored data, hiding the dialog again at the end
 * of every path. requestLogin serves phone login, the start screen's token login and third-party
 * login, and closes or keeps the caller depending on its class and the result.
 */
package com.valnevo.sweethoneynovels.viewController.main;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.LoginApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.UserBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.common.util.CommonUtils;
import com.valnevo.sweethoneynovels.common.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录service
 */

public class LoginService {

    /**
     * 登陆
     */
    public static void requestLogin(final BaseActivity activity, String token, String qvwid, String telephone, String code, String type, String mimeid) {
        // The dialog stays up until one of the two callbacks ends, since every branch of both ends
        // with hideLoadingDialog.
        activity.showLoadingDialog();
        LoginApi loginApi = ApiServiceManager.createRetrofit("https://api.reader.example/").create(LoginApi.class);
        // Callers fill only the fields their kind of login needs and pass empty strings for the
        // rest.
        Call<BaseBean<UserBean>> callShops = loginApi.getLogin(token, qvwid, telephone, code, type, mimeid);
        callShops.enqueue(new Callback<BaseBean<UserBean>>() {
            @Override
            public void onResponse(Call<BaseBean<UserBean>> call, Response<BaseBean<UserBean>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        // On code 0 the returned user is saved, and the token read from the
                        // response header "token", not from the body, is stored under user_token.
                        CommonUtils.saveUserInfo(activity, response.body().getResult());
                        PreferencesUtils.putString(activity, "user_token", response.headers().get("token"));
                        // A first login opens InvitationActivity sliding up; the caller itself is
                        // closed further below.
                        if (response.body().getResult().isFirstLogin()) {
                            activity.startActivity(InvitationActivity.class);
                            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
                        } else {
                            activity.overridePendingTransition(R.anim.no_animation, R.anim.push_bottom_out);
                        }
                    } else if (response.body().getCode() == 40003 || response.body().getCode() == 40004 || response.body().getCode() == 40005) {
                        //这些状态码不提示
                    } else {
                        // For 4001, 4002 and 4003 the login screen is opened and stored user data
                        // cleared, then the server's message is shown as for every other non-zero
                        // code.
                        if (response.body().getCode() == 4001 || response.body().getCode() == 4002 || response.body().getCode() == 4003) {//清除用户信息
                            activity.startActivity(LoginActivity.class);
                            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
                            CleanUserInfo.clean(activity);
                        }
                        activity.showToast(response.body().getMessage().toString());
                    }
                } else {
                    // An HTTP error shows the status message; the body is not read in that case.
                    activity.showToast(response.message());
                }
                // The start screen closes on any answer, the login screen only on success, so a refused login can be tried again
                if (!(activity instanceof LoginActivity) || response.isSuccessful() && response.body().getCode() == 0) {
                    activity.finish();
                }
                activity.hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<UserBean>> call, Throwable t) {
                // A transport failure shows the exception message when a network is present,
                // otherwise a no-network toast; the login screen stays open and any other caller
                // is closed.
                if (activity.isNetworkConnected()) {
                    activity.showToast(t.getMessage());
                } else {
                    activity.showToast("无网络");
                }
                if (!(activity instanceof LoginActivity)) {
                    activity.finish();
                }
                activity.hideLoadingDialog();
            }
        });
    }

    /**
     * 发送验证码
     */
    public static void requestSendCode(final BaseActivity activity, String phone) {
        activity.showLoadingDialog();
        LoginApi loginApi = ApiServiceManager.createRetrofit("https://api.reader.example/").create(LoginApi.class);
        Call<BaseBean> callShops = loginApi.getSendCode(phone);
        callShops.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    // Codes 0 and 103 get fixed toasts and other codes show the server's message;
                    // the caller is never closed, and the countdown LoginActivity started before
                    // the call keeps running whatever the answer.
                    if (response.body().getCode() == 0) {
                        activity.showToast("验证码发送成功，请注意查收");
                    } else if (response.body().getCode() == 103) {
                        activity.showToast("验证码已发送，请误重复发送");
                    } else {
                        activity.showToast(response.body().getMessage().toString());
                    }
                } else {
                    activity.showToast(response.message());
                }
                activity.hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (activity.isNetworkConnected()) {
                    activity.showToast(t.getMessage());
                } else {
                    activity.showToast("无网络");
                }
                activity.hideLoadingDialog();
            }
        });
    }

    /**
     * 验证邀请码
     */
    public static void requestInviteCode(final BaseActivity activity, String token, String code) {
        activity.showLoadingDialog();
        LoginApi loginApi = ApiServiceManager.createRetrofit("https://api.reader.example/").create(LoginApi.class);
        Call<BaseBean> callShops = loginApi.getInvitcode(token, code);
        callShops.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Only a server code of 0 closes the caller with the slide-down animation; a
                // non-zero code keeps it open with the message, while an HTTP error or a transport
                // failure closes it anyway.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        activity.finish();
                        activity.overridePendingTransition(R.anim.no_animation, R.anim.push_bottom_out);
                    } else {
                        activity.showToast(response.body().getMessage());
                    }
                } else {
                    activity.finish();
                    activity.showToast(response.message());
                }
                activity.hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (activity.isNetworkConnected()) {
                    activity.showToast(t.getMessage());
                } else {
                    activity.showToast("无网络");
                }
                activity.finish();
                activity.hideLoadingDialog();
            }
        });
    }
}
