/*
 * Carries one page of preparation groups: code and msg describe the reply, result.total gives a
 * count and result.list gives the groups. All members are plain stored values with no checks.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.kaoyan;

import java.util.List;

/**
 * Paged list of exam preparation groups.
 */
public class KaoYanGroupListBean {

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

    public static class Result {

        /**
         * Boxed Integer, so it is null when absent, and unboxing null into an int throws
         * NullPointerException; check it before comparing it with list.size() or doing any
         * arithmetic.
         */
        private Integer total;
        /**
         * May be null; list.size() and total are separate values, and nothing here keeps them in
         * agreement.
         */
        private List<GroupBean> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<GroupBean> getList() {
            return list;
        }

        public void setList(List<GroupBean> list) {
            this.list = list;
        }

        public static class GroupBean {

            /**
             * Text here, unlike the int ids of the news and teacher types, so compare it with
             * equals.
             */
            private String id;
            private String preparationName;
            private String preparationTag;
            /**
             * Primitive int: reads 0 when absent.
             */
            private int defaultNumber;
            private String wechatCode;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPreparationName() {
                return preparationName;
            }

            public void setPreparationName(String preparationName) {
                this.preparationName = preparationName;
            }

            public String getPreparationTag() {
                return preparationTag;
            }

            public void setPreparationTag(String preparationTag) {
                this.preparationTag = preparationTag;
            }

            public int getDefaultNumber() {
                return defaultNumber;
            }

            public void setDefaultNumber(int defaultNumber) {
                this.defaultNumber = defaultNumber;
            }

            public String getWechatCode() {
                return wechatCode;
            }

            public void setWechatCode(String wechatCode) {
                this.wechatCode = wechatCode;
            }

        }

    }

}

