/*
 * Paged course-list reply used by more than one screen: a code/msg envelope around Result, which
 * holds the count and one page of Course entries. Course keeps price and identifiers as text and
 * sales as a plain int. Nothing here merges pages or checks the count against the list.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.kaoyan;

import java.util.List;

/**
 * Paged course list (course list page, search results): result.total is the server count, result.list the current page.
 */
public class CommonCourseListBean {

    private int code;
    private String msg;
    private Result result;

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

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        /**
         * Integer rather than int, so a missing total stays null instead of 0. Unboxing it into an
         * int would then throw NullPointerException, so check for null first.
         */
        private Integer total;
        /**
         * Null until set, and pages are not merged here, so a caller that shows every loaded page
         * must keep its own list.
         */
        private List<Course> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<Course> getList() {
            return list;
        }

        public void setList(List<Course> list) {
            this.list = list;
        }

        public static class Course {

            /**
             * Kept as text as it arrives; nothing here converts or checks them.
             */
            private String productId;
            private String productType;
            private String name;
            private String label;
            /**
             * A primitive, so a missing value reads as 0 rather than null, unlike total.
             */
            private int sales;
            /**
             * Text, not a number, so it keeps its incoming formatting, and any arithmetic needs
             * parsing first, for example new BigDecimal(price).
             */
            private String price;
            private String listPicUrl;
            private String detailPicUrl;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getListPicUrl() {
                return listPicUrl;
            }

            public void setListPicUrl(String listPicUrl) {
                this.listPicUrl = listPicUrl;
            }

            public String getDetailPicUrl() {
                return detailPicUrl;
            }

            public void setDetailPicUrl(String detailPicUrl) {
                this.detailPicUrl = detailPicUrl;
            }

        }

    }

}

