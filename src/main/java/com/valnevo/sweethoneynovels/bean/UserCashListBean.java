package com.valnevo.sweethoneynovels.bean;

/**
 * One recent withdrawal shown in the invite page ticker.
 */
public class UserCashListBean {

    private String username;
    private double amount;

    public String getUsername() {
        return username;
    }

    public double getAmount() {
        return amount;
    }
}
