/*
 * Nested data holder for a page of live courses: list holds the courses, each course holds its
 * teachers, and each teacher holds only a picture path. Any level may be null when the reply
 * leaves it out, so readers check each list before iterating.
 */
package com.obdera.ruidalawmaster.living.model.entity;

import java.util.List;

/**
 * A page of live courses: each course with the teachers who give it.
 */
public class MainLiveCourse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private List<TeacherListBean> teacherList;

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        public static class TeacherListBean {

            private String picPath;

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }
        }
    }
}
