/*
 * Law-detail reply: a code/msg envelope around one ResultBean, which holds the law's metadata and
 * its ordered list of provisions. Heading provisions and article provisions sit in that same list,
 * told apart only by their type. Catalogue pairs a provision with its position in the list, so a
 * table of contents can jump back into the full text by index. ResultBean and ProvisionBean can be
 * written with Java serialization, but the outer envelope cannot.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A law with its provisions. Provision type: 0 article, 1 section, 2 chapter, 3 part.
 */
public class LawDetailBean {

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

    /**
     * Serializable, so any field added here must be serializable too, or writing the object fails
     * at run time with NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        private int id;
        private String name;
        private String level;
        private String release_department;
        private String release_no;
        /**
         * Dates are kept as the strings that arrive; nothing here parses or checks them.
         */
        private String release_time;
        private String run_time;
        private String head_content;
        /**
         * Stays null until set; no empty list is created here, so callers must check before
         * iterating.
         */
        private List<ProvisionBean> provision;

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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getRelease_department() {
            return release_department;
        }

        public void setRelease_department(String release_department) {
            this.release_department = release_department;
        }

        public String getRelease_no() {
            return release_no;
        }

        public void setRelease_no(String release_no) {
            this.release_no = release_no;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getRun_time() {
            return run_time;
        }

        public void setRun_time(String run_time) {
            this.run_time = run_time;
        }

        public String getHead_content() {
            return head_content;
        }

        public void setHead_content(String head_content) {
            this.head_content = head_content;
        }

        public List<ProvisionBean> getProvision() {
            return provision;
        }

        public void setProvision(List<ProvisionBean> provision) {
            this.provision = provision;
        }

        /**
         * Also Serializable because it sits in provision and is written along with its holder.
         */
        public static class ProvisionBean implements Serializable {

            private int id;
            private int type;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

        }

    }

    /**
     * A catalogue entry: the provision and its index in the full provision list.
     */
    public static class Catalogue {

        /**
         * Position in ResultBean.provision, not the provision id, so it stays valid only while
         * that list is unchanged.
         */
        private int index;
        /**
         * Holds the same ProvisionBean object as the list, not a copy, so changes to it show in
         * both places.
         */
        private ResultBean.ProvisionBean provisionBean;

        /**
         * Leaves index at 0, which points at the first provision, and provisionBean null.
         */
        public Catalogue() {
        }

        public Catalogue(int index, ResultBean.ProvisionBean provisionBean) {
            this.index = index;
            this.provisionBean = provisionBean;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public ResultBean.ProvisionBean getProvisionBean() {
            return provisionBean;
        }

        public void setProvisionBean(ResultBean.ProvisionBean provisionBean) {
            this.provisionBean = provisionBean;
        }

    }

}

