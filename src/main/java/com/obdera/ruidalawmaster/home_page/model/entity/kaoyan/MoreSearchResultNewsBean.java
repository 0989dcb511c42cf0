/*
 * Same shape as the book result, but the list holds news items; the nested class still has the
 * name SearchResultBook, so write MoreSearchResultNewsBean.SearchResultBook to tell it apart.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.kaoyan;

import com.obdera.ruidalawmaster.app.event.ApiResponse;

import java.util.List;

public class MoreSearchResultNewsBean extends ApiResponse {

    private SearchResultBook result;

    public SearchResultBook getResult() {
        return result;
    }

    public void setResult(SearchResultBook result) {
        this.result = result;
    }

    public static class SearchResultBook {

        /**
         * Total and list are set independently, and neither setter updates the other.
         */
        private int total;
        private List<KaoYanNewsBean.Result.News> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<KaoYanNewsBean.Result.News> getList() {
            return list;
        }

        public void setList(List<KaoYanNewsBean.Result.News> list) {
            this.list = list;
        }

    }
}
