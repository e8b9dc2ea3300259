/*
 * Holds one chapter as Gson reads it from JSON: its id, title and HTML text, flags marking the
 * first and last chapter, and the id and name of the chapters before and after it, so a reader can
 * step to a neighbour by id without fetching the catalog.
 */
package com.valnevo.sweethoneynovels.bean;

/**
 * One chapter's text with links to its neighbours. content is HTML.
 */
public class BookContentBean {

    private int id;
    private String name;
    private String content;
    /**
     * Gson binds by field name, so the JSON keys must be isFirst and isLast, and the boolean
     * getters carry the doubled prefix.
     */
    private boolean isFirst;
    private boolean isLast;
    private NextChapterBean nextChapter;
    private PreChapterBean preChapter;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public boolean isIsFirst() {
        return isFirst;
    }

    public boolean isIsLast() {
        return isLast;
    }

    public NextChapterBean getNextChapter() {
        return nextChapter;
    }

    public PreChapterBean getPreChapter() {
        return preChapter;
    }

    public static class NextChapterBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class PreChapterBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
