/*
 * Carries one page of a teacher's products as result.total and result.list. Its ListBean items
 * have the same seven fields as each product class in TeacherDetailInfoBean. One ListBean type
 * serves every kind, and the items carry no kind field, so the kind can't be read from the items
 * themselves.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.kaoyan;

import java.util.List;

/**
 * Paged products of one kind taught by a teacher.
 */
public class TeacherDetailMoreDataBean {

    private int code;
    private String msg;
    /**
     * Null when no page was stored, so check it before reading total or list.
     */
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
         * Primitive int here, unlike the Integer totals of the group and news lists: it never
         * reads as null, but a missing total reads as 0, the same as an empty result.
         */
        private int total;
        /**
         * May be null; list.size() can be smaller than total, and nothing here keeps the two in
         * step.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String productId;
            private String name;
            private String label;
            private int sales;
            /**
             * Text, so sorting by it compares strings: "100" sorts before "20"; parse it to order
             * by value.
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

