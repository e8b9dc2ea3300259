/*
 * Packs the fields of a third-party sign-in profile into one object through a single
 * fifteen-argument constructor. It has no getters or setters, so its values cannot change after
 * construction, and the shown code only reaches them through field access such as Gson
 * serialization.
 */
package com.valnevo.sweethoneynovels.bean;

/**
 * Profile of a third-party (QQ, WeChat, Weibo) sign-in, as UMLoginUtils gathers it. The three
 * reserved slots are always passed as "".
 */
public class ThirdPartyBean {

    private String userId;
    private String accessToken;
    private String city;
    private String reserved1;
    private String expiresIn;
    private String gender;
    private String iconurl;
    private String name;
    private String openid;
    private String reserved2;
    private String province;
    private String uid;
    private String type;
    private String unionid;
    private String reserved3;

    /**
     * Arguments map to fields purely by position, and all fifteen are Strings, so swapping two
     * neighbours such as openid and uid still compiles; keep every call site in the declared
     * order.
     */
    public ThirdPartyBean(String userId, String accessToken, String city, String reserved1,
                          String expiresIn, String gender, String iconurl, String name,
                          String openid, String reserved2, String province, String uid,
                          String type, String unionid, String reserved3) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.city = city;
        this.reserved1 = reserved1;
        this.expiresIn = expiresIn;
        this.gender = gender;
        this.iconurl = iconurl;
        this.name = name;
        this.openid = openid;
        this.reserved2 = reserved2;
        this.province = province;
        this.uid = uid;
        this.type = type;
        this.unionid = unionid;
        this.reserved3 = reserved3;
    }
}
