/*
 * Wraps one online customer-service entry together with a row type and a last-row flag, a shape
 * suited to a list whose rows switch layout by type. The int constants give the three type values
 * used, but nothing checks that a passed type is one of them.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

public class CustomerServiceOptionBean {

    public static final int TYPE_OPTION = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_PHONE = 2;

    private int type;
    private CustomServiceListBean.ResultBean.OnlineInfoPoBean onlineInfoPoBean;

    private boolean lastOne = false;


    public CustomerServiceOptionBean(CustomServiceListBean.ResultBean.OnlineInfoPoBean onlineInfoPoBean, int type) {
        this.type = type;
        this.onlineInfoPoBean = onlineInfoPoBean;
    }


    /**
     * The two-argument constructor leaves lastOne false, so only this one can mark the final row
     * at creation; setLastOne can still change it later.
     */
    public CustomerServiceOptionBean(CustomServiceListBean.ResultBean.OnlineInfoPoBean onlineInfoPoBean, int type, boolean isLastOne) {
        this.onlineInfoPoBean = onlineInfoPoBean;
        this.type = type;
        this.lastOne = isLastOne;
    }

    public boolean isLastOne() {
        return lastOne;
    }

    public void setLastOne(boolean lastOne) {
        this.lastOne = lastOne;
    }

    public CustomServiceListBean.ResultBean.OnlineInfoPoBean getOnlineInfoPoBean() {
        return onlineInfoPoBean;
    }

    public void setOnlineInfoPoBean(CustomServiceListBean.ResultBean.OnlineInfoPoBean onlineInfoPoBean) {
        this.onlineInfoPoBean = onlineInfoPoBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
