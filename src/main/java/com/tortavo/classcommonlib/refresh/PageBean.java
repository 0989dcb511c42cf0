/*
 * Mutable paging counters for a list that loads page by page. The setters return this so they can
 * be chained, and addIndex lets package code step to the next page.
 */
package com.tortavo.classcommonlib.refresh;

/**
 * Paging state of a refreshable list.
 */
public final class PageBean {

    /**
     * All counters start at 0 and none of the setters checks its range.
     */
    private int pageIndex = 0;
    private int total = 0;
    private int pageSize = 0;
    private int currentCount = 0;
    private int delayed = 0;

    public int getPageIndex() {
        return pageIndex;
    }

    public PageBean setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public PageBean setTotal(int total) {
        this.total = total;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public PageBean setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public PageBean setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
        return this;
    }

    public int getDelayed() {
        return delayed;
    }

    public PageBean setDelayed(int delayed) {
        this.delayed = delayed;
        return this;
    }

    PageBean addIndex() {
        // Adds one with no upper bound; nothing compares the result with total or pageSize.
        pageIndex++;
        return this;
    }
}
