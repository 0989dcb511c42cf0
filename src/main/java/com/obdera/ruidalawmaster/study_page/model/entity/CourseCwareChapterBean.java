/*
 * Represents one chapter of a courseware with its list of videos, plus flags for the download
 * selection UI: whether the whole chapter is queued, whether its group button is selected and how
 * many child videos are selected. All members are plain getters and setters. Those flags are
 * stored values only, so callers must keep them in step with the isSelect and queue fields of the
 * videos in videoList.
 */
package com.obdera.ruidalawmaster.study_page.model.entity;

import java.io.Serializable;
import java.util.List;

public class CourseCwareChapterBean implements Serializable {
    private int chapterID;
    private String chapterName;
    private String chapterUid;
    private boolean isExistDownloadQueueAll;// 是否全部在下载队列中
    private int childSelectCount;              //child视频选中数量
    private boolean isSelect;                       //group按钮是否选中
    private int id;
    private String cwareId;
    /**
     * The list reference is stored and returned as is, and is null until set. For the chapter to
     * serialize, its elements must be Serializable, which CourseWareVideoListBean is.
     */
    private List<CourseWareVideoListBean> videoList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChapterUid() {
        return chapterUid;
    }

    public void setChapterUid(String chapterUid) {
        this.chapterUid = chapterUid;
    }

    public boolean isExistDownloadQueueAll() {
        return isExistDownloadQueueAll;
    }

    /**
     * The setter drops the is prefix, following bean naming for a boolean field called
     * isExistDownloadQueueAll.
     */
    public void setExistDownloadQueueAll(boolean existDownloadQueueAll) {
        isExistDownloadQueueAll = existDownloadQueueAll;
    }

    public int getChildSelectCount() {
        return childSelectCount;
    }

    public void setChildSelectCount(int childSelectCount) {
        this.childSelectCount = childSelectCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCwareId() {
        return cwareId;
    }

    public void setCwareId(String cwareId) {
        this.cwareId = cwareId;
    }

    public int getChapterID() {
        return chapterID;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public List<CourseWareVideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<CourseWareVideoListBean> videoList) {
        this.videoList = videoList;
    }
}
