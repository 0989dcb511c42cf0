/*
 * Bundles a title with lists of videos and sources into a Parcelable, so a whole playback set can
 * be passed to another Android component. The Parcel constructor reads title, videos and then
 * sources, in the same order writeToParcel writes them. If either method is changed, the other
 * must change with it.
 */
package com.tortavo.xyandroidplayskd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

//播放器model 可以传到指定页面以便播放
public class PlayerBean implements Parcelable {
    String title;
    ArrayList<VideoBean> mVideoBeans;
    ArrayList<SourceBean> mSourceBeans;

    public PlayerBean() {
    }

    public PlayerBean(String title, ArrayList<VideoBean> videoBeans, ArrayList<SourceBean> sourceBeans) {
        this.title = title;
        this.mVideoBeans = videoBeans;
        this.mSourceBeans = sourceBeans;
    }

    /**
     * CREATOR rebuilds instances through this constructor.
     */
    protected PlayerBean(Parcel in) {
        title = in.readString();
        // Each list is rebuilt with its element type's CREATOR, so VideoBean and SourceBean must
        // stay Parcelable.
        mVideoBeans = in.createTypedArrayList(VideoBean.CREATOR);
        mSourceBeans = in.createTypedArrayList(SourceBean.CREATOR);
    }

    public static final Creator<PlayerBean> CREATOR = new Creator<PlayerBean>() {
        @Override
        public PlayerBean createFromParcel(Parcel in) {
            return new PlayerBean(in);
        }

        @Override
        public PlayerBean[] newArray(int size) {
            return new PlayerBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<VideoBean> getmVideoBeans() {
        return mVideoBeans;
    }

    public void setmVideoBeans(ArrayList<VideoBean> mVideoBeans) {
        this.mVideoBeans = mVideoBeans;
    }

    public ArrayList<SourceBean> getmSourceBeans() {
        return mSourceBeans;
    }

    public void setmSourceBeans(ArrayList<SourceBean> mSourceBeans) {
        this.mSourceBeans = mSourceBeans;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(mVideoBeans);
        dest.writeTypedList(mSourceBeans);
    }
}
