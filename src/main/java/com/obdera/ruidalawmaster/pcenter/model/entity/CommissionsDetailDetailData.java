/*
 * Bean for one batch's order list, in the code/msg/result envelope. The result gives a total and
 * the orders. Each order carries buyer, product, payment and commission figures. Numeric codes are
 * ints, and money amounts are text.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

/**
 * Orders of one payout batch (/distribute/commission/issue/detail).
 */
public class CommissionsDetailDetailData {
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
         * Integer, so it is null when missing. The value is read from the reply, not counted from
         * orderList.
         */
        private Integer total;
        /**
         * Null when the key is missing, so check it before iterating.
         */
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

        /**
         * status 2 = refunded; commissionType 1 = a percentage, else a fixed amount; payType 1
         * WeChat, 2 Alipay.
         */
        public static class OrderList {
            private String nickName;
            private String productName;
            /**
             * The int fields default to 0 when the reply omits them. Under the class's codes, that
             * makes status 0 not refunded, commissionType 0 a fixed amount, and payType 0 neither
             * WeChat nor Alipay.
             */
            private int productType;
            private int status;
            private int commissionType;
            /**
             * Read as a percentage only when commissionType is 1.
             */
            private String commissionScale;
            private String payment;
            /**
             * Amounts are strings as sent. For example, payment "100.00" minus refundFee "20.00"
             * needs both converted to numbers first.
             */
            private String refundFee;
            private String commission;
            /**
             * Text as the server sends it; nothing here parses it.
             */
            private String createTime;
            private int payType;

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

            public int getProductType() {
                return productType;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public String getPayment() {
                return payment;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public String getRefundFee() {
                return refundFee;
            }

            public void setRefundFee(String refundFee) {
                this.refundFee = refundFee;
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

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }
        }
    }
}
