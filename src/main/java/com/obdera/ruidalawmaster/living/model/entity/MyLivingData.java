/*
 * Data holder fastjson builds from the my live courses reply; MyLivingPresenter passes an empty
 * instance when the reply has no result, and in that case list is null.
 */
package com.obdera.ruidalawmaster.living.model.entity;

import java.util.List;

/**
 * The user's live courses: one entry per course (a tab of the screen) with its lessons.
 */
public class MyLivingData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String courseId;
        private String courseName;
        /**
         * Lessons reuse LiveDetailsData.LiveListBean, so one type feeds the details screen, this
         * list and the download cache.
         */
        private List<LiveDetailsData.LiveListBean> liveList;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public List<LiveDetailsData.LiveListBean> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<LiveDetailsData.LiveListBean> liveList) {
            this.liveList = liveList;
        }
    }
}
