/*
 * Carries one playable item's addresses, title, course and user identifiers and playback state
 * (position, duration, times, speed), and moves between Android components as a Parcelable.
 * Equality and ordering both go by playTitle alone: equals compares titles, and compareTo passes
 * to compareByNumericTitle, which compares the numbers inside two titles so that numbered items
 * sort in numeric order. writeToParcel and the Parcel constructor handle the same fields in the
 * same order. clone and copy both return a field-by-field copy made by Object.clone.
 */
package com.obdera.dlplayer.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频url地址实体类，用于播放视频
 */

public class PlayerItem implements Parcelable,Cloneable,Comparable {
    /**
     * playUrl is the only field the public constructor sets; every other field keeps its Java
     * default, except the two source types, which start at -1.
     */
    private String playUrl;//播放的url地址

    private String orgPlayUrl;

    private String hlsIpSsecPlayUrl;

    private String hlsDomainPlayUrl;

    private String hlsIpSecPlayUrl;

    public String getOrgPlayUrl() {
        return orgPlayUrl;
    }

    public void setOrgPlayUrl(String orgPlayUrl) {
        this.orgPlayUrl = orgPlayUrl;
    }

    private String playTitle;//播放的标题
    private String eduSubjectID;//学科id
    private String cwareUrl;//课件地址
    // 添加之前源类型和目标类型标识
    private int currentSourceType = -1;
    /**
     * Both source types start at -1 and change only through their setters or when an item is
     * rebuilt from a Parcel.
     */
    private int targetSourceType = -1;

    // 是不是完整和播放的本地文件
    private boolean isLocal = false;

    /**
     * Within this class, playStates, duration, startTime, endTime, startSysTime, endSysTime,
     * speed, cwareUrl and cwareName are assigned only by the Parcel constructor, so an item built
     * from a URL keeps them at zero or null.
     */
    private int playStates;

    private int position;
    private int duration;

    private int startTime;
    private int endTime;

    private long startSysTime;
    private long endSysTime;

    private float speed;

    private String mediaType;

    private String downloadPath;

    private String videoId;
    private String courseId;
    private String uid;
    private boolean isVideo;
    private String androidId;
    private String videoName;
    private String cwID;

    private String cwareName;


    public String getCwID() {
        return cwID;
    }

