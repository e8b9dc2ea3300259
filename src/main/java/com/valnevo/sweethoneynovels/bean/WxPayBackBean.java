/*
 * Holds the reply carrying WeChat Pay app parameters. code and msg sit at the top level. Under
 * result.requestParam are the app id, partner id, prepay id, package, nonce, timestamp and
 * signature, all as Strings.
 */
package com.valnevo.sweethoneynovels.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getWxPayInfo: {code, msg, result: {requestParam: {...}}}. Note msg, not message.
 */
public class WxPayBackBean {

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

        private RequestParamBean requestParam;

        public RequestParamBean getRequestParam() {
            return requestParam;
        }

        /**
         * The WeChat Pay app parameters, passed unchanged to WXPayUtils.
         */
        public static class RequestParamBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * Kept as a String, not a number, so the exact text the server sent is what moves on.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
