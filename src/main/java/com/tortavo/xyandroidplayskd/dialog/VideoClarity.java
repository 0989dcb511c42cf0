/*
 * Holds one quality choice of a video: the grade label, the text in p and the address to play. All
 * three are set by the constructor and can be replaced through the setters without any checks.
 */
package com.tortavo.xyandroidplayskd.dialog;

/**
 * One quality level of a video: its grade ("标清", "高清"...), the resolution text and the url.
 */
public class VideoClarity {

    private String grade;
    private String p;
    private String videoUrl;

    public VideoClarity(String grade, String p, String videoUrl) {
        this.grade = grade;
        this.p = p;
        this.videoUrl = videoUrl;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
