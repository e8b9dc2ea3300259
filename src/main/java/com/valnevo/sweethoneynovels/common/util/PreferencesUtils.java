/*
 * Reads and writes strings in one private preferences file, where writing null removes the key.
 * Every write commits synchronously and returns whether it succeeded.
 */
package com.valnevo.sweethoneynovels.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the whole app (keys such as "user_info", "user_token", "user_id").
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "sweethoney_novels";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 取值，没有时返回 null
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    /**
     * 存值；value 为 null 时等于删除这个 key
     */
    public static boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // commit blocks until the write is stored and reports success, unlike apply, so a caller
        // on the main thread waits for it.
        return editor.commit();
    }
}
