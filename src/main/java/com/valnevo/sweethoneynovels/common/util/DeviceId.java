/*
 * Each call reads ANDROID_ID first and falls back to a UUID stored in preferences only when that
 * ID is missing, empty or equal to the shared value. The fallback is created on the first call
 * that needs it and reused afterwards.
 */
package com.valnevo.sweethoneynovels.common.util;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备唯一标识：ANDROID_ID，取不到时生成一个 UUID 存在本地，之后一直用它。
 */
public class DeviceId {

    private static final String KEY_DEVICE_ID = "device_id";
    // A value some old devices all return, so it identifies nothing.
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    public static String id(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (androidId != null && androidId.length() > 0 && !BAD_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        String stored = PreferencesUtils.getString(context, KEY_DEVICE_ID);
        // The new UUID is committed before it is returned, so the next call reads the same value.
        if (stored == null || stored.length() == 0) {
            stored = UUID.randomUUID().toString();
            PreferencesUtils.putString(context, KEY_DEVICE_ID, stored);
        }
        return stored;
    }
}
