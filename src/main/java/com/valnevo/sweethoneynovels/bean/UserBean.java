/*
 * Holds the signed-in user's profile as Gson reads it: id, nickname, avatar, phone, invite code,
 * membership level and end date, and a first-login flag. Only nickName, icon and level have
 * setters, so those are the fields the app can change on a loaded instance.
 */
package com.valnevo.sweethoneynovels.bean;

/**
 * Result of getLogin, also kept as JSON in the "user_info" preference (CommonUtils). level is
 * 0 none, 1 month, 2 quarter, 3 year.
 */
public class UserBean {

    private int id;
    private String nickName;
    private String icon;
    private String telephone;
    private String invitCode;
    /**
     * Primitive int, so a reply without level reads as 0, meaning no membership.
     */
    private int level;
    private String membershipEndDate;
    private boolean firstLogin;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getInvitCode() {
        return invitCode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMembershipEndDate() {
        return membershipEndDate;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }
}
