/*
 * Carries the teacher list. Unlike the other list replies here, result is the list itself, with no
 * total, so there is no page count to track.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.kaoyan;

import java.util.List;

/**
 * Teacher list. type "1" signed teacher, "2" exclusive teacher.
 */
public class TeacherListBean {

    private int code;
    private String msg;
    /**
     * May be null as well as empty, since nothing here sets a default; check before iterating.
     */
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

        /**
         * An int id, the same type as TeacherDetailInfoBean.Result.TeacherInfo.id.
         */
        private int id;
        private String name;
        private String seniority;
        private String intro;
        private String headIconUrl;
        /**
         * A string code, so test it with "1".equals(type) rather than comparing it to a number;
         * that form also returns false instead of throwing when type is null.
         */
        private String type;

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

        public String getSeniority() {
            return seniority;
        }

        public void setSeniority(String seniority) {
            this.seniority = seniority;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getHeadIconUrl() {
            return headIconUrl;
        }

        public void setHeadIconUrl(String headIconUrl) {
            this.headIconUrl = headIconUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}

