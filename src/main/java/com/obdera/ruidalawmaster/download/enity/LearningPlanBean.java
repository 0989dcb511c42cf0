/*
 * Bean extending BaseBean that carries a single integer payFlag with a plain getter and setter.
 */
package com.obdera.ruidalawmaster.download.enity;

import com.obdera.core.bean.BaseBean;

public class LearningPlanBean extends BaseBean {

    private int payFlag;

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }
}
