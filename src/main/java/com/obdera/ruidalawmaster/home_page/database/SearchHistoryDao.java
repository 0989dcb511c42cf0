/*
 * Declares search history storage: insert one entry, delete a batch, update one entry, and list
 * the entries of one search type.
 */
package com.obdera.ruidalawmaster.home_page.database;

import java.util.List;

public interface SearchHistoryDao {
    /**
     * 插入
     *
     * @param t
     */
    void insertSearchHistory(SearchHistoryBean t);

    /**
     * 删除
     *
     * @param t
     */
    void deleteSearchHistory(List<SearchHistoryBean> t);

    /**
     * 修改
     *
     * @param t
     */
    void updateSearchHistory(SearchHistoryBean t);

    /**
     * In the generated implementation, results come newest first by createTime, and a null type
     * gives an empty list.
     */
    List<SearchHistoryBean> getSearchHistoryBySearchType(String searchType);


}
