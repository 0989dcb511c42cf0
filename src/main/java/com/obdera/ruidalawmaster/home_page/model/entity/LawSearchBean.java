/*
 * Law-search reply, plus the flat rows built from it for a list. The reply nests regulations, each
 * with its own matching provisions. SearchResultBean flattens that tree into one kind of row that
 * is either a law heading or a provision. A heading row wraps the law name in a ProvisionBean, so
 * both kinds render from the same provisionBean field. law_id lets a provision row lead back to
 * its law.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

import java.util.List;

/**
 * Law search result: the matching laws with their matching provisions.
 */
public class LawSearchBean {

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
         * Taken as it arrives and never checked against regulation's size.
         */
        private int total;
        private List<RegulationBean> regulation;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RegulationBean> getRegulation() {
            return regulation;
        }

        public void setRegulation(List<RegulationBean> regulation) {
            this.regulation = regulation;
        }

        public static class RegulationBean {

            private int id;
            private String name;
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

            public List<ProvisionBean> getProvision() {
                return provision;
            }

            public void setProvision(List<ProvisionBean> provision) {
                this.provision = provision;
            }

            public static class ProvisionBean {

                private int id;
                private String content;

                /**
                 * Leaves id 0 and content null.
                 */
                public ProvisionBean() {
                }

                /**
                 * Also used by SearchResultBean to wrap a law's id and name as if they were a
                 * provision.
                 */
                public ProvisionBean(int id, String content) {
                    this.id = id;
                    this.content = content;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

            }

        }

    }

    /**
     * A row of the title search list: type 1 a law (its provision carries the law id and name),
     * type 2 a provision of the law law_id.
     */
    public static class SearchResultBean {

        /**
         * For a heading row this equals provisionBean.getId(). For a provision row it is the
         * parent law, while provisionBean's id is the provision's own.
         */
        private int law_id;
        private int type;
        private ResultBean.RegulationBean.ProvisionBean provisionBean;

        /**
         * Leaves type 0, which is neither row kind, and provisionBean null.
         */
        public SearchResultBean() {
        }

        /**
         * Heading-row form: the law id goes into both law_id and the wrapped provision's id, and
         * the name becomes its content. For example, (12, "Some law", 1) gives law_id 12,
         * provisionBean id 12 and content "Some law".
         */
        public SearchResultBean(int lawId, String name, int type) {
            this.law_id = lawId;
            this.type = type;
            this.provisionBean = new ResultBean.RegulationBean.ProvisionBean(lawId, name);
        }

        /**
         * Provision-row form: keeps the given provision object itself rather than a copy. Its
         * parameter order differs from the other constructor, with the int type before lawId, so
         * swapping the two ints still compiles.
         */
        public SearchResultBean(ResultBean.RegulationBean.ProvisionBean provisionBean, int type, int lawId) {
            this.provisionBean = provisionBean;
            this.type = type;
            this.law_id = lawId;
        }

        public int getLaw_id() {
            return law_id;
        }

        public void setLaw_id(int law_id) {
            this.law_id = law_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ResultBean.RegulationBean.ProvisionBean getProvisionBean() {
            return provisionBean;
        }

        public void setProvisionBean(ResultBean.RegulationBean.ProvisionBean provisionBean) {
            this.provisionBean = provisionBean;
        }

    }

}

