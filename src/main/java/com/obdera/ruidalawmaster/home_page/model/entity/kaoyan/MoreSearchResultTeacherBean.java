/*
 * Decodes the teacher search response: result pairs a total count with a list of
 * TeacherListBean.Result rows, and uses the same nested class name as the book and news beans.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.kaoyan;

import com.obdera.ruidalawmaster.app.event.ApiResponse;

import java.util.List;

public class MoreSearchResultTeacherBean extends ApiResponse {

    private SearchResultBook result;

    public SearchResultBook getResult() {
        return result;
    }

    public void setResult(SearchResultBook result) {
        this.result = result;
    }

    public static class SearchResultBook {

        /**
         * Both fields keep their defaults, 0 and null, until set.
         */
        private int total;
        private List<TeacherListBean.Result> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<TeacherListBean.Result> getList() {
            return list;
        }

        public void setList(List<TeacherListBean.Result> list) {
            this.list = list;
        }

    }
}
