/*
 * Holds the book detail payload that getBookInfo returns inside BaseBean: the book itself, one
 * chapter entry, two flags and a list of related books, with a nested type for the chapter entry.
 */
package com.valnevo.sweethoneynovels.bean;

import java.util.List;

public class BookInfoBean {

    private BookBean book;
    /**
     * Inside this class the simple name ChapterBean resolves to the nested
     * BookInfoBean.ChapterBean, not to the package's top-level ChapterBean that getBookChapter
     * returns. Code outside must write BookInfoBean.ChapterBean to reach this type.
     */
    private ChapterBean chapter;
    /**
     * existShelf and free are primitive booleans, so a key missing from the response leaves them
     * false, and an absent value can't be told apart from false.
     */
    private boolean existShelf;
    private boolean free;
    /**
     * Stays null when the response omits the list, so iterating it then throws
     * NullPointerException.
     */
    private List<BookBean> relateBook;


    public BookBean getBook() {
        return book;
    }

    public void setBook(BookBean book) {
        this.book = book;
    }

    public ChapterBean getChapter() {
        return chapter;
    }

    public void setChapter(ChapterBean chapter) {
        this.chapter = chapter;
    }

    public boolean isExistShelf() {
        return existShelf;
    }

    public void setExistShelf(boolean existShelf) {
        this.existShelf = existShelf;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public List<BookBean> getRelateBook() {
        return relateBook;
    }

    public void setRelateBook(List<BookBean> relateBook) {
        this.relateBook = relateBook;
    }

    /**
     * Static nested class, so it can be created without a BookInfoBean instance. Every field but
     * name is a primitive int, so a missing key reads as 0.
     */
    public static class ChapterBean {


        /**
         * bkId : 2791
         * id : 1334176
         * name : 第3章 仙女小师妹（2）
         * partnerId : 6
         * price : 1
         * rollId : 1
         * source : 0
         * vip : 0
         * wordCount : 3203
         */

        private int bkId;
        private int id;
        private String name;
        private int partnerId;
        /**
         * A plain int with no unit or range enforced here.
         */
        private int price;
        private int rollId;
        private int source;
        private int vip;
        private int wordCount;

        public int getBkId() {
            return bkId;
        }

        public void setBkId(int bkId) {
            this.bkId = bkId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(int partnerId) {
            this.partnerId = partnerId;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getRollId() {
            return rollId;
        }

        public void setRollId(int rollId) {
            this.rollId = rollId;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getWordCount() {
            return wordCount;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }
    }
}
