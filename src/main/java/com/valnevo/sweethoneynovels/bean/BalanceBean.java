package com.valnevo.sweethoneynovels.bean;

/**
 * Wallet balance. A primitive double, so it always prints as a number.
 */
public class BalanceBean {

    private double balance;

    public double getBalance() {
        return balance;
    }
}
