/*
 * Holds the parsed after-sale list reply: a status code, a message and a list of Result entries,
 * one per order item with a request. Each entry carries the item id, kind and request status, plus
 * the product name, subtitle, image, price and quantity. The classes are plain holders with
 * getters and setters and no logic, so any rule about values depends on whoever fills them.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /order/refund/list reply: the after-sale requests of an order.
 */
public class AfterSaleListBean implements Serializable {

    /**
     * A primitive int, so if setCode is never called the code reads as 0 rather than failing.
     */
    private int code;
    private String msg;
    /**
     * Stays null if never set, which a caller looping over it must tell apart from an empty list.
     */
    private List<Result> result;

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

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * type: 2 live, 4 face-to-face, 5 book. status: 8/9 in review, 11 refunded, 6/7 refused, 21 withdrawn.
     */
    public static class Result implements Serializable {

        /**
         * An Integer, so it is null when never set, and unboxing it to int without a check throws
         * NullPointerException.
         */
        private Integer orderItemID;
        /**
         * type and status are primitive ints, so an unset value reads as 0, which is none of the
         * listed codes.
         */
        private int type;
        private int status;
        private String productName;
        private String secondTitle;
        private String productImg;
        /**
         * Kept as text; parse it, for example with new BigDecimal("19.90"), before doing any
         * arithmetic.
         */
        private String price;
        private Integer num;

        public Integer getOrderItemID() {
            return orderItemID;
        }

        public void setOrderItemID(Integer orderItemID) {
            this.orderItemID = orderItemID;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSecondTitle() {
            return secondTitle;
        }

        public void setSecondTitle(String secondTitle) {
            this.secondTitle = secondTitle;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }
    }
}
