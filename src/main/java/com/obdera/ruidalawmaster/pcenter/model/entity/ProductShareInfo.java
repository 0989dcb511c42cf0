/*
 * Holds share data in the same outer shape used by the product classes: an integer code, a message
 * and one Result with URL strings, a second title, a page string and an integer category. Only
 * getSecondTitle adds logic.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

/**
 * @Description: 分享模块动态实体类
 */
public class ProductShareInfo {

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

        private String h5Url;
        private String shortUrl;
        private String wechatUrl;
        private String secondTitle;
        private String page;
        /**
         * An Integer here, while BookProductData and CourseProductData keep productCategory as a
         * String, so matching across them needs a conversion.
         */
        private Integer productCategory;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getSecondTitle() {
            // Maps an unset title to an empty string so callers can concatenate or display it
            // without a null check; other getters here still return null when unset.
            if (secondTitle == null) {
                return "";
            }
            return secondTitle;
        }

        public void setSecondTitle(String secondTitle) {
            this.secondTitle = secondTitle;
        }

        public String getShortUrl() {
            return shortUrl;
        }

        public void setShortUrl(String shortUrl) {
            this.shortUrl = shortUrl;
        }

        public String getWechatUrl() {
            return wechatUrl;
        }

        public void setWechatUrl(String wechatUrl) {
            this.wechatUrl = wechatUrl;
        }

        public Integer getProductCategory() {
            return productCategory;
        }

        public void setProductCategory(Integer productCategory) {
            this.productCategory = productCategory;
        }
    }
}
