/*
 * Wraps the share SDK for third-party login and web sharing. shareLoginUmeng fetches the user's
 * profile from a platform, stores it in the static bean and may hand the uid to
 * LoginService.requestLogin; umengDeleteOauth clears a platform's saved authorization; shareWeb
 * shares a link with the app icon as thumbnail. Results come back through SDK callbacks, and login
 * authorization only completes once the calling activity forwards onActivityResult to UMShareAPI,
 * as LoginActivity does.
 */
package com.valnevo.sweethoneynovels.viewController.main;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.ThirdPartyBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.DeviceId;
import com.valnevo.sweethoneynovels.common.util.MessaageEvenBus;
import com.valnevo.sweethoneynovels.common.util.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * android 三方登录
 */

public class UMLoginUtils {
    /**
     * Last profile built by shareLoginUmeng; it is replaced on each completed authorization and
     * left as it was on error or cancel.
     */
    public static ThirdPartyBean bean;

    /**
     * @param type 登录类型（QQ 为 "1"）
     * @param flag 为 true 时获取信息后直接登录
     */
    public static void shareLoginUmeng(final Activity activity, final SHARE_MEDIA share_media_type, final String type, final boolean flag) {
        // The SDK calls this listener asynchronously; the method returns before any callback runs.
        UMShareAPI.get(activity).getPlatformInfo(activity, share_media_type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.e("授权开始", "onStart" + "授权开始: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Keys missing from the platform's map come back as null and go into the bean as
                // null.
                String uid = data.get("uid");
                String openid = data.get("openid");
                String city = data.get("city");
                String unionid = data.get("unionid");
                String access_token = data.get("access_token");
                String refreshToken = data.get("refresh_token");
                String expires_in = data.get("expires_in");
                String name = data.get("name");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");
                String province = data.get("province");
                // With flag true the bean gets no user id and the uid is sent as the third-party
                // id with type and device id; activity must then be a BaseActivity or the cast
                // fails. With flag false only the bean is filled, tagged with the stored user_id,
                // and no request is sent.
                if (flag) {
                    bean = new ThirdPartyBean(null, access_token, city, "", expires_in, gender, iconurl, name, openid, "", province, uid, type, unionid, "");
                    LoginService.requestLogin((BaseActivity) activity, "", uid, "", "", type, DeviceId.id(activity));
                } else {
                    bean = new ThirdPartyBean(PreferencesUtils.getString(activity,"user_id"), access_token, city, "", expires_in, gender, iconurl, name, openid, "", province, uid, type, unionid, "");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Error and cancel both toast and post MessaageEvenBus("3") on the default
                // EventBus, so subscribers get the same event for either outcome.
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new MessaageEvenBus("3"));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(activity, "授权取消", Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new MessaageEvenBus("3"));
            }
        });
    }

    /**
     * 注消登录
     */
    public static void umengDeleteOauth(final Activity activity, final SHARE_MEDIA share_media_type) {
        // The listener only makes empty log calls, and LoginActivity starts the next login without
        // waiting for this to finish.
        UMShareAPI.get(activity).deleteOauth(activity, share_media_type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.e("", "");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.e("", "");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.e("", "");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.e("", "");
            }
        });
    }


    /**
     * @param WebUrl      跳转路径
     * @param title       标题
     * @param description 描述
     * @param platform    分享渠道  QQ/微信
     */
    public static void shareWeb(final Activity activity, String WebUrl, String title, String description, SHARE_MEDIA platform) {
        // The thumbnail is always the launcher icon; WebUrl, title and description are passed
        // through unchanged.
        UMImage thumb = new UMImage(activity, R.mipmap.ic_launcher);
        UMWeb web = new UMWeb(WebUrl);
        web.setTitle(title);//标题
        web.setDescription(description);//描述
        web.setThumb(thumb);  //缩略图
        new ShareAction(activity)
                .setPlatform(platform)//传入平台

                .withMedia(web)//分享内容
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.e("onStart", "onStart" + "开始分享的平台: " + share_media);
                    }

                    @Override
                    public void onResult(final SHARE_MEDIA share_media) {
                        // Each callback that shows a toast does it inside runOnUiThread, so toasts
                        // appear on the main thread whichever thread the SDK calls back on.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享成功 ", Toast.LENGTH_SHORT).show();
                                Log.e("分享成功", "onStart" + "分享成功的平台: " + String.valueOf(share_media));
                            }
                        });
                    }

                    @Override
                    public void onError(final SHARE_MEDIA share_media, Throwable throwable) {
                        // throwable is checked for null before logging; the toast names the
                        // platform in either case.
                        if (throwable != null) {
                            Log.e("失败", "throw:" + throwable.getMessage());
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, String.valueOf(share_media) + " 分享失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享取消 ", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                })
                .share();
    }


}
