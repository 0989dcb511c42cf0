/*
 * Holds one response describing a single customer: code and msg, then one Result with profile
 * text, an int order count, commission and amount as strings, and a stared flag. Accessors only
 * store and return values.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

/**
 * One customer (/distribute/customer/detail).
 */
public class MyCustomerDetailData {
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
        private String nick;
        private String avatar;
        private String phone;
        /**
         * order is a primitive int count, so a missing value reads as 0.
         */
        private int order;
        /**
         * commission and amount are text, not numbers, so comparing them as strings puts "100"
         * before "20"; parse them before any arithmetic or sorting.
         */
        private String commission;
        private String amount;
        /**
         * The boolean getter is named isStared, so bean-style access sees a property called
         * stared; it is false until set.
         */
        private boolean stared;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public boolean isStared() {
            return stared;
        }

        public void setStared(boolean stared) {
            this.stared = stared;
        }
    }
}