    public void setCwID(String cwID) {
        this.cwID = cwID;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }


    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public String getCwareUrl() {
        return cwareUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public void setIsVideo(boolean b) {
        this.isVideo = b;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    /**
     * Lists every field in declaration order, including fields that have no getter.
     */
    @Override
    public String toString() {
        return "PlayerItem{" +
                "playUrl='" + playUrl + '\'' +
                ", orgPlayUrl='" + orgPlayUrl + '\'' +
                ", hlsIpSsecPlayUrl='" + hlsIpSsecPlayUrl + '\'' +
                ", hlsDomainPlayUrl='" + hlsDomainPlayUrl + '\'' +
                ", hlsIpSecPlayUrl='" + hlsIpSecPlayUrl + '\'' +
                ", playTitle='" + playTitle + '\'' +
                ", eduSubjectID='" + eduSubjectID + '\'' +
                ", cwareUrl='" + cwareUrl + '\'' +
                ", currentSourceType=" + currentSourceType +
                ", targetSourceType=" + targetSourceType +
                ", isLocal=" + isLocal +
                ", playStates=" + playStates +
                ", position=" + position +
                ", duration=" + duration +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", startSysTime=" + startSysTime +
                ", endSysTime=" + endSysTime +
                ", speed=" + speed +
                ", mediaType='" + mediaType + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                ", videoId='" + videoId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", uid='" + uid + '\'' +
                ", isVideo=" + isVideo +
                ", androidId='" + androidId + '\'' +
                ", videoName='" + videoName + '\'' +
                ", cwID='" + cwID + '\'' +
                ", cwareName='" + cwareName + '\'' +
                '}';
    }


    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayTitle() {
        return playTitle;
    }

    public void setPlayTitle(String playTitle) {
        this.playTitle = playTitle;
    }

    public int getCurrentSourceType() {
        return currentSourceType;
    }

    public void setCurrentSourceType(int currentSourceType) {
        this.currentSourceType = currentSourceType;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public int getTargetSourceType() {
        return targetSourceType;
    }

    public void setTargetSourceType(int targetSourceType) {
        this.targetSourceType = targetSourceType;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getCwareName() {
        return cwareName;
    }

    /**
     * Only playUrl is set here; the title used by equals and compareTo stays null until
     * setPlayTitle is called.
     */
    public PlayerItem(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * 重写clone方法
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy so both paths return the same result; because the class implements
        // Cloneable, Object.clone does not throw here.
        return copy();
    }

    public PlayerItem copy() throws CloneNotSupportedException {
        // Object.clone copies each field value as is; all fields are Strings or primitives, so the
        // copy shares the same immutable String objects.
        return (PlayerItem) super.clone();
    }

    @Override
    public int compareTo(Object another) {
        // A non-PlayerItem argument throws ClassCastException, while null passes the cast and
        // reaches the null branch, which returns 1.
        return compareByNumericTitle((PlayerItem)another);
    }

    @Override
    public boolean equals(Object obj) {
        // Only playTitle counts, so two items with different URLs but the same title are equal.
        if(obj == this) return true;
        if(obj instanceof PlayerItem)
        {
            PlayerItem s = (PlayerItem)obj;
            // A null title makes the item unequal to every object except itself.
            if(playTitle == null) return false;
            return playTitle.equals(s.playTitle);
        }
        else return false;
    }

    // 按标题中的数字排序，数字无法比较时按标题字符串排序
    public int compareByNumericTitle(PlayerItem other) {
        int result;
        // A null argument ranks below this item.
        if (other == null) {
            result = 1;
        } else if (this == other) {
            result = 0;
        } else if (equals(other)) {
            result = 0;
        } else {
            String selfTitle = playTitle;
            String compareTitle = other.playTitle;
            // A null title sorts before any non-null title.
            if (selfTitle == null) {
                result = compareTitle == null ? 0 : -1;
            } else if (compareTitle == null)
                result = 1;
            else {
                // Each find() consumes leading non-digits, one digit run and the trailing
                // non-digits, so repeated calls step through the title one number at a time, and
                // group(1) is that digit run.
                String numberPattern = "\\D*(\\d+)\\D*";
                Pattern pattern = Pattern.compile(numberPattern);
                Matcher selfTitleMatcher = pattern.matcher(selfTitle);
                Matcher compareTitleMatcher = pattern.matcher(compareTitle);
                int selfStartIndex = 0;
                int compareStartIndex = 0;
                String selfNumberStr = "";
                String compareNumberStr = "";
                // Compares the first number of both titles, then the second, and so on; e.g.
                // "Lesson 2 part 3" and "Lesson 2 part 10" tie on 2, then both second numbers
                // start at index 14 behind equal text, giving 3 - 10 = -7. The loop ends when
                // either title runs out of numbers.
                do {
                    if (!selfTitleMatcher.find()) break;
                    selfNumberStr = selfTitleMatcher.group(1);
                    if (!compareTitleMatcher.find()) break;
                    compareNumberStr = compareTitleMatcher.group(1);

                    // start(1) gives the exact index where this number starts in the title.
                    selfStartIndex = selfTitleMatcher.start(1);
                    compareStartIndex = compareTitleMatcher.start(1);
                    // Numbers are compared only when they start at the same index behind identical
                    // text; "Lesson 2" and "Lesson 10" both have their number at index 7 after
                    // "Lesson ", but "Part 2" against "Lesson 10" breaks out to string order.
                    boolean isTitleBeforeNumberEquals = selfStartIndex == compareStartIndex
                            && selfTitle.substring(0, selfStartIndex).equals(
                            compareTitle.substring(0, compareStartIndex));
                    // 如果都找到了相同位置的数字，但是数字之前的内容不同则跳出
                    if (!isTitleBeforeNumberEquals) break;
                    // A digit run longer than five characters falls back to string order; keeping
                    // both numbers at or below 99999 also keeps their difference inside int range
                    // for the cast below.
                    if (selfNumberStr.length() > 5) return selfTitle.compareTo(compareTitle);
                    if (compareNumberStr.length() > 5) return selfTitle.compareTo(compareTitle);

                    try {
                        // Leading zeros drop out when parsing, so "07" and "7" compare as equal
                        // and the loop moves on to the next number.
                        long selfNumber = Long.parseLong(selfNumberStr);
                        long compareNumber = Long.parseLong(compareNumberStr);
                        if (selfNumber != compareNumber) {
                            // For "Lesson 2" against "Lesson 10" this gives 2 - 10 = -8, so Lesson
                            // 2 comes first, whereas String.compareTo would put "Lesson 10" first
                            // because '1' < '2'.
                            return (int) (selfNumber - compareNumber);
                        }
                    } catch (NumberFormatException e) {
                        // A parse failure ends the numeric walk and the titles are compared as
                        // plain strings.
                        e.printStackTrace();
                        break;
                    }
                } while (true);
                // Reached when the numbers run out, the text before them differs, or every number
                // compared was equal; e.g. "Unit 1 A" and "Unit 1 B" tie on 1 and then order by
                // their full strings.
                return selfTitle.compareTo(compareTitle);
            }
        }
        return result;
    }


    public void setHlsIpSsecPlayUrl(String hlsIpSsecPlayUrl) {
        this.hlsIpSsecPlayUrl = hlsIpSsecPlayUrl;
    }

    public String getHlsDomainPlayUrl() {
        return hlsDomainPlayUrl;
    }

    public void setHlsDomainPlayUrl(String hlsDomainPlayUrl) {
        this.hlsDomainPlayUrl = hlsDomainPlayUrl;
    }

    public String getHlsIpSecPlayUrl() {
        return hlsIpSecPlayUrl;
    }

    public void setHlsIpSecPlayUrl(String hlsIpSecPlayUrl) {
        this.hlsIpSecPlayUrl = hlsIpSecPlayUrl;
    }

    /**
     * 实现Parcelable必须实现的方法
     */
    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //序列化writeTolParcel这里，顺序要和初始化static Parcelable.Creator<PlayerItem> CREATOR的顺序一样
        dest.writeString(this.playUrl);
        dest.writeString(this.orgPlayUrl);
        dest.writeString(this.hlsIpSsecPlayUrl);
        dest.writeString(this.hlsDomainPlayUrl);
        dest.writeString(this.hlsIpSecPlayUrl);
        dest.writeString(this.playTitle);
        dest.writeString(this.eduSubjectID);
        dest.writeString(this.cwareUrl);
        dest.writeInt(this.currentSourceType);
        dest.writeInt(this.targetSourceType);
        // The boolean goes out as one byte, 1 or 0, and the constructor reads any nonzero byte
        // back as true.
        dest.writeByte(isLocal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.playStates);
        dest.writeInt(this.position);
        dest.writeInt(this.duration);
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
        dest.writeLong(this.startSysTime);
        dest.writeLong(this.endSysTime);
        dest.writeFloat(this.speed);
        dest.writeString(this.mediaType);
        dest.writeString(this.downloadPath);
        dest.writeString(this.videoId);
        dest.writeString(this.courseId);
        dest.writeString(this.uid);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeString(this.androidId);
        dest.writeString(this.videoName);
        dest.writeString(this.cwID);
        dest.writeString(this.cwareName);
    }


    /**
     * Android looks up this public static field by name to rebuild PlayerItem objects;
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<PlayerItem> CREATOR
            = new Parcelable.Creator<PlayerItem>() {
        @Override
        public PlayerItem createFromParcel(Parcel in) {
            return new PlayerItem(in);
        }
        @Override
        public PlayerItem[] newArray(int size) {
            // Returns an array of nulls of the requested size for typed array unparcelling.
            return new PlayerItem[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to only one side,
     * or in a different position, shifts every value read after it.
     */
    protected PlayerItem(Parcel in) {
        this.playUrl = in.readString();
        this.orgPlayUrl = in.readString();
        this.hlsIpSsecPlayUrl = in.readString();
        this.hlsDomainPlayUrl = in.readString();
        this.hlsIpSecPlayUrl = in.readString();
        this.playTitle = in.readString();
        this.eduSubjectID = in.readString();
        this.cwareUrl = in.readString();
        this.currentSourceType = in.readInt();
        this.targetSourceType = in.readInt();
        this.isLocal = in.readByte() != 0;
        this.playStates = in.readInt();
        this.position = in.readInt();
        this.duration = in.readInt();
        this.startTime = in.readInt();
        this.endTime = in.readInt();
        this.startSysTime = in.readLong();
        this.endSysTime = in.readLong();
        this.speed = in.readFloat();
        this.mediaType = in.readString();
        this.downloadPath = in.readString();
        this.videoId = in.readString();
        this.courseId = in.readString();
        this.uid = in.readString();
        this.isVideo = in.readByte() != 0;
        this.androidId = in.readString();
        this.videoName = in.readString();
        this.cwID = in.readString();
        this.cwareName = in.readString();
    }
}
