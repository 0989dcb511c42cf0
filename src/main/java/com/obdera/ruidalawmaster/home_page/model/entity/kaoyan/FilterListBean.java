/*
 * Reply listing a list page's filter groups, plus the selection state that the filter popup keeps
 * on each option. Each Result is one group, holding its display name, the request parameter it
 * belongs to and its options. The popup changes selected on ReturnList items in place, so a reused
 * reply object keeps earlier choices until they are cleared.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.kaoyan;

import java.util.List;

/**
 * Filter groups of a list page. Each group has a request parameter name (param) and its
 * options (returnList); selected is local state of the filter popup only.
 */
public class FilterListBean {

    private int code;
    private String msg;
    private List<Result> result;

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

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result {

        private String name;
        /**
         * Used exactly as given; nothing here checks it against known parameter names.
         */
        private String param;
        private List<ReturnList> returnList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public List<ReturnList> getReturnList() {
            return returnList;
        }

        public void setReturnList(List<ReturnList> returnList) {
            this.returnList = returnList;
        }

        public static class ReturnList {

            /**
             * A string rather than an int, so it fits a Map<String, String> of request parameters,
             * like the one HomePageModel.getData takes, without conversion.
             */
            private String id;
            private String name;
            /**
             * False until the popup sets it. Nothing here limits a group to one choice, so several
             * options can be true at once.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

        }

    }

}

