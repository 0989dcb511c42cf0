/*
 * Holds the decoded response for a book search: ApiResponse supplies the status fields, and result
 * carries a total count beside a list of Course items.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.kaoyan;

import com.obdera.ruidalawmaster.app.event.ApiResponse;

import java.util.List;

public class MoreSearchResultBookBean extends ApiResponse {

    private SearchResultBook result;

    public SearchResultBook getResult() {
        return result;
    }

    public void setResult(SearchResultBook result) {
        this.result = result;
    }

    public static class SearchResultBook {

        /**
         * Total is kept apart from list, and nothing here ties it to list.size(), so the two can
         * differ.
         */
        private int total;
        private List<CommonCourseListBean.Result.Course> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CommonCourseListBean.Result.Course> getList() {
            return list;
        }

        public void setList(List<CommonCourseListBean.Result.Course> list) {
            this.list = list;
        }

    }
}
