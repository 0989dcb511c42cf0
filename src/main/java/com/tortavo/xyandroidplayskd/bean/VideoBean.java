/*
 * Carries one segment's fields and moves them through a Parcel so the object can travel in Intents
 * and Bundles. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and with the same types. A new field has to go at the same position in both, or every field
 * after it reads back wrong. CREATOR is the static entry that Parcel uses to rebuild instances and
 * arrays.
 */
package com.tortavo.xyandroidplayskd.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One segment of a replay: its media url, length (ms) and how it is played. Segments marked
 * {@code skip} are passed over; {@code mark} segments are counted in the total length only.
 */
public class VideoBean implements Parcelable {

    private String id;
    private String name;
    private String url;
    private long duration;
    private String type;
    /**
     * Stored as int, unlike duration, which is long.
     */
    private int beginTs;
    private int mediaType;
    private int width;
    private int height;
    private boolean skip;
    private boolean mark;

    public VideoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected VideoBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
        duration = in.readLong();
        type = in.readString();
        beginTs = in.readInt();
        mediaType = in.readInt();
        width = in.readInt();
        height = in.readInt();
        // Any nonzero byte reads back as true; writeToParcel writes only 1 or 0.
        skip = in.readByte() != 0;
        mark = in.readByte() != 0;
    }

    /**
     * Parcelable requires a public static field with exactly this name.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel accepts null strings, and readString gives null back, so unset string fields
        // survive the round trip.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeLong(duration);
        dest.writeString(type);
        dest.writeInt(beginTs);
        dest.writeInt(mediaType);
        dest.writeInt(width);
        dest.writeInt(height);
        // Booleans travel as single bytes because the two flags are written with writeByte.
        dest.writeByte((byte) (skip ? 1 : 0));
        dest.writeByte((byte) (mark ? 1 : 0));
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getBeginTs() {
        return beginTs;
    }

    public void setBeginTs(int beginTs) {
        this.beginTs = beginTs;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    public boolean isMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }
}
