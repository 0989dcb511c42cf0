/*
 * Maps one course's detail reply: the course name and type, a teacher QR parameter, the video to
 * resume, and the list of courseware. ContinueVideo extends CwareList, so the resume entry carries
 * every courseware field plus a videoID that names the exact video inside that courseware. Boxed
 * courseType can be null, while the int fields read 0 when unset.
 */
package com.obdera.ruidalawmaster.study_page.model.entity;

import com.obdera.ruidalawmaster.app.event.ApiResponse;

import java.util.List;

/**
 * 课程详情：课件列表与继续学习(/learn/courseCware)
 */
public class CourseInfoBean extends ApiResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private String courseName;
        /**
         * 课程类型：1 公开课，2 直播课，3 录播课
         */
        private Integer courseType;
        /**
         * 班主任二维码(微信小程序页面参数)
         */
        private String classTeacherQRUrl;
        /**
         * 上次学习到的视频，没有学习记录时为空
         */
        private ContinueVideo continueVideo;
        /**
         * Null when unset. Each entry is one courseware with its own type, images, video count and
         * progress.
         */
        private List<CwareList> cwareList;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public Integer getCourseType() {
            return courseType;
        }

        public void setCourseType(Integer courseType) {
            this.courseType = courseType;
        }

        public String getClassTeacherQRUrl() {
            return classTeacherQRUrl;
        }

        public void setClassTeacherQRUrl(String classTeacherQRUrl) {
            this.classTeacherQRUrl = classTeacherQRUrl;
        }

        public ContinueVideo getContinueVideo() {
            return continueVideo;
        }

        public void setContinueVideo(ContinueVideo continueVideo) {
            this.continueVideo = continueVideo;
        }

        public List<CwareList> getCwareList() {
            return cwareList;
        }

        public void setCwareList(List<CwareList> cwareList) {
            this.cwareList = cwareList;
        }

        /**
         * 课件
         */
        public static class CwareList {
            /**
             * Identifies the courseware; in a ContinueVideo it names the courseware being resumed.
             */
            private int cwareID;
            private String name;
            /**
             * 课件类型：1 视频，2 直播
             */
            private int type;
            private String imgUrl;
            private String squareImgUrl;
            /**
             * 视频节数
             */
            private int videoNum;
            /**
             * 学习进度(百分比)
             */
            private int progress;

            public int getCwareID() {
                return cwareID;
            }

            public void setCwareID(int cwareID) {
                this.cwareID = cwareID;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getSquareImgUrl() {
                return squareImgUrl;
            }

            public void setSquareImgUrl(String squareImgUrl) {
                this.squareImgUrl = squareImgUrl;
            }

            public int getVideoNum() {
                return videoNum;
            }

            public void setVideoNum(int videoNum) {
                this.videoNum = videoNum;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }
        }

        /**
         * 继续学习的视频
         */
        public static class ContinueVideo extends CwareList {
            /**
             * This is the only field that sets the resume entry apart from a plain courseware; it
             * reads 0 when unset.
             */
            private int videoID;

            public int getVideoID() {
                return videoID;
            }

            public void setVideoID(int videoID) {
                this.videoID = videoID;
            }
        }
    }
}
