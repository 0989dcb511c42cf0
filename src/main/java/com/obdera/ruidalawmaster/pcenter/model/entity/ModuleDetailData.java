/*
 * Holds one response listing a showcase template's products: code and msg, then result as a list
 * of Result entries rather than a wrapper with a total. Each entry carries three int identifiers,
 * a name, price and commission as strings, and a picture URL. Accessors only store and return
 * values, with no checks or copies.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

/**
 * Products of one showcase template (/distribute/template/product/list).
 */
public class ModuleDetailData {
    private Integer code;
    private String msg;
    /**
     * result is returned by reference, so code that edits the returned list changes this object;
     * it is null until set, not empty.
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

    public static class Result {
        /**
         * The three ids are primitive ints, so one that was never set reads as 0 and can't be told
         * apart from a real 0.
         */
        private int templateProductID;
        private int productID;
        private int distributeProductID;
        private String name;
        /**
         * price and commission are text such as "9.90"; any arithmetic must parse them first, and
         * parsing fails on null or non-numeric text.
         */
        private String price;
        private String commission;
        private String listPicUrl;

        public int getTemplateProductID() {
            return templateProductID;
        }

        public void setTemplateProductID(int templateProductID) {
            this.templateProductID = templateProductID;
        }

        public int getProductID() {
            return productID;
        }

        public void setProductID(int productID) {
            this.productID = productID;
        }

        public int getDistributeProductID() {
            return distributeProductID;
        }

        public void setDistributeProductID(int distributeProductID) {
            this.distributeProductID = distributeProductID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getListPicUrl() {
            return listPicUrl;
        }

        public void setListPicUrl(String listPicUrl) {
            this.listPicUrl = listPicUrl;
        }
    }
}
