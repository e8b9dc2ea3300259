/*
 * Robolectric tests for the WeChat and Weibo callback screens and for Wxpay.requestPayBuilder: one
 * checks that both screens are declared and finish as soon as they start, the other that a pay
 * request reaches the WeChat API and that an out-of-range level ends in a refusal toast.
 */
package com.valnevo.sweethoneynovels.wxapi;

import android.content.ComponentName;
import android.content.Context;

import com.valnevo.sweethoneynovels.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WxapiTest extends AppTest {

    @Test
    public void callbackScreensAreDeclaredStartAndFinish() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (Class<? extends android.app.Activity> type : new Class[]{WXEntryActivity.class, WBShareActivity.class}) {
            // getActivityInfo throws NameNotFoundException for an undeclared activity, so this
            // also checks the manifest entry.
            assertEquals(type.getName(), app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0).name);
            assertTrue(start(type).isFinishing());
        }
    }

    @Test
    public void wxpayHandsServerPayParamsToWeChatAndToastsRefusal() {
        login(USER_PHONE);
        Context app = RuntimeEnvironment.getApplication();
        Wxpay.requestPayBuilder(app, 1, "开通会员", "", "88");
        waitFor(() -> logged("createWXAPI, appId = wx-stub-app"));
        waitFor(() -> logged("sendReq failed for wechat app signature check failed")); // no WeChat app installed
        // Level 9 must be refused with a toast.
        Wxpay.requestPayBuilder(app, 9, "开通会员", "", "0");
        waitFor(() -> "无效的会员等级".equals(toast()));
    }

    /**
     * True when any captured log message starts with text; null messages are skipped.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.startsWith(text)) return true;
        }
        return false;
    }
}
