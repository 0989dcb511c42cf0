/*
 * Holds a course product record in the same nested bean shape as BookProductData: an outer code,
 * message and Result, where Result carries a CourseInfo, URL, commission and category strings and
 * a list of TeacherList entries. Getters return fields as stored and setters replace them, with no
 * checks, so unset values read as null. TeacherList is public and static because
 * BookProductData.Result also builds its teacher list from it. CourseInfo mixes Integer and String
 * for similar quantities, so callers must know each field's type before converting or comparing.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

public class CourseProductData {

    private Integer code;
    private String msg;
    private Result result;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Unlike BookProductData.Result it has no customerID field, and its main payload is a
     * CourseInfo instead of a ProductInfo.
     */
    public static class Result {

        private CourseInfo courseInfo;
        private String h5Url;
        private String commodityCommission;
        private String productCategory;
        private String wechatUrl;
        /**
         * Null until setTeacherList is called; the getter hands back this same list object, not a
         * copy, so callers share it.
         */
        private List<TeacherList> teacherList;


        public String getCommodityCommission() {
            return commodityCommission;
        }

        public void setCommodityCommission(String commodityCommission) {
            this.commodityCommission = commodityCommission;
        }

        public String getProductCategory() {
            return productCategory;
        }

        public void setProductCategory(String productCategory) {
            this.productCategory = productCategory;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public List<TeacherList> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherList> teacherList) {
            this.teacherList = teacherList;
        }

        public CourseInfo getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(CourseInfo courseInfo) {
            this.courseInfo = courseInfo;
        }

        public String getWechatUrl() {
            return wechatUrl;
        }

        public void setWechatUrl(String wechatUrl) {
            this.wechatUrl = wechatUrl;
        }

        /**
         * Public and static so other classes can name it as CourseProductData.Result.TeacherList;
         * BookProductData.Result depends on that exact path, so renaming or moving this class
         * breaks that file too.
         */
        public static class TeacherList {

            private Integer tId;
            private String tName;
            /**
             * Stored as a boxed Integer, not a boolean, so whatever number is set is kept as is
             * and null stays possible.
             */
            private Integer isStar;
            private String tCareer;
            private String tEducation;
            private String appPath;

            /**
             * Under JavaBeans naming, getTId and setTId describe a property called TId while the
             * field is tId, so tools that map by field name and tools that map by accessor see
             * different names; keep both in mind when renaming.
             */
            public Integer getTId() {
                return tId;
            }

            public void setTId(Integer tId) {
                this.tId = tId;
            }

            public String getTName() {
                return tName;
            }

            public void setTName(String tName) {
                this.tName = tName;
            }

            public Integer getIsStar() {
                return isStar;
            }

            public void setIsStar(Integer isStar) {
                this.isStar = isStar;
            }

            public String getTCareer() {
                return tCareer;
            }

            public void setTCareer(String tCareer) {
                this.tCareer = tCareer;
            }

            public String getTEducation() {
                return tEducation;
            }

            public void setTEducation(String tEducation) {
                this.tEducation = tEducation;
            }

            public String getAppPath() {
                return appPath;
            }

            public void setAppPath(String appPath) {
                this.appPath = appPath;
            }
        }

        /**
         * Every field is independent and unchecked; nothing links courseID to productID or price
         * to initPrice, so any subset may be filled.
         */
        public static class CourseInfo {
            private String additionInfo;
            private Integer courseCount;
            /**
             * A single String, separate from the List of the same name in Result; the two are
             * never synced here.
             */
            private String teacherList;
            /**
             * courseID is a String while productID below is an Integer, so code joining courses to
             * products by ID must convert one side.
             */
            private String courseID;
            private String courseStage;
            private String tagID;
            private String eduSubjectName;
            private String selCourseTitle;
            private String courseImage;
            private String hotValue;
            private String saleTag;
            /**
             * courseType and productType are boxed Integers, null when unset, so switch statements
             * or unboxing on them need a null check first.
             */
            private Integer courseType;
            private String cwareID;
            private String videoID;
            /**
             * initPrice and price are kept as text with no format rule; parse both before
             * comparing, since string comparison orders 10 before 9.
             */
            private String initPrice;
            private String price;
            /**
             * buyCount and learnCount are strings here, while sales further down and buyCount in
             * BookProductData.ProductInfo are Integers, so counts from different fields need
             * separate handling.
             */
            private String buyCount;
            private String content;
            private String cityID;
            private String taobaoUrl;
            private String courseLogoImage;
            /**
             * Kept as free text; nothing here restricts it to a fixed set of values.
             */
            private String updating;
            private String secondTitle;
            private String learnCount;
            private Integer productID;
            private Integer productType;
            private String deductionMoney;
            private Integer sales;
            /**
             * isSaleInner is a String here but an Integer in BookProductData.ProductInfo, so a
             * shared check has to convert one of them.
             */
            private String isSaleInner;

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

            public String getEduSubjectName() {
                return eduSubjectName;
            }

            public void setEduSubjectName(String eduSubjectName) {
                this.eduSubjectName = eduSubjectName;
            }

            public String getTeacherList() {
                return teacherList;
            }

            public void setTeacherList(String teacherList) {
                this.teacherList = teacherList;
            }

            public Integer getCourseCount() {
                return courseCount;
            }

            public void setCourseCount(Integer courseCount) {
                this.courseCount = courseCount;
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

            public String getSaleTag() {
                return saleTag;
            }

            public void setSaleTag(String saleTag) {
                this.saleTag = saleTag;
            }

            public String getLearnCount() {
                return learnCount;
            }

            public void setLearnCount(String learnCount) {
                this.learnCount = learnCount;
            }

            public Integer getCourseType() {
                return courseType;
            }

            public void setCourseType(Integer courseType) {
                this.courseType = courseType;
            }

            public String getUpdating() {
                return updating;
            }

            public void setUpdating(String updating) {
                this.updating = updating;
            }

            public String getBuyCount() {
                return buyCount;
            }

            public void setBuyCount(String buyCount) {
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

            public String getVideoID() {
                return videoID;
            }

            public void setVideoID(String videoID) {
                this.videoID = videoID;
            }

            public String getCwareID() {
                return cwareID;
            }

            public void setCwareID(String cwareID) {
                this.cwareID = cwareID;
            }

            public String getTaobaoUrl() {
                return taobaoUrl;
            }

            public void setTaobaoUrl(String taobaoUrl) {
                this.taobaoUrl = taobaoUrl;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCityID() {
                return cityID;
            }

            public void setCityID(String cityID) {
                this.cityID = cityID;
            }

            public String getCourseLogoImage() {
                return courseLogoImage;
            }

            public void setCourseLogoImage(String courseLogoImage) {
                this.courseLogoImage = courseLogoImage;
            }

            public Integer getProductID() {
                return productID;
            }

            public void setProductID(Integer productID) {
                this.productID = productID;
            }

            public Integer getProductType() {
                return productType;
            }

            public void setProductType(Integer productType) {
                this.productType = productType;
            }

            /**
             * Returns the boxed Integer as stored; unboxing a null value here throws
             * NullPointerException.
             */
            public Integer getSales() {
                return sales;
            }

            public void setSales(Integer sales) {
                this.sales = sales;
            }


            public String getDeductionMoney() {
                return deductionMoney;
            }

            public void setDeductionMoney(String deductionMoney) {
                this.deductionMoney = deductionMoney;
            }

            public String getIsSaleInner() {
                return isSaleInner;
            }

            public void setIsSaleInner(String isSaleInner) {
                this.isSaleInner = isSaleInner;
            }
        }
    }
}
