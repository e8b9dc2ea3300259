package com.valnevo.sweethoneynovels.bean;

/**
 * Reply of getAliPayInfo: {code, msg, result: {signInfo}}. Note msg, not message.
 */
public class AliPayBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The signed order string handed to PayTask.payV2.
         */
        private String signInfo;

        public String getSignInfo() {
            return signInfo;
        }
    }
}
