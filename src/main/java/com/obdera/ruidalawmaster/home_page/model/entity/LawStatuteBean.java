/*
 * Reply listing law statutes grouped by subject, plus a flat row type for showing them in one
 * list. Each ResultBean is a subject with its short and full name and the regulations under it.
 * LawStatuteListBean copies one regulation's name and id together with its subject's two names. A
 * single list can therefore be built by walking each subject's regulations in turn, and no row
 * needs a link back to its ResultBean.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

import java.util.List;

/**
 * Law statutes grouped by subject. LawStatuteListBean is the flat row the statute list shows.
 */
public class LawStatuteBean {

    private int code;
    private String msg;
    /**
     * A list rather than one object, since the result of this reply is an array of subjects; it
     * stays null until set.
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

    public static class ResultBean {

        /**
         * Short and full forms of the subject's name; both are copied into every row built for the
         * subject.
         */
        private String subject_name;
        private String subject_fullname;
        private List<RegulationBean> regulation;

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getSubject_fullname() {
            return subject_fullname;
        }

        public void setSubject_fullname(String subject_fullname) {
            this.subject_fullname = subject_fullname;
        }

        public List<RegulationBean> getRegulation() {
            return regulation;
        }

        public void setRegulation(List<RegulationBean> regulation) {
            this.regulation = regulation;
        }

        public static class RegulationBean {

            /**
             * Copied unchanged into LawStatuteListBean.id.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

    }

    public static class LawStatuteListBean {

        private String name;
        private String subject_name;
        private String subject_fullname;
        private int id;

        /**
         * Leaves all strings null and id 0.
         */
        public LawStatuteListBean() {
        }

        /**
         * Takes the regulation name, subject name, subject full name and regulation id, in that
         * order. The three strings share a type, so swapping them compiles without warning.
         */
        public LawStatuteListBean(String name, String subject_name, String subject_fullname, int id) {
            this.name = name;
            this.subject_name = subject_name;
            this.subject_fullname = subject_fullname;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getSubject_fullname() {
            return subject_fullname;
        }

        public void setSubject_fullname(String subject_fullname) {
            this.subject_fullname = subject_fullname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

    }

}

