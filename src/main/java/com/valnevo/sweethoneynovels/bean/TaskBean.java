package com.valnevo.sweethoneynovels.bean;

/**
 * One newbie or daily task. status: 0 去完成, 1 可领取, 2 已完成. isLevel 0 hides the VIP badge.
 */
public class TaskBean {

    private int taskId;
    private int status;
    private int isLevel;
    private String name;
    private String icon;
    private double award;

    public int getTaskId() {
        return taskId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsLevel() {
        return isLevel;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public double getAward() {
        return award;
    }
}
