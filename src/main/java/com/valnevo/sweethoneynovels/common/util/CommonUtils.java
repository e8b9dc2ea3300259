package com.valnevo.sweethoneynovels.common.util;

import android.content.Context;

import com.valnevo.sweethoneynovels.bean.UserBean;
import com.google.gson.Gson;

public class CommonUtils {
    /**
     * Returns null when nothing is stored, including after saveUserInfo(null), which writes "".
     */
    public static UserBean getUserInfo(Context context) {
        UserBean coinNameBean = null;
        String coinName = PreferencesUtils.getString(context, "user_info", "");
        if ("".equals(coinName))
            coinNameBean = null;
        else
            coinNameBean = new Gson().fromJson(coinName, UserBean.class);
        return coinNameBean;
    }


    /**
     * null is saved as "" so it reads back as null rather than as an empty bean.
     */
    public static void saveUserInfo(Context context, UserBean coinNameBean) {
        if (null == coinNameBean)
            PreferencesUtils.putString(context, "user_info", "");
        else
            PreferencesUtils.putString(context, "user_info", new Gson().toJson(coinNameBean));
    }
}
