/*
 * Holds the sign-in totals that getSignInfo returns inside BaseBean.
 */
package com.valnevo.sweethoneynovels.bean;

public class SignBean {

    /**
     * signCount : 6
     * continueSign : 2
     */

    private int signCount;
    private int continueSign;
    /**
     * All three fields are primitive, so an absent key reads as 0 or false. A missing signToday
     * therefore looks the same as not signed today.
     */
    private boolean signToday;


    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getContinueSign() {
        return continueSign;
    }

    public void setContinueSign(int continueSign) {
        this.continueSign = continueSign;
    }

    public boolean isSignToday() {
        return signToday;
    }

    public void setSignToday(boolean signToday) {
        this.signToday = signToday;
    }
}
