/*
 * Holds the two service flags of the serve-auth reply as ints with setters; an unset flag reads as
 * 0.
 */
package com.obdera.ruidalawmaster.personal.model.entities;

/**
 * Which question services the user may use: 1 when the user has the live-course service, 1 when
 * the book service; questions about free courses are always open.
 */
public class PersonalUserServeAuthBean {

    /**
     * Only the value 1 is named in the class comment as granting the service.
     */
    private int liveServeFlag;
    private int bookServeFlag;

    public int getLiveServeFlag() {
        return liveServeFlag;
    }

    public void setLiveServeFlag(int liveServeFlag) {
        this.liveServeFlag = liveServeFlag;
    }

    public int getBookServeFlag() {
        return bookServeFlag;
    }

    public void setBookServeFlag(int bookServeFlag) {
        this.bookServeFlag = bookServeFlag;
    }
}
