/*
 * Handles the status code of a server reply for both activities and fragments. Code 0 means
 * success. Three session codes send the user to the login screen and wipe the stored session. Any
 * other code shows the server's message. clean stores an empty user and writes null for the user
 * id and token.
 */
package com.valnevo.sweethoneynovels.common.util;

import android.content.Context;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.activity.BaseFragment;
import com.valnevo.sweethoneynovels.viewController.main.LoginActivity;

public class CleanUserInfo {

    /**
     * Saving a null user stores an empty string, so CommonUtils.getUserInfo returns null
     * afterwards.
     */
    public static void clean(Context context) {
        CommonUtils.saveUserInfo(context, null);
        PreferencesUtils.putString(context, "user_id", null);
        PreferencesUtils.putString(context, "user_token", null);
    }

    /**
     * Returns true only for code 0. Codes 4001 (user error), 4002 (login expired) and 4003 (logged
     * in on another device) each toast a message, open LoginActivity sliding up from the bottom,
     * then wipe the session. Any other code toasts severerror and returns false. For example, code
     * 4002 returns false and opens the login screen.
     */
    public static boolean token(BaseActivity context, int code, String severerror) {
        boolean whatcode = false;
        if (code == 4001) {
            context.showToast("用户异常，请重新登录");
            context.startActivity(LoginActivity.class);
            context.overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
            CleanUserInfo.clean(context);
        } else if (code == 4002) {
            context.showToast("登录过期，请重新登录");
            context.startActivity(LoginActivity.class);
            context.overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
            CleanUserInfo.clean(context);
        } else if (code == 4003) {
            context.showToast("您在其他设备已登录");
            context.startActivity(LoginActivity.class);
            context.overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
            CleanUserInfo.clean(context);
        } else if (code == 0) {
            whatcode = true;
        } else {
            context.showToast(severerror);
        }
        return whatcode;
    }

    /**
     * Uses the same code mapping as the activity version. The transition is applied through the
     * fragment's host activity, and the session is cleared through the fragment's context.
     */
    public static boolean token(BaseFragment fragment, int code, String severerror) {
        boolean whatcode = false;
        if (code == 4001) {
            fragment.showToast("用户异常，请重新登录");
            fragment.startActivity(LoginActivity.class);
            fragment.getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
            CleanUserInfo.clean(fragment.getContext());
        } else if (code == 4002) {
            fragment.showToast("登录过期，请重新登录");
            fragment.startActivity(LoginActivity.class);
            fragment.getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
            CleanUserInfo.clean(fragment.getContext());
        } else if (code == 4003) {
            fragment.showToast("您在其他设备已登录");
            fragment.startActivity(LoginActivity.class);
            fragment.getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
            CleanUserInfo.clean(fragment.getContext());
        } else if (code == 0) {
            whatcode = true;
        } else {
            fragment.showToast(severerror);
        }
        return whatcode;
    }

}
