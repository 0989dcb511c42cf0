/*
 * Holds one response listing promotable product types: code and msg, then result as a list of
 * Result entries, each an int type and a display name.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

/**
 * Product types that can be promoted (/distribute/promote/product/type).
 */
public class ProductTabsData {
    private Integer code;
    private String msg;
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

    public static class Result {
        /**
         * type is a raw int that defaults to 0 when not set, so a real 0 and a missing value read
         * the same.
         */
        private int type;
        private String name;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
