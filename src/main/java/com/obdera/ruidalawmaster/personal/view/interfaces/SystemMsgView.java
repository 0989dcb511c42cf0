/*
 * Two-way contract of the messages screen. The presenter asks whether the next load is a refresh
 * or a load-more. It then hands back the shared growing list, the empty state, the end of the
 * indicator and whether more pages may be loaded.
 */
package com.obdera.ruidalawmaster.personal.view.interfaces;

import com.obdera.ruidalawmaster.personal.model.entities.PersonalSystemMsgBean;

import java.util.List;

/**
 * The messages screen as its presenter sees it.
 */
public interface SystemMsgView {

    /** true when the next request comes from a pull to refresh */
    boolean isRefreshEnabled();

    /** true when the next request comes from scrolling to the end */
    boolean isLoadMoreEnabled();

    /** The messages loaded so far; always the same list, grown page by page. */
    void showMessages(List<PersonalSystemMsgBean.PersonalSystemMsgItemBean> messages);

    void showEmptyView();

    /** Ends the refresh / load-more indicator; the argument is the size of the page just loaded. */
    void updateLoadState(int state);

    void enableLoadMore(boolean enable);
}
