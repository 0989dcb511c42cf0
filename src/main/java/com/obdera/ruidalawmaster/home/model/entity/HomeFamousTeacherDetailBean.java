/*
 * Holds one teacher's details (name, education, picture path, career text, numeric id) and the
 * list of that teacher's courses. Unlike the other home beans, it extends BaseGsonBean without a
 * type argument. Each course is a plain nested bean that does not implement Serializable.
 */
package com.obdera.ruidalawmaster.home.model.entity;

import com.obdera.ruidalawmaster.common.model.entity.BaseGsonBean;

import java.util.List;

public class HomeFamousTeacherDetailBean extends BaseGsonBean {

    /**
     * The accessors capitalise the prefix (getTName, setTName) while the field keeps the
     * lower-case t. Any code that goes by field names must use tName as it stands.
     */
    private String tName;
    private String tEducation;
    private String picPath;
    private String tCareer;
    /**
     * As an int, this reads 0 until it is set.
     */
    private int tId;
    /**
     * Null until set; there is no empty-list default, so callers must check for null before
     * iterating.
     */
    private List<CourseListBean> courseList;

    public String getTName() {
        return tName;
    }

    public void setTName(String tName) {
        this.tName = tName;
    }

    public String getTEducation() {
        return tEducation;
    }

    public void setTEducation(String tEducation) {
        this.tEducation = tEducation;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTCareer() {
        return tCareer;
    }

    public void setTCareer(String tCareer) {
        this.tCareer = tCareer;
    }

    public int getTId() {
        return tId;
    }

    public void setTId(int tId) {
        this.tId = tId;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * One course row. courseId, chapterId, sectionId and argsId are Strings, while productId,
     * cwareId and eduSubjectId are ints. Comparisons must match those types: courseId "12" is not
     * equal to productId 12. Because the class is not Serializable, it cannot travel in an Intent
     * extra as a Serializable, unlike the hot-course item.
     */
    public static class CourseListBean {

        private String courseName;
        private String courseImgUrl;
        private String chapterInfo;
        private String sectionInfo;
        private String courseId;
        private int productId;
        private int cwareId;
        private String chapterId;
        private String sectionId;
        /**
         * Defaults to 0 when absent.
         */
        private int playcount;
        private int courseType;
        private String argsId;
        /**
         * Reads 0 when never set, which is the same as a real id of 0.
         */
        private int eduSubjectId;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseImgUrl() {
            return courseImgUrl;
        }

        public void setCourseImgUrl(String courseImgUrl) {
            this.courseImgUrl = courseImgUrl;
        }

        public String getChapterInfo() {
            return chapterInfo;
        }

        public void setChapterInfo(String chapterInfo) {
            this.chapterInfo = chapterInfo;
        }

        public String getSectionInfo() {
            return sectionInfo;
        }

        public void setSectionInfo(String sectionInfo) {
            this.sectionInfo = sectionInfo;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getCwareId() {
            return cwareId;
        }

        public void setCwareId(int cwareId) {
            this.cwareId = cwareId;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public int getPlaycount() {
            return playcount;
        }

        public void setPlaycount(int playcount) {
            this.playcount = playcount;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public String getArgsId() {
            return argsId;
        }

        public void setArgsId(String argsId) {
            this.argsId = argsId;
        }

        public int getEduSubjectId() {
            return eduSubjectId;
        }

        public void setEduSubjectId(int eduSubjectId) {
            this.eduSubjectId = eduSubjectId;
        }
    }
}
