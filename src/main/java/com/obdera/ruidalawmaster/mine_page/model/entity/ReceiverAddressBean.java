/*
 * Holds the address list reply as plain data: result is a list of addresses. Each has a contact
 * name and mobile, a province, city and area given as id and name pairs, the street text and a
 * default flag. Accessors store and return values as given with no checks. The outer class
 * implements BasePresenterContract without adding any method for it, and unlike each address it is
 * not Serializable.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

import java.util.List;
import java.io.Serializable;
import com.obdera.ruidalawmaster.mvp.presenter.BasePresenterContract;

/**
 * Reply of /userAddress/list: the user's shipping addresses.
 */
public class ReceiverAddressBean implements BasePresenterContract {
    private int code;
    private String msg;
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One address; postHisID is its id. Passed between screens as a Serializable extra.
     */
    public static class ResultBean implements Serializable {
        /**
         * Every field of this class is a String or a Boolean, both Serializable, so an address
         * serializes whole with no transient handling.
         */
        private String postHisID;
        private String fullName;
        private String mobile;
        /**
         * Each region is carried twice, as id and as display name, and nothing keeps the pair
         * consistent: changing provinceID without provinceName leaves them naming different
         * places.
         */
        private String provinceID;
        private String provinceName;
        private String cityID;
        private String cityName;
        private String areaID;
        private String areaName;
        /**
         * Street part only; a full address line has to be built from the three names plus this
         * text, e.g. provinceName + cityName + areaName + address.
         */
        private String address;
        /**
         * A Boolean, so unset reads as null and unboxing it in an if throws NullPointerException.
         * Boolean.TRUE.equals(getIsDefault()) treats null as not default.
         */
        private Boolean isDefault;

        public String getPostHisID() {
            return postHisID;
        }

        public void setPostHisID(String postHisID) {
            this.postHisID = postHisID;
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

        public Boolean getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(Boolean isDefault) {
            this.isDefault = isDefault;
        }
    }
}
