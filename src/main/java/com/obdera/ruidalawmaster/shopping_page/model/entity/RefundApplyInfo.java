/*
 * Holds the reply describing one order item's refund: a status code and message around a result.
 * That result carries the refund state, the entered reason, amounts, texts, a display flag and the
 * product the refund concerns. All amounts are strings, so any check such as a requested refund
 * not exceeding maxAmount has to parse them first. Every level implements Serializable for Java
 * serialization, and nothing here validates or computes.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;

/**
 * /order/refund/info reply: the refund state of one order item.
 */
public class RefundApplyInfo implements Serializable {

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

    /**
     * status: 4/5 may apply, 8/9 in review, 11 refunded, 6/7 refused, 21 withdrawn.
     */
    public static class ResultBean implements Serializable {

        /**
         * An int compared against the listed codes; it defaults to 0, which is none of them. The
         * codes are not ordered by progress, since 6 and 7 mean refused while 8 and 9 mean in
         * review, so a range check such as status > 5 does not pick out one stage.
         */
        private int status;
        private String customerID;
        /**
         * reason, remark and tips are free text kept as received.
         */
        private String reason;
        /**
         * Kept as text, so nothing here compares amounts; for example, a refundAmount of "30.00"
         * against a maxAmount of "25.00" only shows as larger after both are parsed.
         */
        private String refundAmount;
        private String remark;
        private String tips;
        private String maxAmount;
        /**
         * Also text, and nothing here adds it to maxAmount or keeps it out.
         */
        private String postFee;
        /**
         * Read through isShowRefund() but written through setIsShowRefund(); false when never set.
         */
        private boolean isShowRefund;
        private Product product;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCustomerID() {
            return customerID;
        }

        public void setCustomerID(String customerID) {
            this.customerID = customerID;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(String maxAmount) {
            this.maxAmount = maxAmount;
        }

        public String getPostFee() {
            return postFee;
        }

        public void setPostFee(String postFee) {
            this.postFee = postFee;
        }

        public boolean isShowRefund() {
            return isShowRefund;
        }

        public void setIsShowRefund(boolean isShowRefund) {
            this.isShowRefund = isShowRefund;
        }

        public Product getProduct() {
            return product;
        }

        public void setProduct(Product product) {
            this.product = product;
        }

        public static class Product implements Serializable {

            private String name;
            private String label;
            private String price;
            /**
             * price and paymentPrice are separate texts, and the gap between them is not computed
             * here.
             */
            private String paymentPrice;
            /**
             * Boxed, so it may be null; unboxing a null num throws NullPointerException.
             */
            private Integer num;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPaymentPrice() {
                return paymentPrice;
            }

            public void setPaymentPrice(String paymentPrice) {
                this.paymentPrice = paymentPrice;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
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
