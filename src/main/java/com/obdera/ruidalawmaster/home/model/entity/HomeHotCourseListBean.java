/*
 * Holds the home page's hot-course list, with each item carrying a course name, an image URL,
 * chapter and section text and ids, and product and cware ids. The bean is typed on itself through
 * BaseGsonBean. Items are Serializable so one can be handed to another screen in an Intent.
 */
package com.obdera.ruidalawmaster.home.model.entity;

import com.obdera.ruidalawmaster.common.model.entity.BaseGsonBean;

import java.io.Serializable;
import java.util.List;

public class HomeHotCourseListBean extends BaseGsonBean<HomeHotCourseListBean> {

    /**
     * Null until it is set.
     */
    private List<HotCourseItem> list;

    public List<HotCourseItem> getList() {
        return list;
    }

    public void setList(List<HotCourseItem> list) {
        this.list = list;
    }

    public static class HotCourseItem implements Serializable {

        /**
         * Declaring this constructor removes Java's implicit no-argument one, so every item built
         * in code needs a name and an image URL. All other fields stay null, or 0 for the ints,
         * until their setters run.
         */
        public HotCourseItem(String courseName, String courseImgUrl) {
            this.courseName = courseName;
            this.courseImgUrl = courseImgUrl;
        }

        private String courseName;
        private String courseImgUrl;
        private String chapterInfo;
        private String sectionInfo;
        private String courseId;
        /**
         * The ints productId and cwareId read 0 when unset. Ids such as courseId are Strings.
         */
        private int productId;
        private int cwareId;

        /**
         * chapterId and sectionId are set separately from chapterInfo and sectionInfo, so either
         * pair can be present without the other.
         */
        private String chapterId;
        private String sectionId;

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
    }
}
