/*
 * Holds a parsed sales-ranking reply. A status code and message wrap a Result, which pairs the
 * caller's own rank, total and avatar with the list of ranked entries. Every ranking value arrives
 * as a string, so any numeric sorting or summing is left to whoever reads it. The class adds no
 * parsing, defaults or checks, and each field stays null until a setter or the deserializer fills
 * it.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

/**
 * Sales ranking (/distribute/ranking/list) with the caller's own rank.
 */
public class SaleRankListData {
    /**
     * Boxed Integer rather than int, so a reply without a code leaves it null instead of 0, and
     * unboxing it unchecked would throw.
     */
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
         * The caller's own position and total are kept apart from rankList; as strings they hold
         * whatever text the server sends.
         */
        private String rank;
        private String allPrice;
        private String avatar;
        /**
         * Entries stay in the order they were set; nothing here sorts or copies the list.
         */
        private List<SaleRankingList> rankList;

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(String allPrice) {
            this.allPrice = allPrice;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<SaleRankingList> getRankList() {
            return rankList;
        }

        public void setRankList(List<SaleRankingList> rankList) {
            this.rankList = rankList;
        }

        /**
         * One ranked seller with no rank number of its own, so its position comes only from its
         * index in rankList.
         */
        public static class SaleRankingList {
            private String name;
            private String avatar;
            private String allPrice;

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

            public String getAllPrice() {
                return allPrice;
            }

            public void setAllPrice(String allPrice) {
                this.allPrice = allPrice;
            }
        }
    }
}
