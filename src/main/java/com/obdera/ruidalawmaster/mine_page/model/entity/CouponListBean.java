/*
 * Holds one coupon-list response as a status code, a message and a list of coupon records, with
 * plain getters and setters and no logic. The outer bean and each Result both implement
 * Serializable, so a whole response or a single coupon can go into a Bundle or Intent extra. Java
 * serialization also needs the List instance that is set to be serializable.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

import java.io.Serializable;
import java.util.List;

public class CouponListBean implements Serializable {

    private Integer code;
    private String msg;
    /**
     * Null until set. getResult returns this same list, so changes made through it change the
     * bean.
     */
    private List<Result> result;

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

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * One coupon record. Money amounts and the expiry date are stored as strings, so any
     * arithmetic or date comparison must parse them first.
     */
    public static class Result implements Serializable {

        private String name;
        private Integer userCouponID;
        private Boolean isAllowStackable;
        private String satisfyMoney;
        private String info;
        private String expiryDate;
        private String subtractMoney;
        private Integer couponID;
        private String fitProduct;

        /**
         * Boxed like the other Boolean flags, so it is null until set, and unboxing it in a
         * condition would then throw. Its accessors are named getAboutExpiry and setAboutExpiry,
         * not getIsAboutExpiry as isAllowStackable's are.
         */
        private Boolean isAboutExpiry;

        public Boolean getAboutExpiry() {
            return isAboutExpiry;
        }

        public void setAboutExpiry(Boolean aboutExpiry) {
            isAboutExpiry = aboutExpiry;
        }

        /**
         * A primitive, so it starts false and is never null, unlike the boxed fields. It holds a
         * selection state that setChoose can toggle.
         */
        private boolean isChoose;

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getSatisfyMoney() {
            return satisfyMoney;
        }

        public void setSatisfyMoney(String satisfyMoney) {
            this.satisfyMoney = satisfyMoney;
        }

        public Boolean getIsAllowStackable() {
            return isAllowStackable;
        }

        public void setIsAllowStackable(Boolean isAllowStackable) {
            this.isAllowStackable = isAllowStackable;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getUserCouponID() {
            return userCouponID;
        }

        public void setUserCouponID(Integer userCouponID) {
            this.userCouponID = userCouponID;
        }

        public String getSubtractMoney() {
            return subtractMoney;
        }

        public void setSubtractMoney(String subtractMoney) {
            this.subtractMoney = subtractMoney;
        }

        public Integer getCouponID() {
            return couponID;
        }

        public void setCouponID(Integer couponID) {
            this.couponID = couponID;
        }

        public String getFitProduct() {
            return fitProduct;
        }

        public void setFitProduct(String fitProduct) {
            this.fitProduct = fitProduct;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
