package com.valnevo.sweethoneynovels.bean;

/**
 * One of the ten users with the largest invite rewards.
 */
public class Top10Bean {

    private String telephone;
    private double amount;

    public String getTelephone() {
        return telephone;
    }

    public double getAmount() {
        return amount;
    }
}
