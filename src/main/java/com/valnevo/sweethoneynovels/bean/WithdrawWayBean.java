package com.valnevo.sweethoneynovels.bean;

/**
 * The user's collection accounts: {wx, ali}, each null when none is set.
 */
public class WithdrawWayBean {

    private WxBean wx;
    private AliBean ali;

    public WxBean getWx() {
        return wx;
    }

    public AliBean getAli() {
        return ali;
    }

    /**
     * WeChat account, type 2.
     */
    public static class WxBean {

        private int id;
        private int type;
        private String qrImage;
        private String accountName;
        private String beneficiaryName;
        private String identityNumber;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getQrImage() {
            return qrImage;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getBeneficiaryName() {
            return beneficiaryName;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }
    }

    /**
     * Alipay account, type 1.
     */
    public static class AliBean {

        private int id;
        private int type;
        private String qrImage;
        private String accountName;
        private String beneficiaryName;
        private String identityNumber;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getQrImage() {
            return qrImage;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getBeneficiaryName() {
            return beneficiaryName;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }
    }
}
