/*
 * Models the message-list reply as an outer envelope (code, msg), a result with a count and a
 * list, and one item type per message, all plain fields with setters. SystemMsgPresenter parses a
 * reply into it with JsonParser, keeps a page only when code is 1 and both result and list are
 * present, and appends the items to its shared list.
 */
package com.obdera.ruidalawmaster.personal.model.entities;

import java.util.List;

/**
 * One page of the user's messages (/message/getMessages): {code, msg, result: {total, list}}.
 */
public class PersonalSystemMsgBean {

    /**
     * SystemMsgPresenter counts only 1 as success; any other code turns the page into an empty
     * list.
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
         * SystemMsgPresenter does not read this count; it decides whether another page exists from
         * the number of items on a page.
         */
        private int total;
        /**
         * Null when the reply carries no list; SystemMsgPresenter then substitutes an empty list,
         * so a null here never reaches the screen.
         */
        private List<PersonalSystemMsgItemBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<PersonalSystemMsgItemBean> getList() {
            return list;
        }

        public void setList(List<PersonalSystemMsgItemBean> list) {
            this.list = list;
        }
    }

    /** One message: title, text, when it was sent and whether the user has read it. */
    public static class PersonalSystemMsgItemBean {

        private int id;
        private String title;
        private String content;
        private String time;
        private String iconUrl;
        /**
         * A primitive boolean, so an item whose read state was never set counts as unread.
         */
        private boolean read;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
