/*
 * Keeps state for one homework attempt in one shared instance that is created lazily: the homework
 * info, extra values, the current question index and the submission parameter. The fields are only
 * read and written through getters and setters. releaseInstance drops the shared instance so that
 * the next getInstance starts empty.
 */
package com.obdera.ruidalawmaster.question_bank.common;

import com.obdera.ruidalawmaster.question_bank.model.entity.DoHomeworkParameter;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkInfo;

import java.util.Map;

public class HomeworkSession {

    private static HomeworkSession instance;
    private HomeworkInfo homeworkInfo;
    private Map<String, Object> extras;
    private int currentIndex;
    private DoHomeworkParameter parameter;

    public static HomeworkSession getInstance() {
        if (instance == null) {
            instance = new HomeworkSession();
        }
        return instance;
    }


    private HomeworkSession() {
    }

    public HomeworkInfo getHomeworkInfo() {
        return homeworkInfo;
    }

    public void setHomeworkInfo(HomeworkInfo homeworkInfo) {
        this.homeworkInfo = homeworkInfo;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }


    public DoHomeworkParameter getParameter() {
        if (parameter == null) {
            // Created on first read, so callers always get an object they can fill in.
            parameter = new DoHomeworkParameter();
        }
        return parameter;
    }

    public void setParameter(DoHomeworkParameter parameter) {
        this.parameter = parameter;
    }

    /**
     * Only the static reference is cleared; callers that still hold the old instance keep seeing
     * its data.
     */
    public void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
