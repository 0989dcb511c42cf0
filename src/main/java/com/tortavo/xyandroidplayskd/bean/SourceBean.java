/*
 * Pairs a source name with a line string and makes the pair Parcelable, so lists of sources can
 * travel inside PlayerBean. The Parcel constructor reads name and then line, matching the order
 * used by writeToParcel, so any change to one must be mirrored in the other.
 */
package com.tortavo.xyandroidplayskd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SourceBean implements Parcelable {
    private String name;
    private String line;

    public SourceBean(String name, String line) {
        this.name = name;
        this.line = line;
    }

    protected SourceBean(Parcel in) {
        name = in.readString();
        line = in.readString();
    }

    /**
     * Lets Parcel.createTypedArrayList rebuild SourceBean lists, as PlayerBean does.
     */
    public static final Creator<SourceBean> CREATOR = new Creator<SourceBean>() {
        @Override
        public SourceBean createFromParcel(Parcel in) {
            return new SourceBean(in);
        }

        @Override
        public SourceBean[] newArray(int size) {
            return new SourceBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(line);
    }
}
