/*
 * Parcelable carrier for a downloaded course's name, its two courseware ids and a downloading
 * count, so it can travel in intents and bundles.
 */
package com.obdera.ruidalawmaster.download.enity;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseInfo implements Parcelable {

    private String courseName;
    private int downloadingNum;
    private String cwId;
    private String cwareId;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getDownloadingNum() {
        return downloadingNum;
    }

    public void setDownloadingNum(int downloadingNum) {
        this.downloadingNum = downloadingNum;
    }

    public String getCwId() {
        return cwId;
    }

    public void setCwId(String cwId) {
        this.cwId = cwId;
    }

    public String getCwareId() {
        return cwareId;
    }

    public void setCwareId(String cwareId) {
        this.cwareId = cwareId;
    }

    public CourseInfo() {
        super();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.courseName);
        dest.writeString(this.cwId);
        dest.writeString(this.cwareId);
        dest.writeInt(this.downloadingNum);
    }

    /**
     * Used by CREATOR to rebuild an instance; it mirrors writeToParcel field for field.
     */
    protected CourseInfo(Parcel in) {
        this.courseName = in.readString();
        this.cwId = in.readString();
        this.cwareId = in.readString();
        this.downloadingNum = in.readInt();
    }

    /**
     * Static CREATOR that Android requires to unmarshal CourseInfo objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<CourseInfo> CREATOR = new Parcelable.Creator<CourseInfo>() {
        @Override
        public CourseInfo createFromParcel(Parcel source) {
            return new CourseInfo(source);
        }

        @Override
        public CourseInfo[] newArray(int size) {
            return new CourseInfo[size];
        }
    };
}
