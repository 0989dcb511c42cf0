/*
 * Holds the parsed list of course titles for the listening-record tabs. A code and message wrap a
 * ResultBean, which only wraps the list. Each title bean is Serializable, so a tab's entry can be
 * handed to another screen.
 */
package com.obdera.ruidalawmaster.personal.model.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The courses the user has listened to, for the listening-record tabs:
 * {code, msg, result: {list: [{cwareId, courseTitle}]}}. A cwareId of 0 is a tab without lessons.
 */
public class PersonalCourseTitleResponseBean {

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
         * Stays null unless set; tabs follow the order of this list.
         */
        private List<PersonalCourseTitleBean> list;

        public List<PersonalCourseTitleBean> getList() {
            return list;
        }

        public void setList(List<PersonalCourseTitleBean> list) {
            this.list = list;
        }
    }

    public static class PersonalCourseTitleBean implements Serializable {

        /**
         * A fixed version id keeps serialized copies readable while the fields stay compatible.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Primitive int, so a missing id also reads as 0 and is then treated as a tab without
         * lessons.
         */
        private int cwareId;
        private String courseTitle;

        public int getCwareId() {
            return cwareId;
        }

        public void setCwareId(int cwareId) {
            this.cwareId = cwareId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }
    }
}
