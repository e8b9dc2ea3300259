/*
 * Holds one page of messages as Gson reads it: a list of ListBean entries and a flag that is true
 * on the final page.
 */
package com.valnevo.sweethoneynovels.bean;

import java.util.List;

/**
 * One page of messages: {list, isLastPage}.
 */
public class MessageBean {

    private List<ListBean> list;
    private boolean isLastPage;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    /**
     * displayType 2 shows the image, 1 hides it; jumpType 2 opens jumpUrl in a web page.
     */
    public static class ListBean {

        private int id;
        private String title;
        private String content;
        /**
         * sendTime stays as the server's text and is not parsed here.
         */
        private String sendTime;
        private String imageUrl;
        private String jumpUrl;
        /**
         * Primitive ints, so a message missing displayType or jumpType reads as 0, which matches
         * neither 1 nor 2.
         */
        private int displayType;
        private int jumpType;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getDisplayType() {
            return displayType;
        }

        public int getJumpType() {
            return jumpType;
        }
    }
}
