/*
 * Maps one page of the user's course list: result holds a total and the courses on this page. Each
 * course has an id, a name, a cover URL and a type code. Example: a total of 25 with 10 courses
 * per page means three pages, the last holding 5.
 */
package com.obdera.ruidalawmaster.study_page.model.entity;

import com.obdera.ruidalawmaster.app.event.ApiResponse;

import java.util.List;

/**
 * 我的课程列表(/learn/courses)
 */
public class MyCourseListBean extends ApiResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * 课程总数(分页用)
         */
        private int total;
        /**
         * Null when unset; it holds only the courses of the current page, so its size can be
         * smaller than total.
         */
        private List<Course> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<Course> getList() {
            return list;
        }

        public void setList(List<Course> list) {
            this.list = list;
        }

        public static class Course {
            private int courseID;
            private String name;
            /**
             * 列表封面图
             */
            private String listPicUrl;
            /**
             * 课程类型：1 公开课，2 直播课，3 录播课，4 面授课
             */
            private int type;

            public int getCourseID() {
                return courseID;
            }

            public void setCourseID(int courseID) {
                this.courseID = courseID;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getListPicUrl() {
                return listPicUrl;
            }

            public void setListPicUrl(String listPicUrl) {
                this.listPicUrl = listPicUrl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
