/*
 * Holds the confirm-order reply as one tree under Result. The goods come as named ProductList
 * groups of Product rows, beside an Amount with the money breakdown, a Coupon with the chosen user
 * coupon id and an Address to ship to. Every nested class implements Serializable, which Java
 * requires of each object reachable from a serialized instance. A nested type added without it
 * would make serializing the whole reply throw NotSerializableException. Nothing here computes or
 * checks values.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /order/confirm reply: the goods, prices, best coupon and default address of the order being placed.
 */
public class ConfirmOrderBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null when never set, so callers must check it before reading goods, amounts, coupon or
     * address.
     */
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

    public static class Result implements Serializable {

        /**
         * Holds groups, not single products: each ProductList has a name and its own list, so
         * showing all goods takes a loop over groups and then over each group's list.
         */
        private List<ProductList> productList;
        /**
         * Null when never set; each of its five fields is a separate string, and nothing here
         * makes them add up.
         */
        private Amount amount;
        /**
         * May be null when never set, in which case there is no userCouponID to read.
         */
        private Coupon coupon;
        /**
         * Null when never set; Result.getAddress() returns this object, while Address.getAddress()
         * returns a string.
         */
        private Address address;

        public List<ProductList> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductList> productList) {
            this.productList = productList;
        }

        public Amount getAmount() {
            return amount;
        }

        public void setAmount(Amount amount) {
            this.amount = amount;
        }

        public Coupon getCoupon() {
            return coupon;
        }

        public void setCoupon(Coupon coupon) {
            this.coupon = coupon;
        }

        public Address getAddress() {
            return address;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        public static class ProductList implements Serializable {

            private String name;
            private List<Product> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<Product> getList() {
                return list;
            }

            public void setList(List<Product> list) {
                this.list = list;
            }

            public static class Product implements Serializable {

                private String name;
                private String label;
                /**
                 * Text like every money value here. A line total needs both parsed, e.g. new
                 * BigDecimal("25.00") times 2 from num gives 50.00.
                 */
                private String price;
                /**
                 * An Integer, so it is null when unset and must be checked before unboxing or
                 * multiplying.
                 */
                private Integer num;
                /**
                 * Stored as given; nothing here checks that it is a usable picture address.
                 */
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

        /**
         * Money values are strings with two decimals.
         */
        public static class Amount implements Serializable {

            /**
             * These are text; to test for zero, parse first, e.g. new BigDecimal("0.00").signum()
             * == 0 is true, while comparing the string to "0" is false.
             */
            private String totalAmount;
            private String postFee;
            private String couponAmount;
            private String favourableAmount;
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

            public String getFavourableAmount() {
                return favourableAmount;
            }

            public void setFavourableAmount(String favourableAmount) {
                this.favourableAmount = favourableAmount;
            }

            public String getPaymentAmount() {
                return paymentAmount;
            }

            public void setPaymentAmount(String paymentAmount) {
                this.paymentAmount = paymentAmount;
            }
        }

        public static class Coupon implements Serializable {

            /**
             * An Integer, so an unset id is null and can be told apart from 0.
             */
            private Integer userCouponID;

            public Integer getUserCouponID() {
                return userCouponID;
            }

            public void setUserCouponID(Integer userCouponID) {
                this.userCouponID = userCouponID;
            }
        }

        public static class Address implements Serializable {

            /**
             * An Integer, so it is null when never set.
             */
            private Integer addressID;
            private String userName;
            private String mobilePhone;
            private String provinceName;
            private String cityName;
            private String areaName;
            /**
             * A string field inside Address that has the same name as Result's address object; it
             * is kept separate from provinceName, cityName and areaName, and nothing here joins
             * them.
             */
            private String address;
            /**
             * A primitive boolean, so an unset flag reads false, the same as a non-default
             * address.
             */
            private boolean isDefault;

            public Integer getAddressID() {
                return addressID;
            }

            public void setAddressID(Integer addressID) {
                this.addressID = addressID;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public boolean getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(boolean isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
