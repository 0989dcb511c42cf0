/*
 * Plain holder for the learning-plan reply, filled through its setters; an unset payFlag reads as
 * 0 and an unset url as null.
 */
package com.obdera.ruidalawmaster.personal.model.entities;

/**
 * The user's learning plan: the address of its file and the pay flag it belongs to.
 */
public class PersonalLearningPlanBean {

    private int payFlag;
    private String url;

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
