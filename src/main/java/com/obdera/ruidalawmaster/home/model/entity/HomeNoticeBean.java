/*
 * Holds a notice result as a count and a flag, both of which default to 0 and false when unset.
 */
package com.obdera.ruidalawmaster.home.model.entity;

import com.obdera.ruidalawmaster.common.model.entity.BaseGsonBean;

public class HomeNoticeBean extends BaseGsonBean<HomeNoticeBean> {

    private int sucNum;
    private boolean ishave;

    public int getSucNum() {
        return sucNum;
    }

    public void setSucNum(int sucNum) {
        this.sucNum = sucNum;
    }

    /**
     * The bean accessor for the ishave flag, named as the field stands.
     */
    public boolean isIshave() {
        return ishave;
    }

    public void setIshave(boolean ishave) {
        this.ishave = ishave;
    }
}
