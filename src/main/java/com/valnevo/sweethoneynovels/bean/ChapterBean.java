/*
 * Holds one page of a book's chapter catalog as Gson reads it. PageInfoVoBean gives this page's
 * number and whether it is the first or last page. sumChapter is a single count for the book. The
 * chapters themselves sit two levels down, grouped by volume in rollPageVoList, each volume
 * carrying its own rollChapterList of id, name and vip flag.
 */
package com.valnevo.sweethoneynovels.bean;

import java.util.List;

/**
 * One catalog page of getBookChapter. Not BookInfoBean.ChapterBean, which is a single chapter.
 */
public class ChapterBean {

    private PageInfoVoBean pageInfoVo;
    private int sumChapter;
    private List<RollPageVoListBean> rollPageVoList;

    public PageInfoVoBean getPageInfoVo() {
        return pageInfoVo;
    }

    public int getSumChapter() {
        return sumChapter;
    }

    public List<RollPageVoListBean> getRollPageVoList() {
        return rollPageVoList;
    }

    public static class PageInfoVoBean {

        /**
         * pageNum, firstPage and lastPage are primitives, so any key missing from the reply reads
         * as 0 or false rather than null.
         */
        private int pageNum;
        private boolean lastPage;
        private boolean firstPage;

        public int getPageNum() {
            return pageNum;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public boolean isFirstPage() {
            return firstPage;
        }
    }

    /**
     * One volume and its chapters on this page.
     */
    public static class RollPageVoListBean {

        private String name;
        private List<RollChapterListBean> rollChapterList;

        public String getName() {
            return name;
        }

        public List<RollChapterListBean> getRollChapterList() {
            return rollChapterList;
        }

        /**
         * vip 0 means a free chapter.
         */
        public static class RollChapterListBean {

            private int id;
            private String name;
            /**
             * Primitive int, so a chapter whose JSON lacks vip reads as 0, the free value.
             */
            private int vip;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getVip() {
                return vip;
            }
        }
    }
}
