package com.obdera.ruidalawmaster.player.bean;

import com.obdera.ruidalawmaster.download.enity.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter of a course with its lessons; checked when all its lessons are picked in a list.
 */
public class ChapterBean {

    private String chapterId;
    private String chapterName;
    private boolean checked;
    private List<Video> videos = new ArrayList<>();

    public ChapterBean(String chapterId, String chapterName) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
