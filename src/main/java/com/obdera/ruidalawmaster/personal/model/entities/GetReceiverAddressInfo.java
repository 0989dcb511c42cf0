/*
 * Holds the parsed list of the user's shipping addresses, read with fastjson. Each ListBean is
 * Serializable, so it can be passed between screens. Its id field is bound to the server key by a
 * JSONField annotation rather than by its field name. isDefault is a boolean here, while
 * CreateOrderInfoList keeps it as a string.
 */
package com.obdera.ruidalawmaster.personal.model.entities;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The user's shipping addresses: {code, msg, result: [address]}.
 */
public class GetReceiverAddressInfo {

    /**
     * Primitive int, so a reply without a code reads as 0.
     */
    private int code;
    private String msg;
    /**
     * Kept in the order received; it stays null unless set, and empty or null is left for callers
     * to handle.
     */
    private List<ListBean> result;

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

    public List<ListBean> getResult() {
        return result;
    }

    public void setResult(List<ListBean> result) {
        this.result = result;
    }

    /** One address; its id is the server's postHisID. */
    public static class ListBean implements Serializable {

        /**
         * A fixed version id keeps serialized copies readable across builds while the fields stay
         * compatible.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Binds the JSON key to this field for both parsing and writing, so renaming the Java
         * field does not change the key on the wire.
         */
        @JSONField(name = "postHisID")
        private String addressid;
        private String fullName;
        private String mobile;
        private String provinceID;
        private String provinceName;
        private String cityID;
        private String cityName;
        private String areaID;
        private String areaName;
        private String address;
        /**
         * Primitive boolean, so an address whose reply omits the flag reads as not default.
         */
        private boolean isDefault;

        public String getAddressid() {
            return addressid;
        }

        public void setAddressid(String addressid) {
            this.addressid = addressid;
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

        public boolean getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }
    }
}
