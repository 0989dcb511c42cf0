/*
 * A row of the search_history table, holding one search text, when it was made and which search
 * screen it belongs to. The DAO binds its four fields into SQL and rebuilds beans from query rows,
 * and the static type codes are meant for searchType.
 */
package com.obdera.ruidalawmaster.home_page.database;

import java.io.Serializable;

public class SearchHistoryBean implements Serializable {


    // 全部历史
    public static String ALL_HISTORY = "1";
    // 课程历史
    public static String COURSE_HISTORY = "2";
    // 书籍历史
    public static String BOOK_HISTORY = "3";

    // 常见问题历史
    public static String FAQ_HISTORY = "4";

    // 老师历史
    public static String TEACHER_HISTORY = "5";
    // 提问历史
    public static String QUESTION_HISTORY = "6";

    // 法规历史
    public static String LAW_HISTORY = "7";

    // 推广_搜索图书
    public static String POPULARIZE_BOOK_HISTORY = "8";
    // 推广_搜索在线课程
    public static String POPULARIZE_ONLINE_COURSE_HISTORY = "9";
    // 推广_搜索面授课程
    public static String POPULARIZE_OFFLINE_COURSE_HISTORY = "10";
    // 考试大师_搜索图书
    public static String POPULARIZE_MASTER_BOOK_HISTORY = "11";
    // 考试大师_搜索在线
    public static String POPULARIZE_MASTER_ONLINE_COURSE_HISTORY = "12";
    // 考试大师_搜索面授
    public static String POPULARIZE_MASTER_OFFLINE_COURSE_HISTORY = "13";
    /**
     * Zero means no row id yet: the DAO's insert turns 0 into NULL, so SQLite assigns a fresh
     * autoincrement id.
     */
    private int id;
    /**
     * Stored as TEXT and sorted descending as text by the DAO query, so newest-first holds only if
     * the format sorts lexically.
     */
    private String createTime;
    private String history;
    /**
     * One of the codes above. SearchHistoryMapCache keys its course, teacher and FAQ maps on "2",
     * "5" and "4".
     */
    private String searchType;

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public SearchHistoryBean() {
    }

    /**
     * Leaves id at 0, so inserting this bean always adds a new row.
     */
    public SearchHistoryBean(String createTime, String history, String searchType) {
        this.createTime = createTime;
        this.history = history;
        this.searchType = searchType;
    }

    /**
     * With a real id, insert replaces that row, and update or delete target it.
     */
    public SearchHistoryBean(int id, String createTime, String history, String searchType) {
        this.id = id;
        this.createTime = createTime;
        this.history = history;
        this.searchType = searchType;
    }
}
