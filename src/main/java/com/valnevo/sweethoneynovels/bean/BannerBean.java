package com.valnevo.sweethoneynovels.bean;

/**
 * Both the carousel reply ({code, message, result: [BannerBean]}) and one of its items, the same
 * pattern as RecommendBookBean.
 */
public class BannerBean extends BaseArrayBean<BannerBean> {

    /**
     * id : 1
     * imageUrl : http://.../banner.jpg
     * bookId : 2791
     */

    private int id;
    private String imageUrl;
    private int bookId;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getBookId() {
        return bookId;
    }
}
