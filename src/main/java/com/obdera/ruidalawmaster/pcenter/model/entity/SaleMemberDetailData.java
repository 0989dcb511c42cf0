/*
 * Holds one response describing a single team member: code and msg, then one Result with name,
 * phone and avatar text, an int role, commission and amount as text, and an int customer count.
 * Accessors store and return values unchanged.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

/**
 * One team member (/distribute/distributor/detail).
 */
public class SaleMemberDetailData {
    private Integer code;
    private String msg;
    /**
     * result is null until set, so callers must check it before reading any member field.
     */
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
        private String name;
        private String phone;
        private String avatar;
        /**
         * role is a raw int code whose values this class does not interpret; it reads as 0 when
         * not set.
         */
        private int role;
        private String commission;
        /**
         * customer is an int count, while commission and amount are strings that must be parsed
         * before they are used as numbers.
         */
        private int customer;
        private String amount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public int getCustomer() {
            return customer;
        }

        public void setCustomer(int customer) {
            this.customer = customer;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
