/*
 * Carries one reply as a three-level tree: the top object holds a status code and message next to
 * a result, the result wraps a list of orders, and each order wraps a list of its items. Every
 * level is a plain mutable holder with no logic. Every nested class implements Serializable,
 * because Java serialization throws NotSerializableException on any reachable object that does
 * not. No serialVersionUID is declared, so the runtime derives one from the class shape, and
 * adding or removing a field changes it.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /order/list reply: one page of the user's orders.
 */
public class MyOrderListBean implements Serializable {

    /**
     * Defaults to 0 when never set, so a 0 here cannot tell a missing code from a real 0.
     */
    private int code;
    private String msg;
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

    public static class ResultBean implements Serializable {

        /**
         * Null when never set, and it may also be empty, so a loop over it needs a null check
         * first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * status: 500 unpaid, 610/620 paid, 710-740 done (shipped or not), 810-870 closed.
         */
        public static class ListBean implements Serializable {

            /**
             * Boxed Integer, so it can hold null; passing it where an int is expected unboxes it
             * and throws NullPointerException when it is null.
             */
            private Integer orderID;
            /**
             * Compared as a plain number against the codes listed above; for example 720 lies in
             * 710-740, while 615 matches none of the listed values.
             */
            private int status;
            private String productType;
            /**
             * Amount kept as text, so any sum or comparison has to parse it first.
             */
            private String payment;
            private Integer num;
            private String customerID;
            /**
             * The items of this one order; each holds only display text and a picture link.
             */
            private List<ItemList> itemList;

            public Integer getOrderID() {
                return orderID;
            }

            public void setOrderID(Integer orderID) {
                this.orderID = orderID;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public String getPayment() {
                return payment;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            public String getCustomerID() {
                return customerID;
            }

            public void setCustomerID(String customerID) {
                this.customerID = customerID;
            }

            public List<ItemList> getItemList() {
                return itemList;
            }

            public void setItemList(List<ItemList> itemList) {
                this.itemList = itemList;
            }

            public static class ItemList implements Serializable {

                private String name;
                private String label;
                private String detailPicUrl;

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

                public String getDetailPicUrl() {
                    return detailPicUrl;
                }

                public void setDetailPicUrl(String detailPicUrl) {
                    this.detailPicUrl = detailPicUrl;
                }
            }
        }
    }
}
