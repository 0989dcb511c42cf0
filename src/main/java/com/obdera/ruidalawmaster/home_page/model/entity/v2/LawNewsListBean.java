/*
 * Holds the v2 law exam news reply: code and message around a result that pairs a section title
 * with a list of news items, each with id, title, cover and view count. Plain getters and setters
 * only; nothing is checked or copied.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.v2;

import java.util.List;

/**
 * Law exam news as sent by the v2 home interface.
 */
public class LawNewsListBean {

    private int code;
    private String msg;
    private ResultDTO result;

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

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {

        private String title;
        /**
         * Null until set; callers must treat a null list and an empty one as different states.
         */
        private List<NewsDTO> news;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<NewsDTO> getNews() {
            return news;
        }

        public void setNews(List<NewsDTO> news) {
            this.news = news;
        }

        public static class NewsDTO {

            private String id;
            private String title;
            private String cover_url;
            /**
             * Integer rather than int, so a missing count stays null, and unboxing it into an int
             * throws a NullPointerException. This differs from sale_count in HomePageBean, which
             * reads 0 when missing.
             */
            private Integer view_count;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public Integer getView_count() {
                return view_count;
            }

            public void setView_count(Integer view_count) {
                this.view_count = view_count;
            }

        }

    }

}

