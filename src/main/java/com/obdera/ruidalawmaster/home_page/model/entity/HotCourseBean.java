/*
 * Holds one parsed reply with a status code, a message and a list of course records, each with a
 * list of teacher entries; callers reach a teacher through getResult, then an element's
 * getTeacherList. Several fields are declared as Object, so whatever value is set keeps its own
 * runtime type and a reader must check or cast it before use. No accessor converts, copies or
 * validates anything, and lists are stored and returned as the same reference.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

import java.io.Serializable;
import java.util.List;

public class HotCourseBean implements Serializable {

    private int code;
    private String msg;
    /**
     * May be null when never set, or empty; check both before indexing.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String additionInfo;
        private int buyCount;
        /**
         * Object-typed: getCourseCount returns whatever was set, for example an Integer, a String
         * or null. Code comparing it with a number must test instanceof first, or a blind cast
         * throws ClassCastException.
         */
        private Object courseCount;
        private String courseID;
        private String courseImage;
        private Object courseStage;
        private int courseType;
        private Object eduSubjectName;
        /**
         * hotValue, initPrice and price are Strings, so numeric use needs parsing, and text that
         * is not a number fails it.
         */
        private String hotValue;
        private String initPrice;
        private int learnCount;
        private String price;
        private String saleTag;
        private Object secondTitle;
        private String selCourseTitle;
        private Object tagID;
        private Object updating;
        private List<TeacherListBean> teacherList;

        public String getCourseID() {
            return courseID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public String getSelCourseTitle() {
            return selCourseTitle;
        }

        public void setSelCourseTitle(String selCourseTitle) {
            this.selCourseTitle = selCourseTitle;
        }

        public String getCourseImage() {
            return courseImage;
        }

        public void setCourseImage(String courseImage) {
            this.courseImage = courseImage;
        }

        public String getHotValue() {
            return hotValue;
        }

        public void setHotValue(String hotValue) {
            this.hotValue = hotValue;
        }

        /**
         * Returns the stored Object as is; the caller decides how to read it.
         */
        public Object getCourseStage() {
            return courseStage;
        }

        public void setCourseStage(Object courseStage) {
            this.courseStage = courseStage;
        }

        public Object getTagID() {
            return tagID;
        }

        public void setTagID(Object tagID) {
            this.tagID = tagID;
        }

        public Object getEduSubjectName() {
            return eduSubjectName;
        }

        public void setEduSubjectName(Object eduSubjectName) {
            this.eduSubjectName = eduSubjectName;
        }

        public Object getCourseCount() {
            return courseCount;
        }

        /**
         * Accepts any object, so a later set may store a different type than before, and readers
         * must not assume one type.
         */
        public void setCourseCount(Object courseCount) {
            this.courseCount = courseCount;
        }

        public String getAdditionInfo() {
            return additionInfo;
        }

        public void setAdditionInfo(String additionInfo) {
            this.additionInfo = additionInfo;
        }

        public Object getSecondTitle() {
            return secondTitle;
        }

        public void setSecondTitle(Object secondTitle) {
            this.secondTitle = secondTitle;
        }

        public String getSaleTag() {
            return saleTag;
        }

        public void setSaleTag(String saleTag) {
            this.saleTag = saleTag;
        }

        public int getLearnCount() {
            return learnCount;
        }

        public void setLearnCount(int learnCount) {
            this.learnCount = learnCount;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        /**
         * In HomeFreeCourseBean.ResultBean updating is an int, but here it is Object, so code
         * written for one record type cannot read this value without a cast.
         */
        public Object getUpdating() {
            return updating;
        }

        public void setUpdating(Object updating) {
            this.updating = updating;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public String getInitPrice() {
            return initPrice;
        }

        public void setInitPrice(String initPrice) {
            this.initPrice = initPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        /**
         * Teacher entry inside a hot course record. It has the same shape as the free-course
         * teacher entry except for the type of productID.
         */
        public static class TeacherListBean {

            private String appPath;
            private String courseID;
            /**
             * Object-typed, unlike the String productID in the free-course teacher entry, so a
             * value read here needs a cast or toString before it is used as text.
             */
            private Object productID;
            private int sort;
            /**
             * Same split as the free-course entry: the fields tID and tName are reached through
             * accessors named TID and TName.
             */
            private int tID;
            private String tName;

            public String getCourseID() {
                return courseID;
            }

            public void setCourseID(String courseID) {
                this.courseID = courseID;
            }

            public Object getProductID() {
                return productID;
            }

            public void setProductID(Object productID) {
                this.productID = productID;
            }

            public int getTID() {
                return tID;
            }

            public void setTID(int tID) {
                this.tID = tID;
            }

            public String getTName() {
                return tName;
            }

            public void setTName(String tName) {
                this.tName = tName;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getAppPath() {
                return appPath;
            }

            public void setAppPath(String appPath) {
                this.appPath = appPath;
            }
        }
    }
}
