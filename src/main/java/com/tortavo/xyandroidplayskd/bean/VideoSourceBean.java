/*
 * Plain holder for a list of media entries, each with an id, a name, a url and a duration. It has
 * no logic, and a list that is never set stays null.
 */
package com.tortavo.xyandroidplayskd.bean;

import java.util.List;

/**
 * Media list of a replay as read from the play-data json.
 */
public class VideoSourceBean {

    private List<MediasBean> medias;

    public List<MediasBean> getMedias() {
        return medias;
    }

    public void setMedias(List<MediasBean> medias) {
        this.medias = medias;
    }

    /**
     * Holds the same first four fields as VideoBean, without the type, size or skip and mark
     * flags.
     */
    public static class MediasBean {
        private String id;
        private String name;
        private String url;
        private long duration;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}
