// Stand-in for the Alipay app-payment SDK, which no registry here serves. No payment is ever made:
// payV2 always answers unpaid, as a user cancelling would (resultStatus "6001", memo "用户取消",
// result ""), on the calling thread and without any screen. The package-private field resultStatus
// exists for tests alone (set by reflection or from test code in this package); nothing outside the
// tests changes it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Test-only: the status payV2 answers. Stays "6001" (unpaid) outside the tests. */
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "6001".equals(resultStatus) ? "用户取消" : "");
        result.put("result", "");
        return result;
    }
}
