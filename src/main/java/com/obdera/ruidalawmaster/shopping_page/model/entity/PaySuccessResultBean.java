/*
 * Holds the reply after a payment: a status code and message around a result with the paid amount,
 * an order code, the pay channel as a number, a flag, and a list of teachers with a name and a QR
 * code link each. Nothing is computed here, and every nested level implements Serializable so the
 * whole tree can pass through Java serialization.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /pay/success reply.
 */
public class PaySuccessResultBean implements Serializable {

    private int code;
    private String msg;
    private Result result;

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

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result implements Serializable {

        private String payment;
        private String orderIDCode;
        /**
         * An int here, while PaymentTypeInfo carries the channel as the text payId; these classes
         * do not convert one into the other.
         */
        private int payType;
        /**
         * The accessors are getIsShowLearn and setIsShowLearn, which keep "is" in the property
         * name; the value is false when never set.
         */
        private boolean isShowLearn;
        /**
         * Null when never set; otherwise it may hold zero, one or more entries.
         */
        private List<TeacherWeChat> teacherWeChat;

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getOrderIDCode() {
            return orderIDCode;
        }

        public void setOrderIDCode(String orderIDCode) {
            this.orderIDCode = orderIDCode;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public boolean getIsShowLearn() {
            return isShowLearn;
        }

        public void setIsShowLearn(boolean isShowLearn) {
            this.isShowLearn = isShowLearn;
        }

        public List<TeacherWeChat> getTeacherWeChat() {
            return teacherWeChat;
        }

        public void setTeacherWeChat(List<TeacherWeChat> teacherWeChat) {
            this.teacherWeChat = teacherWeChat;
        }

        public static class TeacherWeChat implements Serializable {

            private String name;
            private String qrcodeUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getQrcodeUrl() {
                return qrcodeUrl;
            }

            public void setQrcodeUrl(String qrcodeUrl) {
                this.qrcodeUrl = qrcodeUrl;
            }
        }
    }
}
