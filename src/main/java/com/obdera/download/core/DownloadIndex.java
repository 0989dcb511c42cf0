/*
 * Value key for a download task, built from three strings and compared field by field, so it works
 * in hash maps and sets. equals and hashCode both treat a null field as matching only null, which
 * keeps them consistent. The setters make it mutable, so an index must not change while it is used
 * as a key.
 */
package com.obdera.download.core;

import java.io.Serializable;

/**
 * Identifies one download task: the course (main id), the lesson (sub id) and the media type.
 * Two indexes naming the same three are the same task.
 */
public class DownloadIndex implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mainId;
    private String subId;
    private String mediaType;

    /**
     * Leaves all three fields null; two such indexes are equal.
     */
    public DownloadIndex() {
    }

    public DownloadIndex(String mainId, String subId, String mediaType) {
        this.mainId = mainId;
        this.subId = subId;
        this.mediaType = mediaType;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadIndex)) {
            return false;
        }
        DownloadIndex other = (DownloadIndex) o;
        return same(mainId, other.mainId) && same(subId, other.subId) && same(mediaType, other.mediaType);
    }

    /**
     * Two nulls match; a null and a value do not.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with the usual multiplier of 31, using 0 for null, so equal
        // indexes always hash alike.
        int result = mainId != null ? mainId.hashCode() : 0;
        result = 31 * result + (subId != null ? subId.hashCode() : 0);
        result = 31 * result + (mediaType != null ? mediaType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DownloadIndex{mainId=" + mainId + ", subId=" + subId + ", mediaType=" + mediaType + "}";
    }
}
