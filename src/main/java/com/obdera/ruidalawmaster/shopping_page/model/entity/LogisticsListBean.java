/*
 * Holds a reply whose result is a list of ResultBean entries rather than one, wrapped in the same
 * int code and message. Each entry repeats the shipper, receiver-address, state, delivery and
 * location fields, but keeps a single TracesBean rather than a list. It also adds an amount string
 * and a list of ExpressItemBean lines, each holding a name, an amount and a total amount as
 * strings. The accessors only read and write fields; nothing is validated or computed.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The nested types share their simple names with those in LogisticsInfo, but they are different
 * classes. An object of one cannot be assigned to the other, so moving data between them means
 * copying field by field.
 */
public class LogisticsListBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until setResult is called; a null list and an empty list are different states, and
     * callers have to tell them apart.
     */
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
     * Must be Serializable in its own right, as must TracesBean and ExpressItemBean, because
     * serializing the outer bean writes every element of result.
     */
    public static class ResultBean implements Serializable {

        private boolean Success;
        private String ShipperName;
        private String receiverAddress;
        private String LogisticCode;
        private String State;
        private String ShipperIcon;
        /**
         * Kept as a String, so any sum or comparison needs parsing first. A non-numeric value only
         * fails at the point where some caller parses it.
         */
        private String expressAmount;
        /**
         * A single object here, whereas LogisticsInfo.ResultBean keeps a List of its own
         * TracesBean type, so code handling both kinds of reply cannot treat the field alike.
         */
        private TracesBean Traces;
        private String EBusinessID;
        private String ShipperCode;
        private String DeliveryMan;
        private String DeliveryManTel;
        private String Location;
        private String StateEx;
        /**
         * Null until setExpressItem is called; getExpressItem returns this same list reference, so
         * changes made through it alter the bean.
         */
        private List<ExpressItemBean> expressItem;

        public String getExpressAmount() {
            return expressAmount;
        }

        public void setExpressAmount(String expressAmount) {
            this.expressAmount = expressAmount;
        }

        public List<ExpressItemBean> getExpressItem() {
            return expressItem;
        }

        public void setExpressItem(List<ExpressItemBean> expressItem) {
            this.expressItem = expressItem;
        }

        public String getStateEx() {
            return StateEx;
        }

        public void setStateEx(String stateEx) {
            StateEx = stateEx;
        }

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

        public TracesBean getTraces() {
            return Traces;
        }

        public void setTraces(TracesBean traces) {
            Traces = traces;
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

        public boolean isSuccess() {
            return Success;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }

        public String getDeliveryManTel() {
            return DeliveryManTel;
        }

        public void setDeliveryManTel(String deliveryManTel) {
            DeliveryManTel = deliveryManTel;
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

        public void setLocation(String location) {
            Location = location;
        }


        /**
         * The fields come after the accessors; in Java, member order changes neither behaviour nor
         * the serialized form.
         */
        public static class TracesBean implements Serializable {

            public String getAction() {
                return Action;
            }

            public void setAction(String action) {
                Action = action;
            }

            public String getAcceptStation() {
                return AcceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                AcceptStation = acceptStation;
            }

            public String getAcceptTime() {
                return AcceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                AcceptTime = acceptTime;
            }

            public String getLocation() {
                return Location;
            }

            public void setLocation(String location) {
                Location = location;
            }

            private String Action;
            private String AcceptStation;
            private String AcceptTime;
            private String Location;


        }

        /**
         * Keeps amount and totalAmount as two independent strings; nothing here checks that they
         * agree or derives one from the other.
         */
        public static class ExpressItemBean implements Serializable {

            /**
             * Its accessors are named gethName and sethName, but Java serialization stores the
             * value under the field name h_name. Renaming the field, not the accessors, therefore
             * changes the stored form.
             */
            private String h_name;
            private String amount;
            private String totalAmount;

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String gethName() {
                return h_name;
            }

            public void sethName(String h_name) {
                this.h_name = h_name;
            }
        }
    }
}
