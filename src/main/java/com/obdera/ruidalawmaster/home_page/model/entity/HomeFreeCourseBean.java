/*
 * Holds one parsed reply carrying a status code, a message and a list of course records, each of
 * which carries its own list of teacher entries. Callers walk this tree from the outer object
 * through getResult to each element's getTeacherList. No method computes anything: each getter
 * returns its field and each setter replaces it. Lists are stored and returned as the same
 * reference, so changes a caller makes to a returned list show up in this object.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

import java.io.Serializable;
import java.util.List;

public class HomeFreeCourseBean implements Serializable {

    private int code;
    private String msg;
    /**
     * May be null when never set, or empty, so callers must check both before indexing. No copy is
     * taken on get or set.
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

    /**
     * Static nested record for one course; it has no link back to the outer object, so it can be
     * built on its own.
     */
    public static class ResultBean {

        /**
         * Text fields are kept as received with no trimming or format check, and each reads back
         * null until set.
         */
        private String additionInfo;
        /**
         * Counts are ints, so any value including negatives is stored. An unset one reads as 0,
         * which cannot be told apart from a real zero.
         */
        private int buyCount;
        private int courseCount;
        private String courseID;
        private String courseImage;
        private String courseStage;
        private int courseType;
        private String eduSubjectName;
        /**
         * hotValue, initPrice and price are Strings, not numbers, so comparing or adding them
         * needs parsing first, and text that is not a number would fail that parse.
         */
        private String hotValue;
        private String initPrice;
        private int learnCount;
        private String picPath;
        private String price;
        private String productID;
        private String productName;

        private String saleTag;
        private String secondTitle;
        private String selCourseTitle;
        private String tagID;
        /**
         * A plain int flag; any int is stored, and it reads 0 when unset.
         */
        private int updating;

        /**
         * Teacher entries for this course, held by reference. The field is null when unset and may
         * be empty.
         */
        private List<TeacherListBean> teacherList;

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getProductID() {
            return productID;
        }

        public void setProductID(String productID) {
            this.productID = productID;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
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

        public String getCourseStage() {
            return courseStage;
        }

        public void setCourseStage(String courseStage) {
            this.courseStage = courseStage;
        }

        public String getTagID() {
            return tagID;
        }

        public void setTagID(String tagID) {
            this.tagID = tagID;
        }

        public String getAdditionInfo() {
            return additionInfo;
        }

        public void setAdditionInfo(String additionInfo) {
            this.additionInfo = additionInfo;
        }

        public String getSecondTitle() {
            return secondTitle;
        }

        public void setSecondTitle(String secondTitle) {
            this.secondTitle = secondTitle;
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

        public String getEduSubjectName() {
            return eduSubjectName;
        }

        public void setEduSubjectName(String eduSubjectName) {
            this.eduSubjectName = eduSubjectName;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public void setCourseCount(int courseCount) {
            this.courseCount = courseCount;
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

        public int getUpdating() {
            return updating;
        }

        public void setUpdating(int updating) {
            this.updating = updating;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        /**
         * Entry for one teacher inside a course record. Its courseID and productID are separate
         * strings from the enclosing record's, and nothing here checks that they match.
         */
        public static class TeacherListBean {

            private String appPath;
            private String courseID;
            private String productID;
            /**
             * Kept as given; this class applies no ordering, so a caller that wants the teacher
             * list in this order must sort it.
             */
            private int sort;
            /**
             * The fields are named tID and tName while the accessors are getTID/setTID and
             * getTName/setTName. A tool that maps by field name sees keys tID and tName, while one
             * that maps by JavaBean accessor sees TID and TName.
             */
            private int tID;
            private String tName;

            public String getCourseID() {
                return courseID;
            }

            public void setCourseID(String courseID) {
                this.courseID = courseID;
            }

            public String getProductID() {
                return productID;
            }

            public void setProductID(String productID) {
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
