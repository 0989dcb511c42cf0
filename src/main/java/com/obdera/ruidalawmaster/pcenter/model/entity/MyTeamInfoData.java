/*
 * Holds one response describing a leader's team: code and msg, then a Result with one Team summary
 * and a list of Distributor members. Team carries the name, the creation time, and the lifetime
 * and monthly amount and commission, all as text; each Distributor carries an int id, profile text
 * and int counts of customers, shares and orders, plus commission and amount as text. Accessors
 * only store and return values, so nothing here ties the Team totals to the sum of the members'
 * figures.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

/**
 * The leader's team and its members (/distribute/team/detail).
 */
public class MyTeamInfoData {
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
         * team and distributor are independent fields; either may be null while the other is set,
         * so readers must check both.
         */
        private Team team;
        /**
         * The list of members is named distributor in the singular; getDistributor returns that
         * same list, not a copy, so edits show through.
         */
        private List<Distributor> distributor;

        public Team getTeam() {
            return team;
        }

        public void setTeam(Team team) {
            this.team = team;
        }

        public List<Distributor> getDistributor() {
            return distributor;
        }

        public void setDistributor(List<Distributor> distributor) {
            this.distributor = distributor;
        }

        public static class Team {
            private String name;
            /**
             * createTime is text and is not parsed, so comparing two creation times needs parsing
             * by the caller.
             */
            private String createTime;
            /**
             * All four money figures are strings, e.g. "1200.00"; to check monthAmount against
             * totalAmount, parse both first, since string comparison puts "900" after "1200".
             */
            private String totalAmount;
            private String totalCommission;
            private String monthAmount;
            private String monthCommission;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getTotalCommission() {
                return totalCommission;
            }

            public void setTotalCommission(String totalCommission) {
                this.totalCommission = totalCommission;
            }

            public String getMonthAmount() {
                return monthAmount;
            }

            public void setMonthAmount(String monthAmount) {
                this.monthAmount = monthAmount;
            }

            public String getMonthCommission() {
                return monthCommission;
            }

            public void setMonthCommission(String monthCommission) {
                this.monthCommission = monthCommission;
            }
        }

        public static class Distributor {
            /**
             * id is a primitive int, so a member without one reads as 0.
             */
            private int id;
            private String name;
            private String avatar;
            private String createTime;
            /**
             * customer, share and order are int counts that default to 0; only commission and
             * amount are text.
             */
            private int customer;
            private int share;
            private int order;
            /**
             * A member's commission and amount are strings like the Team figures and are never
             * summed or parsed here.
             */
            private String commission;
            private String amount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCustomer() {
                return customer;
            }

            public void setCustomer(int customer) {
                this.customer = customer;
            }

            public int getShare() {
                return share;
            }

            public void setShare(int share) {
                this.share = share;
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
        }
    }
}
