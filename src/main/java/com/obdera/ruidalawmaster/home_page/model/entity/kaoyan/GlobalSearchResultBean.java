/*
 * Holds a decoded global search response: status fields come from ApiResponse, and result carries
 * four lists of hits, one per kind. News, teacher and course items reuse element types from other
 * beans, and bookList uses the same Course type as courseList, so one row type can render both.
 * CommonData is a separate holder that bundles an int type, any object and the search keyword into
 * one item.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.kaoyan;

import com.obdera.ruidalawmaster.app.event.ApiResponse;

import java.util.List;

public class GlobalSearchResultBean extends ApiResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Each list stays null until its setter fills it, so callers must check before iterating.
         */
        private List<KaoYanNewsBean.Result.News> newsList;
        private List<TeacherListBean.Result> teacherList;
        private List<CommonCourseListBean.Result.Course> courseList;
        private List<CommonCourseListBean.Result.Course> bookList;

        public List<KaoYanNewsBean.Result.News> getNewsList() {
            return newsList;
        }

        public void setNewsList(List<KaoYanNewsBean.Result.News> newsList) {
            this.newsList = newsList;
        }

        public List<TeacherListBean.Result> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListBean.Result> teacherList) {
            this.teacherList = teacherList;
        }

        public List<CommonCourseListBean.Result.Course> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CommonCourseListBean.Result.Course> courseList) {
            this.courseList = courseList;
        }

        public List<CommonCourseListBean.Result.Course> getBookList() {
            return bookList;
        }

        public void setBookList(List<CommonCourseListBean.Result.Course> bookList) {
            this.bookList = bookList;
        }

    }

    public static class CommonData{
        public int type;
        public Object object;
        public String keyWord;

        /**
         * Fields are public and set only here; nothing limits the value of type or checks the
         * runtime class of object.
         */
        public CommonData(int type, Object object, String keyWord) {
            this.type = type;
            this.object = object;
            this.keyWord = keyWord;
        }
    }
}
