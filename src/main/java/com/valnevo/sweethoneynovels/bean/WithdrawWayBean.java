package com.valnevo.sweethoneynovels.bean;

/**
 * The user's collection accounts: {wx, ali}, each null when none is set.
 */
public class WithdrawWayBean {

    private WayBean wx;
    private WayBean ali;

    public WayBean getWx() {
        return wx;
    }

    public WayBean getAli() {
        return ali;
    }

    /**
     * A collection account: WeChat is type 2, Alipay type 1.
     */
    public static class WayBean {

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
