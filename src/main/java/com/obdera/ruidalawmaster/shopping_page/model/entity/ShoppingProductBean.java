/*
 * Holds one page of a product listing: a status code and message around a result with the overall
 * count and the entries of this page. Each entry carries only what a list cell shows: a boxed id,
 * text name, label and price, a boxed sales count and a picture link. Every level implements
 * Serializable and there is no logic, so paging decisions are left to whoever reads total and
 * list.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /product/lives, /product/books and /product/faces reply: one page of products.
 */
public class ShoppingProductBean implements Serializable {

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

    /**
     * total is the number of products over all pages.
     */
    public static class Result implements Serializable {

        /**
         * Compare it with the number of entries already loaded to know whether more pages remain:
         * with a total of 45 and pages of 10, four loads give 40, so one more page of 5 is left.
         * Boxed, so it is null when absent.
         */
        private Integer total;
        private List<ListBean> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private Integer productID;
            private String name;
            private String label;
            /**
             * Price is text, so sorting by it needs parsing, since "100" sorts before "99" as a
             * string.
             */
            private String price;
            private Integer sales;
            private String listPicUrl;

            public Integer getProductID() {
                return productID;
            }

            public void setProductID(Integer productID) {
                this.productID = productID;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public Integer getSales() {
                return sales;
            }

            public void setSales(Integer sales) {
                this.sales = sales;
            }

            public String getListPicUrl() {
                return listPicUrl;
            }

            public void setListPicUrl(String listPicUrl) {
                this.listPicUrl = listPicUrl;
            }
        }
    }
}
