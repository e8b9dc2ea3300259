package com.valnevo.sweethoneynovels.alipay;

import java.util.Map;

/**
 * The map PayTask.payV2 returns. resultStatus "9000" means paid; result is the synchronous
 * reply to verify on the server; memo is the message shown to the user.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
