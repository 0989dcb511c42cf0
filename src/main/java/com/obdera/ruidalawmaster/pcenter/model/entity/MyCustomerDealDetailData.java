/*
 * Holds one response with a customer's orders: code and msg, then a Result with an Integer total
 * and a list of OrderList entries. Each entry mixes int identifiers and codes with amounts and
 * times kept as text, including refund fields next to payment fields. Accessors store and return
 * values unchanged, so no rule ties refundAmount to payment or refundTime to payTime.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

/**
 * Orders of one customer (/distribute/customer/order).
 */
public class MyCustomerDealDetailData {
    /**
     * This Integer code belongs to the envelope; OrderList has its own String code field, and the
     * two share only a name.
     */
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

    public static class Result {
        /**
         * total sits beside orderList and is not derived from it, so it may differ from
         * orderList.size(); a null total throws when unboxed.
         */
        private Integer total;
        private List<OrderList> orderList;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<OrderList> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderList> orderList) {
            this.orderList = orderList;
        }

        public static class OrderList {
            private int id;
            /**
             * The order's code is a String, unlike the envelope's Integer code, so getCode on the
             * two classes returns different types.
             */
            private String code;
            private String name;
            /**
             * status, channel, type and payway are raw int codes; this class gives their values no
             * meaning, and one that is absent reads as 0.
             */
            private int status;
            private String payment;
            private String rcode;
            /**
             * Refund amount and time are strings like payment and are stored as given, null
             * included; nothing here compares them with payment or payTime.
             */
            private String refundAmount;
            private String refundTime;
            private String payTime;
            private int channel;
            private int type;
            private int payway;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getPayment() {
                return payment;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public String getRcode() {
                return rcode;
            }

            public void setRcode(String rcode) {
                this.rcode = rcode;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            public String getRefundTime() {
                return refundTime;
            }

            public void setRefundTime(String refundTime) {
                this.refundTime = refundTime;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getPayway() {
                return payway;
            }

            public void setPayway(int payway) {
                this.payway = payway;
            }
        }
    }
}
