/*
 * Holds the parsed data an order is created with, of which only the shipping address is modelled.
 * A code and message wrap a ResultBean holding one PostInfoBean. The address is Serializable, so
 * it can be passed between screens, for example as an Intent extra. All its fields are strings,
 * ids included, and nothing here checks or converts them. isDefault is a string here but a boolean
 * in GetReceiverAddressInfo.ListBean, so code moving an address between the two types must
 * translate it.
 */
package com.obdera.ruidalawmaster.personal.model.entities;

import java.io.Serializable;

/**
 * What an order is created with; the old screens use its shipping address (postInfo).
 */
public class CreateOrderInfoList {

    /**
     * Primitive int, so a reply without a code reads as 0.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Stays null unless the reply or a setter supplies it, so readers check before use.
         */
        private PostInfoBean postInfo;

        public PostInfoBean getPostInfo() {
            return postInfo;
        }

        public void setPostInfo(PostInfoBean postInfo) {
            this.postInfo = postInfo;
        }

        /** A shipping address; isDefault is "1" for the user's default address. */
        public static class PostInfoBean implements Serializable {

            /**
             * A fixed version id keeps serialized copies readable across builds while the fields
             * stay compatible; change it only on an incompatible change.
             */
            private static final long serialVersionUID = 1L;

            /**
             * Server id of the address. GetReceiverAddressInfo maps the key postHisID onto its own
             * addressid field instead.
             */
            private String postHisId;
            private String fullName;
            private String mobile;
            /**
             * Each region comes as both an id and a display name, so a screen can show the name
             * and send the id back without a lookup.
             */
            private String provinceID;
            private String provinceName;
            private String cityID;
            private String cityName;
            private String areaID;
            private String areaName;
            private String address;
            private String isDefault;

            public String getPostHisId() {
                return postHisId;
            }

            public void setPostHisId(String postHisId) {
                this.postHisId = postHisId;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProvinceID() {
                return provinceID;
            }

            public void setProvinceID(String provinceID) {
                this.provinceID = provinceID;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getCityID() {
                return cityID;
            }

            public void setCityID(String cityID) {
                this.cityID = cityID;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getAreaID() {
                return areaID;
            }

            public void setAreaID(String areaID) {
                this.areaID = areaID;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
