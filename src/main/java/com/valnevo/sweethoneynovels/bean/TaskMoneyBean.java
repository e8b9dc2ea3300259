package com.valnevo.sweethoneynovels.bean;

/**
 * Cash earned from one kind of task (注册、每日签到、读书、分享等).
 */
public class TaskMoneyBean {

    private String name;
    private double amount;
    private String createTime;

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
