/*
 * Holds the order-detail reply. ResultBean carries the order's ids, status, times, pay type, trade
 * number and seconds left to pay. It also holds a receiver Address, an Amount breakdown and
 * productList groups of ListBean items. Each item has its own ids, prices, quantity, picture and
 * after-sale state through refundID and isShowRefund. No class here validates or derives any
 * value, so amounts, times and flags are exactly as set.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /order/detail reply.
 */
public class MyOrderDetailsInfo implements Serializable {

    private int code;
    private String msg;
    /**
     * Null when never set, so check it before reading any order field.
     */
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
     * surplusTime is the number of seconds left to pay an unpaid order.
     * payType: 1 WeChat, 2 Alipay, 5 free.
     */
    public static class ResultBean implements Serializable {

        /**
         * orderID is a numeric Integer and orderIDCode a separate string; nothing here keeps them
         * in step, and orderID is null when unset.
         */
        private Integer orderID;
        private String orderIDCode;
        /**
         * An Integer that is null when unset. Compare with equals or check for null first, since
         * comparing a null Integer to an int with == unboxes it and throws NullPointerException.
         */
        private Integer status;
        /**
         * Time values are plain strings; no format is enforced here, so any parsing must match
         * what the reply sends.
         */
        private String createTime;
        /**
         * A primitive int, so an unset value reads 0, which is none of the listed codes 1, 2 or 5.
         */
        private int payType;
        private String payTime;
        private String eduTradeNo;
        /**
         * A primitive int, unlike the Integer in CashDeskBean, so unset reads as 0, the same as no
         * time left. For example, 900 is 15 minutes (900 / 60).
         */
        private int surplusTime;
        private String customerID;
        /**
         * Null when never set; check it before reading the receiver fields.
         */
        private Address address;
        private Amount amount;
        /**
         * Groups again, not single items; reaching every ListBean takes a loop over groups and
         * then over each group's list.
         */
        private List<ProductList> productList;

        public Integer getOrderID() {
            return orderID;
        }

        public void setOrderID(Integer orderID) {
            this.orderID = orderID;
        }

        public String getOrderIDCode() {
            return orderIDCode;
        }

        public void setOrderIDCode(String orderIDCode) {
            this.orderIDCode = orderIDCode;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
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

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getEduTradeNo() {
            return eduTradeNo;
        }

        public void setEduTradeNo(String eduTradeNo) {
            this.eduTradeNo = eduTradeNo;
        }

        public int getSurplusTime() {
            return surplusTime;
        }

        public void setSurplusTime(int surplusTime) {
            this.surplusTime = surplusTime;
        }

        public String getCustomerID() {
            return customerID;
        }

        public void setCustomerID(String customerID) {
            this.customerID = customerID;
        }

        public Address getAddress() {
            return address;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        public Amount getAmount() {
            return amount;
        }

        public void setAmount(Amount amount) {
            this.amount = amount;
        }

        public List<ProductList> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductList> productList) {
            this.productList = productList;
        }

        public static class Address implements Serializable {

            private String receiverName;
            private String receiverPhone;
            /**
             * Here the receiver address is one string, unlike ConfirmOrderBean.Address, which
             * keeps province, city and area in separate fields.
             */
            private String receiverAddress;

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public String getReceiverPhone() {
                return receiverPhone;
            }

            public void setReceiverPhone(String receiverPhone) {
                this.receiverPhone = receiverPhone;
            }

            public String getReceiverAddress() {
                return receiverAddress;
            }

            public void setReceiverAddress(String receiverAddress) {
                this.receiverAddress = receiverAddress;
            }
        }

        public static class Amount implements Serializable {

            private String totalAmount;
            private String postFee;
            private String couponAmount;
            /**
             * Text like the other money fields. This Amount has adjustAmount and no
             * favourableAmount, unlike ConfirmOrderBean.Amount, so code written for one cannot
             * reuse the other's getters.
             */
            private String adjustAmount;
            /**
             * Nothing here checks it against the other four amounts; it is shown as set.
             */
            private String paymentAmount;

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getPostFee() {
                return postFee;
            }

            public void setPostFee(String postFee) {
                this.postFee = postFee;
            }

            public String getCouponAmount() {
                return couponAmount;
            }

            public void setCouponAmount(String couponAmount) {
                this.couponAmount = couponAmount;
            }

            public String getAdjustAmount() {
                return adjustAmount;
            }

            public void setAdjustAmount(String adjustAmount) {
                this.adjustAmount = adjustAmount;
            }

            public String getPaymentAmount() {
                return paymentAmount;
            }

            public void setPaymentAmount(String paymentAmount) {
                this.paymentAmount = paymentAmount;
            }
        }

        public static class ProductList implements Serializable {

            private String name;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * refundID is 0 while no after-sale request exists for the item.
             */
            public static class ListBean implements Serializable {

                /**
                 * Both ids are Integers, null when unset, and must be checked before unboxing.
                 */
                private Integer itemID;
                private Integer productID;
                private String name;
                private String label;
                private String price;
                /**
                 * A separate string from price; nothing here relates the two, so a difference
                 * between them is whatever the reply sent.
                 */
                private String paymentPrice;
                /**
                 * An Integer, so a missing quantity is null, not 0.
                 */
                private Integer num;
                private String detailPicUrl;
                /**
                 * A primitive int, so an item whose refundID was never set reads 0, the same as an
                 * item with no request; the two cases cannot be told apart.
                 */
                private int refundID;
                /**
                 * Reads false when unset and is stored apart from refundID; nothing here ties a
                 * true flag to a non-zero refundID.
                 */
                private boolean isShowRefund;

                public Integer getItemID() {
                    return itemID;
                }

                public void setItemID(Integer itemID) {
                    this.itemID = itemID;
                }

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

                public int getRefundID() {
                    return refundID;
                }

                public void setRefundID(int refundID) {
                    this.refundID = refundID;
                }

                public boolean getIsShowRefund() {
                    return isShowRefund;
                }

                public void setIsShowRefund(boolean isShowRefund) {
                    this.isShowRefund = isShowRefund;
                }
            }
        }
    }
}
