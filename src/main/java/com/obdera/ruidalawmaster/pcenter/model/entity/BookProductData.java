/*
 * Holds a product record as nested mutable beans: the outer class carries an integer code, a
 * message string and one Result. Result carries a ProductInfo, several strings (URLs, commission,
 * category, customer) and a list of teacher entries. ProductInfo carries the product's own fields.
 * No method holds logic; each getter returns its field as stored and each setter replaces it, so
 * any value never set reads as null. Result borrows its teacher entry type from CourseProductData,
 * so the two files change together.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

public class BookProductData {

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
     * Every field here is set independently by its setter; nothing ties productInfo to the URL or
     * teacher fields, so a Result can be partly filled.
     */
    public static class Result {

        private ProductInfo productInfo;
        private String customerID;
        private String h5Url;
        /**
         * commodityCommission and productCategory are kept as strings here, while
         * ProductShareInfo.Result stores productCategory as an Integer, so values passed between
         * the two need converting.
         */
        private String commodityCommission;
        private String productCategory;
        private String wechatUrl;
        /**
         * The element type is the nested class CourseProductData.Result.TeacherList, so renaming,
         * moving or reshaping that class also changes what this list holds.
         */
        private List<CourseProductData.Result.TeacherList> teacherList;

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

        public String getCustomerID() {
            return customerID;
        }

        public void setCustomerID(String customerID) {
            this.customerID = customerID;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to the returned list
         * show up in this Result; null when never set.
         */
        public List<CourseProductData.Result.TeacherList> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<CourseProductData.Result.TeacherList> teacherList) {
            this.teacherList = teacherList;
        }

        public String getWechatUrl() {
            return wechatUrl;
        }

        public void setWechatUrl(String wechatUrl) {
            this.wechatUrl = wechatUrl;
        }

        public ProductInfo getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(ProductInfo productInfo) {
            this.productInfo = productInfo;
        }

        /**
         * A flat holder mixing Integer and String fields; numeric-looking values such as prices
         * stay strings, so any arithmetic or comparison needs the caller to parse them first.
         */
        public static class ProductInfo {
            private Integer productID;
            private String productName;
            private String productDescribe;
            /**
             * price and initPrice are plain strings with no format check; code comparing them must
             * parse both and handle null or non-numeric text.
             */
            private String price;
            private String initPrice;
            private String picPath;
            private String author;
            private String bookPayUrl;
            private String secondTitle;
            private String saleTag;
            /**
             * buyCount is an Integer here but a String in CourseProductData.CourseInfo, so shared
             * display code has to handle each type separately.
             */
            private Integer buyCount;
            private String logoPicPath;
            /**
             * A single String, unlike the List in Result with the same name; the two are stored
             * separately and nothing keeps them in step.
             */
            private String teacherList;
            private Integer productType;
            /**
             * isSaleInner is an Integer here but a String in CourseInfo, so a check written for
             * one type does not carry over to the other.
             */
            private Integer isSaleInner;
            private String deductionMoney;

            public Integer getProductID() {
                return productID;
            }

            public void setProductID(Integer productID) {
                this.productID = productID;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductDescribe() {
                return productDescribe;
            }

            public void setProductDescribe(String productDescribe) {
                this.productDescribe = productDescribe;
            }

            public String getSaleTag() {
                return saleTag;
            }

            public void setSaleTag(String saleTag) {
                this.saleTag = saleTag;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            /**
             * Boxed Integer that is null until set; unboxing it to int, for example in arithmetic,
             * throws NullPointerException.
             */
            public Integer getBuyCount() {
                return buyCount;
            }

            public void setBuyCount(Integer buyCount) {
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

            public String getBookPayUrl() {
                return bookPayUrl;
            }

            public void setBookPayUrl(String bookPayUrl) {
                this.bookPayUrl = bookPayUrl;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public String getSecondTitle() {
                return secondTitle;
            }

            public void setSecondTitle(String secondTitle) {
                this.secondTitle = secondTitle;
            }

            public Integer getProductType() {
                return productType;
            }

            public void setProductType(Integer productType) {
                this.productType = productType;
            }

            public String getDeductionMoney() {
                return deductionMoney;
            }

            public void setDeductionMoney(String deductionMoney) {
                this.deductionMoney = deductionMoney;
            }

            /**
             * Returns the boxed value as stored, so comparing with == against another Integer
             * compares references; use equals or unbox after a null check.
             */
            public Integer getIsSaleInner() {
                return isSaleInner;
            }

            public void setIsSaleInner(Integer isSaleInner) {
                this.isSaleInner = isSaleInner;
            }

            public String getLogoPicPath() {
                return logoPicPath;
            }

            public void setLogoPicPath(String logoPicPath) {
                this.logoPicPath = logoPicPath;
            }

            public String getTeacherList() {
                return teacherList;
            }

            public void setTeacherList(String teacherList) {
                this.teacherList = teacherList;
            }
        }
    }
}
