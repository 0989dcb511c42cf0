/*
 * Holds one page of a distributor's customers: code and msg, then a Result with an Integer total
 * and a customerList of CustomerList rows. Each row has an int uId, profile text, first-bind and
 * last-pay times as text, an int order count, an amount and a status string. Accessors store and
 * return values as given, with no checks or copies.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

/**
 * One page of the distributor's customers (/distribute/distributor/customer).
 */
public class MyCustomersData {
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
         * total is set independently of customerList, so nothing here makes it equal
         * customerList.size(); a null total throws on unboxing.
         */
        private Integer total;
        private List<CustomerList> customerList;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<CustomerList> getCustomerList() {
            return customerList;
        }

        public void setCustomerList(List<CustomerList> customerList) {
            this.customerList = customerList;
        }

        public static class CustomerList {
            /**
             * The accessors for uId are getuId and setuId, which keep the field's lower-case first
             * letter; renaming the field means renaming both.
             */
            private int uId;
            private String nick;
            private String avatar;
            private String firstBindTime;
            /**
             * Both times stay as text and are never parsed here, so a null lastPayTime is passed
             * on unchanged.
             */
            private String lastPayTime;
            private int orders;
            private String amount;
            /**
             * status is a String here, unlike the int status codes in the order classes of this
             * package.
             */
            private String status;

            public int getuId() {
                return uId;
            }

            public void setuId(int uId) {
                this.uId = uId;
            }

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

            public String getFirstBindTime() {
                return firstBindTime;
            }

            public void setFirstBindTime(String firstBindTime) {
                this.firstBindTime = firstBindTime;
            }

            public String getLastPayTime() {
                return lastPayTime;
            }

            public void setLastPayTime(String lastPayTime) {
                this.lastPayTime = lastPayTime;
            }

            public int getOrders() {
                return orders;
            }

            public void setOrders(int orders) {
                this.orders = orders;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
