/*
 * Holds the orders credited to a distributor over a period: code and msg, then a Result with an
 * Integer total, two summary sums and a list of OrderList rows. Each row carries an int orderID, a
 * String userID, names, commission type and scale, status, payment, commission, times and two
 * trade numbers. Accessors store and return values unchanged, so the sums are never recomputed
 * from the rows and can be read without walking the list.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

/**
 * Orders credited to the distributor in a period (/distribute/distribute/order).
 */
public class PerformanceStatisticsData {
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
         * total is boxed and may be null; it is set apart from orderList, so orderList.size() and
         * total can differ.
         */
        private Integer total;
        /**
         * brokerageSum and saleSum are text totals supplied with the response; checking
         * brokerageSum against the rows' commission strings needs parsing, e.g. "3.50" and "1.50"
         * add to 5.00, whereas joining them as strings gives "3.501.50".
         */
        private String brokerageSum;
        private String saleSum;
        private List<OrderList> orderList;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public String getBrokerageSum() {
            return brokerageSum;
        }

        public void setBrokerageSum(String brokerageSum) {
            this.brokerageSum = brokerageSum;
        }

        public String getSaleSum() {
            return saleSum;
        }

        public void setSaleSum(String saleSum) {
            this.saleSum = saleSum;
        }

        public List<OrderList> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderList> orderList) {
            this.orderList = orderList;
        }

        public static class OrderList {
            /**
             * orderID is a primitive int that defaults to 0, while userID is a String, unlike the
             * int uid used in SaleMemberOrderRecord.
             */
            private int orderID;
            private String userID;
            private String nickName;
            private String productName;
            /**
             * commissionType is a raw int whose values this class does not interpret;
             * commissionScale beside it is text.
             */
            private int commissionType;
            private String commissionScale;
            /**
             * orderStatus is a String, unlike the int status in the other order classes of this
             * package, so code shared between them can't compare statuses directly.
             */
            private String orderStatus;
            private String payment;
            private String commission;
            private String createTime;
            /**
             * createTime and refundTime are text and never parsed here; refundTime is stored as
             * given, even when null.
             */
            private String refundTime;
            /**
             * eduTradeNo and tradeNo are two separate trade numbers held as strings; nothing here
             * links either of them to orderID.
             */
            private String eduTradeNo;
            private String tradeNo;

            public int getOrderID() {
                return orderID;
            }

            public void setOrderID(int orderID) {
                this.orderID = orderID;
            }

            public String getUserID() {
                return userID;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public int getCommissionType() {
                return commissionType;
            }

            public void setCommissionType(int commissionType) {
                this.commissionType = commissionType;
            }

            public String getCommissionScale() {
                return commissionScale;
            }

            public void setCommissionScale(String commissionScale) {
                this.commissionScale = commissionScale;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getPayment() {
                return payment;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getRefundTime() {
                return refundTime;
            }

            public void setRefundTime(String refundTime) {
                this.refundTime = refundTime;
            }

            public String getEduTradeNo() {
                return eduTradeNo;
            }

            public void setEduTradeNo(String eduTradeNo) {
                this.eduTradeNo = eduTradeNo;
            }

            public String getTradeNo() {
                return tradeNo;
            }

            public void setTradeNo(String tradeNo) {
                this.tradeNo = tradeNo;
            }
        }
    }
}
