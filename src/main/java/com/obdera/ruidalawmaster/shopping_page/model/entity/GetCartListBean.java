/*
 * Holds the cart reply. ResultBean pairs cartList, a list of CartListBean groups each holding
 * ListBean product rows, with an AmountBean of totals over the checked rows. Each row carries
 * product details, list and estimated prices, quantity, a maximum quantity and the checked and
 * stop-sale flags. All counts and flags are primitives, so unset values read as 0 or false, not
 * null. Nothing here updates the totals when a row's flags or quantity change.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /cart/list reply: the cart grouped by product kind, with the checked totals.
 */
public class GetCartListBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null when never set, so check it before reading cartList or amount.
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

    public static class ResultBean implements Serializable {

        /**
         * Rows sit inside groups; groups of 2 and 3 rows give 5 rows in all, found by summing each
         * group's list size.
         */
        private List<CartListBean> cartList;
        /**
         * Null when never set, even when cartList has rows.
         */
        private AmountBean amount;

        public List<CartListBean> getCartList() {
            return cartList;
        }

        public void setCartList(List<CartListBean> cartList) {
            this.cartList = cartList;
        }

        public AmountBean getAmount() {
            return amount;
        }

        public void setAmount(AmountBean amount) {
            this.amount = amount;
        }

        /**
         * One group: name is the kind label (直播课, 面授课, 图书) or 已下架商品 for off-shelf items.
         */
        public static class CartListBean implements Serializable {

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
             * theirPrice is the estimated price after coupons; empty when there is none.
             */
            public static class ListBean implements Serializable {

                /**
                 * An Integer, so it is null when never set and must be checked before unboxing.
                 */
                private Integer productID;
                private String productName;
                private String secondTitle;
                private String productImg;
                /**
                 * Both prices are text; parse them before comparing, e.g. new
                 * BigDecimal("99.00").compareTo(new BigDecimal("89.00")) is positive.
                 */
                private String price;
                /**
                 * It can be empty, so test isEmpty() (and null) before parsing; new BigDecimal("")
                 * throws NumberFormatException.
                 */
                private String theirPrice;
                /**
                 * Nothing here keeps num within maxBuyNum; num 3 with maxBuyNum 2 is stored as
                 * given, and both read 0 when unset.
                 */
                private int num;
                private int maxBuyNum;
                /**
                 * Reads false when unset. Setting it here does not change checkedNum or the
                 * amounts in AmountBean.
                 */
                private boolean isChecked;
                /**
                 * Reads false when unset; it is independent of which group the row sits in, since
                 * nothing here ties it to the group name.
                 */
                private boolean isStopSale;

                public Integer getProductID() {
                    return productID;
                }

                public void setProductID(Integer productID) {
                    this.productID = productID;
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

                public String getTheirPrice() {
                    return theirPrice;
                }

                public void setTheirPrice(String theirPrice) {
                    this.theirPrice = theirPrice;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getMaxBuyNum() {
                    return maxBuyNum;
                }

                public void setMaxBuyNum(int maxBuyNum) {
                    this.maxBuyNum = maxBuyNum;
                }

                public boolean isChecked() {
                    return isChecked;
                }

                public void setIsChecked(boolean isChecked) {
                    this.isChecked = isChecked;
                }

                public boolean isStopSale() {
                    return isStopSale;
                }

                public void setIsStopSale(boolean isStopSale) {
                    this.isStopSale = isStopSale;
                }
            }
        }

        /**
         * Totals of the checked items; money values are strings with two decimals.
         */
        public static class AmountBean implements Serializable {

            /**
             * Read from the reply, not recomputed from the rows' isChecked flags, so it can differ
             * from counting them; it is 0 when unset.
             */
            private int checkedNum;
            private String totalAmount;
            private String couponAmount;
            private String subtractAmount;
            /**
             * Text like the other totals; nothing here checks that it equals totalAmount minus the
             * other amounts.
             */
            private String afterAmount;

            public int getCheckedNum() {
                return checkedNum;
            }

            public void setCheckedNum(int checkedNum) {
                this.checkedNum = checkedNum;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getCouponAmount() {
                return couponAmount;
            }

            public void setCouponAmount(String couponAmount) {
                this.couponAmount = couponAmount;
            }

            public String getSubtractAmount() {
                return subtractAmount;
            }

            public void setSubtractAmount(String subtractAmount) {
                this.subtractAmount = subtractAmount;
            }

            public String getAfterAmount() {
                return afterAmount;
            }

            public void setAfterAmount(String afterAmount) {
                this.afterAmount = afterAmount;
            }
        }
    }
}
