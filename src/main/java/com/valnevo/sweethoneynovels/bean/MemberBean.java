/*
 * Holds the membership summary that getMemberInfo returns inside BaseBean: the user's name and
 * icon, plus the membership level, name, icon and end date.
 */
package com.valnevo.sweethoneynovels.bean;

public class MemberBean {

    private String icon;
    /**
     * Kept as the server's text and never parsed here, so comparing or checking expiry needs
     * parsing first.
     */
    private String membershipEndDate;
    private String membershipIcon;
    /**
     * Primitive int, so an absent level reads as 0, the same as a level 0 sent by the server.
     */
    private int membershipLevel;
    private String membershipName;
    private String username;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMembershipEndDate() {
        return membershipEndDate;
    }

    public void setMembershipEndDate(String membershipEndDate) {
        this.membershipEndDate = membershipEndDate;
    }

    public String getMembershipIcon() {
        return membershipIcon;
    }

    public void setMembershipIcon(String membershipIcon) {
        this.membershipIcon = membershipIcon;
    }

    public int getMembershipLevel() {
        return membershipLevel;
    }

    public void setMembershipLevel(int membershipLevel) {
        this.membershipLevel = membershipLevel;
    }

    public String getMembershipName() {
        return membershipName;
    }

    public void setMembershipName(String membershipName) {
        this.membershipName = membershipName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
