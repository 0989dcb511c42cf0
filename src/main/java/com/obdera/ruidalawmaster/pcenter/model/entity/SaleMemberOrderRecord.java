/*
 * Holds one response with the orders of a team member's customers: code and msg, then a Result
 * with an Integer total and a list of Order rows. Each row has an int id, uid, status, channel and
 * payway, a name, and the payment, refund amount and times as text. Accessors store and return
 * values unchanged, so nothing here checks refunds against payment.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

/**
 * Orders of a team member's customers (/distribute/distributor/order).
 */
public class SaleMemberOrderRecord {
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
         * total is boxed and set apart from the list, so it may be null or differ from
         * order.size().
         */
        private Integer total;
        /**
         * The list field is named order, with accessors getOrder and setOrder; it is returned by
         * reference, so edits to it change this object.
         */
        private List<Order> order;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<Order> getOrder() {
            return order;
        }

        public void setOrder(List<Order> order) {
            this.order = order;
        }

        public static class Order {
            private int id;
            /**
             * uid is an int, unlike the String userID in PerformanceStatisticsData, so matching
             * rows across the two needs a conversion.
             */
            private int uid;
            private String name;
            /**
             * status, channel and payway are raw int codes that default to 0; this class gives
             * their values no meaning.
             */
            private int status;
            private String payment;
            /**
             * refundAmount and refundTime are text stored as given, possibly null; comparing
             * refundAmount with payment needs both parsed as numbers.
             */
            private String refundAmount;
            private String payTime;
            private String refundTime;
            private int channel;
            private int payway;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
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

            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public String getRefundTime() {
                return refundTime;
            }

            public void setRefundTime(String refundTime) {
                this.refundTime = refundTime;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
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
