/*
 * Holds a status code and message plus a nested picParamBean with a file server URL and three
 * further string values. Unlike CouponListBean, code is a String here, so it must be compared with
 * equals rather than ==. Neither class implements Serializable.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

public class UploadFileServerUrlData {

    private String code;
    private String msg;
    private picParamBean picParam;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public picParamBean getPicParam() {
        return picParam;
    }

    public void setPicParam(picParamBean picParam) {
        this.picParam = picParam;
    }

    /**
     * All four fields are unchecked strings. picParam is null until set, so callers must test it
     * before reading fileServerUrl.
     */
    public static class picParamBean {

        private String fileServerUrl;
        private String origin;
        private String securecode;
        private String time;

        public String getFileServerUrl() {
            return fileServerUrl;
        }

        public void setFileServerUrl(String fileServerUrl) {
            this.fileServerUrl = fileServerUrl;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getSecurecode() {
            return securecode;
        }

        public void setSecurecode(String securecode) {
            this.securecode = securecode;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
