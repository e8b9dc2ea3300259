/*
 * Decides whether a user is logged in, meaning there is a stored user record and a non-empty
 * token. It then either just reports the result or also shows a toast and opens the login screen.
 * Every login check goes through hasLogin, so both paths agree. It also starts screens with one
 * string extra, shows toasts, masks phone numbers, and reads screen width and network state.
 */
package com.valnevo.sweethoneynovels.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.viewController.main.LoginActivity;

/**
 * App-wide helpers: login checks, toasts, starting screens.
 */
public class AppUtil {

    /**
     * 已登录 = 本地有用户信息，并且有 token
     */
    private static boolean hasLogin(Context context) {
        // Null, as fragment.getActivity() returns once detached, counts as logged out; openLogin
        // then returns without doing anything.
        if (context == null) {
            return false;
        }
        String token = PreferencesUtils.getString(context, "user_token");
        // Both parts are required: a saved user without a token, or a token without a user, counts
        // as logged out.
        return CommonUtils.getUserInfo(context) != null && token != null && token.length() > 0;
    }

    /**
     * 未登录时跳到登录页，返回 false
     */
    public static boolean isLogin(Activity activity) {
        return isUserLogin(activity);
    }

    public static boolean isLogin(Fragment fragment) {
        return isLogin(fragment.getActivity());
    }

    /**
     * 只检查，不提示也不跳转
     */
    public static boolean isUserLoginNoToast(Activity activity) {
        return hasLogin(activity);
    }

    public static boolean isUserLoginNoToast(Fragment fragment) {
        return hasLogin(fragment.getActivity());
    }

    /**
     * 未登录时跳到登录页，返回 false (for adapters, which only hold a Context)
     */
    public static boolean isUserLogin(Context context) {
        if (hasLogin(context)) {
            return true;
        }
        openLogin(context);
        return false;
    }

    private static void openLogin(Context context) {
        if (context == null) {
            return;
        }
        showToast(context, "请先登录");
        Intent intent = new Intent(context, LoginActivity.class);
        // From an Activity the login screen opens in the same task with a slide-up transition.
        // Other contexts, such as an application context, need FLAG_ACTIVITY_NEW_TASK to start an
        // activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The value is read back with BaseActivity.getIntentData().
     */
    public static void startActivity(Context context, Class c, String intentDate) {
        // context must not be null here; unlike openLogin there is no guard.
        Intent intent = new Intent(context, c);
        intent.putExtra(BaseActivity.INTET, intentDate);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        // Skips a finishing activity, the same rule as BaseFragment.showToast.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 手机号中间几位用 * 显示，例如 13812345678 -> 138****5678。
     * Anything that is not a phone number (null, "暂无徒弟" ...) is returned unchanged.
     */
    public static String phoneEncryption(String phone) {
        // Seven or more digits keep the first three and last four from overlapping. At exactly
        // seven, for example 1234567, the loop adds no star and the number comes back unchanged.
        if (phone == null || !phone.matches("\\d{7,}")) {
            return phone;
        }
        int length = phone.length();
        StringBuilder sb = new StringBuilder(phone.substring(0, 3));
        // Stars fill every position between the first three and last four digits: 11 digits get 4
        // stars, and 12 digits get 5.
        for (int i = 3; i < length - 4; i++) {
            sb.append('*');
        }
        sb.append(phone.substring(length - 4));
        return sb.toString();
    }

    /**
     * 屏幕宽度 px
     */
    public static int getScreenWith(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Connecting counts as connected, so true does not mean a request will already go through.
        return ni != null && ni.isConnectedOrConnecting();
    }
}
