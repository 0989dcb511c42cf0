/*
 * Holds one reply as plain data: an int code and a message around a single ResultBean. The
 * ResultBean carries shipper, receiver-address, state, delivery and location strings, plus a list
 * of TracesBean steps, each with action, station, time and location. No method computes anything;
 * each accessor only reads or writes its field, so unset references stay null, ints 0 and booleans
 * false.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape. Adding, removing or
 * renaming a field here or in the nested classes therefore makes instances serialized before the
 * change unreadable.
 */
public class LogisticsInfo implements Serializable {

    /**
     * Stays 0 until setCode is called; no value has any special meaning inside this class.
     */
    private int code;
    private String msg;
    /**
     * Null until setResult is called, so callers must check it before reading any of its fields.
     */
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

    /**
     * Static nested, so it can be built and serialized without an outer LogisticsInfo. It must be
     * Serializable itself, because serializing the outer object writes this one as well.
     */
    public static class ResultBean implements Serializable {

        /**
         * The capitalised field names are kept as they stand; Java serialization records fields by
         * name, so renaming one changes the stored form. Success is false until setSuccess(true)
         * is called.
         */
        private boolean Success;
        private String ShipperName;
        private String receiverAddress;
        private String LogisticCode;
        private String State;
        private String ShipperIcon;
        private String Location;
        private String EBusinessID;
        private String ShipperCode;
        private String DeliveryMan;
        private String DeliveryManTel;
        private String StateEx;

        public String getStateEx() {
            return StateEx;
        }

        public void setStateEx(String stateEx) {
            StateEx = stateEx;
        }

        /**
         * Stays null until setTraces, which stores the caller's list reference as is, with no copy
         * made.
         */
        private List<TracesBean> Traces;

        public String getShipperName() {
            return ShipperName;
        }

        public void setShipperName(String shipperName) {
            ShipperName = shipperName;
        }

        public String getShipperCode() {
            return ShipperCode;
        }

        public void setShipperCode(String shipperCode) {
            ShipperCode = shipperCode;
        }

        public String getEBusinessID() {
            return EBusinessID;
        }

        public void setEBusinessID(String EBusinessID) {
            this.EBusinessID = EBusinessID;
        }

        public String getDeliveryMan() {
            return DeliveryMan;
        }

        public void setDeliveryMan(String deliveryMan) {
            DeliveryMan = deliveryMan;
        }

        public String getDeliveryManTel() {
            return DeliveryManTel;
        }

        public void setDeliveryManTel(String deliveryManTel) {
            DeliveryManTel = deliveryManTel;
        }

        public boolean isSuccess() {
            return Success;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getLogisticCode() {
            return LogisticCode;
        }

        public void setLogisticCode(String LogisticCode) {
            this.LogisticCode = LogisticCode;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getShipperIcon() {
            return ShipperIcon;
        }

        public void setShipperIcon(String ShipperIcon) {
            this.ShipperIcon = ShipperIcon;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String Location) {
            this.Location = Location;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean.
         */
        public List<TracesBean> getTraces() {
            return Traces;
        }

        public void setTraces(List<TracesBean> Traces) {
            this.Traces = Traces;
        }

        /**
         * One entry of Traces; its Location is a separate field from ResultBean's Location, so the
         * two can hold different values.
         */
        public static class TracesBean implements Serializable {

            private String Action;
            private String AcceptStation;
            private String AcceptTime;
            private String Location;

            public String getAction() {
                return Action;
            }

            public void setAction(String Action) {
                this.Action = Action;
            }

            public String getAcceptStation() {
                return AcceptStation;
            }

            public void setAcceptStation(String AcceptStation) {
                this.AcceptStation = AcceptStation;
            }

            public String getAcceptTime() {
                return AcceptTime;
            }

            public void setAcceptTime(String AcceptTime) {
                this.AcceptTime = AcceptTime;
            }

            public String getLocation() {
                return Location;
            }

            public void setLocation(String Location) {
                this.Location = Location;
            }
        }
    }
}
