/*
 * Holds the same page shape as BookSearchBean: a list of BookBean entries and a flag that is true
 * on the final page.
 */
package com.valnevo.sweethoneynovels.bean;

import java.util.List;

/**
 * One page of books: {list, isLastPage}.
 */
public class BookShelfBean {

    private List<BookBean> list;
    private boolean isLastPage;

    public List<BookBean> getList() {
        return list;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }
}
