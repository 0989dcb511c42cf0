/*
 * Carries a code, a message and a ResultBean that groups two lists, banners and recommended
 * courses, and each CourseListBean holds its own list of TeacherListBean entries. Data goes in
 * through the setters, and readers walk from result to bannerList or courseList, then to
 * teacherList. No member checks or copies its input, so each list or nested object returned is the
 * same reference that was set, and any of them may be null.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

import java.util.List;

/**
 *     描述: 课程推荐数据
 */
public class CouserRecommendBean  {

    /**
     * Primitive int, so an unset code reads 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setResult runs, so readers must guard it before reaching either list.
     */
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Stored and returned by reference, so changes a caller makes to the list after
         * setBannerList are seen through getBannerList.
         */
        private List<BannerListBean> bannerList;
        /**
         * Same reference rule as bannerList. Readers may get an empty list or a null one and must
         * handle both.
         */
        private List<CourseListBean> courseList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * Three independent strings with no checks. openType is text, so any dispatch on it
         * compares strings in caller code.
         */
        public static class BannerListBean {

            private String imageUrl;
            private String linkUrl;
            private String openType;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getOpenType() {
                return openType;
            }

            public void setOpenType(String openType) {
                this.openType = openType;
            }
        }

        public static class CourseListBean {

            /**
             * Identifier kept as a String. TeacherListBean repeats a courseID string, and nothing
             * here ties the two together or checks that they match.
             */
            private String courseID;
            private String selCourseTitle;
            private String courseImage;
            /**
             * Declared as Object, so whatever value is assigned (a number, a string, a map or
             * null) is kept as is. Readers must test its runtime type before casting to avoid a
             * ClassCastException. The same holds for courseStage, tagID, eduSubjectName,
             * additionInfo and updating.
             */
            private Object hotValue;
            private Object courseStage;
            private Object tagID;
            private Object eduSubjectName;
            /**
             * The int counters default to 0 when unset, unlike the String and Object fields, which
             * default to null.
             */
            private int courseCount;
            private Object additionInfo;
            private String secondTitle;
            private String saleTag;
            private int learnCount;
            private int courseType;
            private Object updating;
            private int buyCount;
            /**
             * Both prices are Strings, so any arithmetic or comparison needs parsing first. A
             * plain String comparison would order "10" before "9".
             */
            private String initPrice;
            private String price;
            /**
             * Held only by reference, so one list object passed to several course entries would be
             * shared among them.
             */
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

            public Object getHotValue() {
                return hotValue;
            }

            public void setHotValue(Object hotValue) {
                this.hotValue = hotValue;
            }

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

            public int getCourseCount() {
                return courseCount;
            }

            public void setCourseCount(int courseCount) {
                this.courseCount = courseCount;
            }

            public Object getAdditionInfo() {
                return additionInfo;
            }

            public void setAdditionInfo(Object additionInfo) {
                this.additionInfo = additionInfo;
            }

            public String getSecondTitle() {
                return secondTitle;
            }

            public void setSecondTitle(String secondTitle) {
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
             * Nested under CourseListBean but static, so it needs no enclosing course instance and
             * holds no pointer back to one. The only link is the courseID string.
             */
            public static class TeacherListBean {

                private String courseID;
                /**
                 * Object-typed like the Object fields above: its runtime type is whatever was
                 * assigned, so check it before casting.
                 */
                private Object productID;
                /**
                 * An int identifier, while courseID here is a String.
                 */
                private int tID;
                private String tName;
                /**
                 * Only stored. Nothing here orders teacherList by sort, so a reader that wants
                 * sorted teachers must sort the list itself.
                 */
                private int sort;
                private String appPath;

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
}
