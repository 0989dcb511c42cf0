/*
 * Plain mutable holder for one entry in a download list, made of getters and setters with no
 * validation, so every field stays null, false or 0 until set.
 */
package com.obdera.ruidalawmaster.download.model.entity;

/**
 * 下载列表数据的类
 */

public class DownloadListBean {

    private String uid;
    private String cwareName;
    private String cwareId;
    private String cover;
    private String convertCurrentProgress;//下载的当前文件size转换
    /**
     * Defaults to 0 until setTaskId is called, and nothing here checks it against other entries.
     */
    private long taskId;
    private boolean isSelect;//是否选中标志位
    private String chapterNumber;//章节

    /**
     * This pair follows the boolean bean convention, so tools that derive property names from
     * isSelect and setSelect see the property as select, not isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getChapterNumber() {
        return chapterNumber;
    }

    public void setChapterNumber(String chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String  getCwareName() {
        return cwareName;
    }

    public void setCwareName(String cwareName) {
        this.cwareName = cwareName;
    }

    public String getCwareId() {
        return cwareId;
    }

    public void setCwareId(String cwareId) {
        this.cwareId = cwareId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getConvertCurrentProgress() {
        return convertCurrentProgress;
    }

    public void setConvertCurrentProgress(String convertCurrentProgress) {
        this.convertCurrentProgress = convertCurrentProgress;
    }

}
