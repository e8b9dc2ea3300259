/*
 * Stores and loads the logged-in user as Gson JSON under the user_info preference, where an empty
 * string means no user.
 */
package com.valnevo.sweethoneynovels.common.util;

import android.content.Context;

import com.valnevo.sweethoneynovels.bean.UserBean;
import com.google.gson.Gson;

public class CommonUtils {
    public static UserBean getUserInfo(Context context) {
        UserBean userBean = null;
        String userJson = PreferencesUtils.getString(context, "user_info", "");
        // A missing value falls back to "" and yields null without parsing.
        if ("".equals(userJson))
            userBean = null;
        else
            userBean = new Gson().fromJson(userJson, UserBean.class);
        return userBean;
    }


    public static void saveUserInfo(Context context, UserBean userBean) {
        if (null == userBean)
            PreferencesUtils.putString(context, "user_info", "");
        else
            PreferencesUtils.putString(context, "user_info", new Gson().toJson(userBean));
    }
}
