/*
 * Maps a course's stage handout reply: result groups stages under course names. Each stage carries
 * a course id, a stage id, a stage name and a handout count. MyLecture also has its own
 * courseName, which this bean never fills. It stays null until something calls setCourseName,
 * which lets a flattened list of stages still show its course.
 */
package com.obdera.ruidalawmaster.study_page.model.entity;

import com.obdera.ruidalawmaster.app.event.ApiResponse;

import java.util.List;

/**
 * 课程的阶段讲义(/user/library/getStageHandOutInfo)：按课程分组的阶段列表
 */
public class HandoutListData extends ApiResponse {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result {
        private String courseName;
        /**
         * Null when unset. Each entry is one stage of this course.
         */
        private List<MyLecture> myLecture;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public List<MyLecture> getMyLecture() {
            return myLecture;
        }

        public void setMyLecture(List<MyLecture> myLecture) {
            this.myLecture = myLecture;
        }

        /**
         * 一个阶段的讲义
         */
        public static class MyLecture {
            /**
             * The course id is text while the stage id is an int, so comparisons must use the
             * matching types.
             */
            private String courseId;
            private int stageId;
            private String stageName;
            /**
             * 讲义数量
             */
            private Integer lectureNum;
            /**
             * 所属课程名，客户端分组时填入
             */
            private String courseName;

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public int getStageId() {
                return stageId;
            }

            public void setStageId(int stageId) {
                this.stageId = stageId;
            }

            public String getStageName() {
                return stageName;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
            }

            public Integer getLectureNum() {
                return lectureNum;
            }

            public void setLectureNum(Integer lectureNum) {
                this.lectureNum = lectureNum;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }
        }
    }
}
