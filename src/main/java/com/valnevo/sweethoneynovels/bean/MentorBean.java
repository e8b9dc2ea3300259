/*
 * Holds one apprentice record from JSON: phone, reward amount, relation level and creation time.
 * Only telephone and amount have setters, so a row built by hand can fill just those two and
 * leaves the others null.
 */
package com.valnevo.sweethoneynovels.bean;

/**
 * One apprentice row. Callers also build a placeholder row with the no-arg constructor.
 */
public class MentorBean {

    private String telephone;
    private double amount;
    private String relatedLevel;
    private String createTime;

    /**
     * Explicit no-arg constructor, which Gson also uses when it builds instances.
     */
    public MentorBean() {
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRelatedLevel() {
        return relatedLevel;
    }

    public String getCreateTime() {
        return createTime;
    }
}
