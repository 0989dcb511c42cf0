/*
 * Holds a parsed reply listing showcase templates: a status code, a message and a list of Result
 * entries, each with a template's id, name, icon and product count. WorkerInfoData reuses
 * TemplateData.Result for its own list, so a field change here changes how both replies parse.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;

/**
 * Showcase templates of a distributor (/distribute/template/list).
 */
public class TemplateData {
    private Integer code;
    private String msg;
    /**
     * Stays null unless the reply or a setter supplies it; no empty default is provided.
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
         * Primitive int, so a missing id reads as 0 and cannot be told apart from a real 0.
         */
        private int templateID;
        private String name;
        private String icon;
        /**
         * Also primitive, so an absent count reads as 0 products.
         */
        private int productNum;

        public int getTemplateID() {
            return templateID;
        }

        public void setTemplateID(int templateID) {
            this.templateID = templateID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getProductNum() {
            return productNum;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }
    }
}
