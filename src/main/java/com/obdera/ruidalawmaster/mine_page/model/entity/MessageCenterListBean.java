/*
 * Holds one page of the message centre as plain data: result pairs the total count with this
 * page's messages. Each message carries display text, an icon url, a read flag and a Route saying
 * where a tap should lead. Accessors store and return values as given with no checks. Nothing here
 * is Serializable, so these objects cannot go through Java serialization.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

import java.util.List;
import java.util.Map;

/**
 * One page of the message centre.
 */
public class MessageCenterListBean {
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
         * Null when absent; unboxing it into an int without a check throws NullPointerException.
         */
        private Integer total;
        private List<ListBean> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private Integer id;
            private String title;
            private String content;
            /**
             * Stored as received; nothing here parses it or fixes its format.
             */
            private String time;
            private String iconUrl;
            /**
             * A Boolean rather than a boolean, so it has three states. Writing if (getRead())
             * throws NullPointerException on null, while Boolean.TRUE.equals(getRead()) treats
             * null as unread.
             */
            private Boolean read;
            /**
             * Null when the message has no destination, so a tap handler needs a null check before
             * reading page.
             */
            private Route route;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public Boolean getRead() {
                return read;
            }

            public void setRead(Boolean read) {
                this.read = read;
            }

            public Route getRoute() {
                return route;
            }

            public void setRoute(Route route) {
                this.route = route;
            }

            /**
             * Where a tap leads: a page id of PushJumpUtil and its parameters.
             */
            public static class Route {
                /**
                 * An int, so a route without a page reads as 0.
                 */
                private int page;
                /**
                 * Values are Strings only, so a numeric parameter such as "15" must be parsed, and
                 * a missing key gives null from get.
                 */
                private Map<String, String> param;

                public int getPage() {
                    return page;
                }

                public void setPage(int page) {
                    this.page = page;
                }

                public Map<String, String> getParam() {
                    return param;
                }

                public void setParam(Map<String, String> param) {
                    this.param = param;
                }
            }
        }
    }
}
