/*
 * Pages through the user's messages with MinePolicies.getMessages and keeps every page loaded so
 * far in one list. The screen first calls updatePageState, which sets pageIndex from the gesture
 * it reports, then requestMessages. The callback captures the page it asked for, appends or
 * replaces the list, and passes the same list object to showMessages each time. It turns load-more
 * on or off from the page's size. On failure, a page past the first rolls pageIndex back so the
 * same page is asked for again.
 */
package com.obdera.ruidalawmaster.personal.mvp.presenter;

import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalSystemMsgBean;
import com.obdera.ruidalawmaster.personal.view.interfaces.SystemMsgView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's messages page by page. A refresh starts again from page 1 and replaces the
 * list, a load-more asks for the next page and appends it; the screen always gets the same list.
 */
public class SystemMsgPresenter extends BasePresenter<SystemMsgView> {

    /**
     * The page size sent with each request; a page with fewer items than this is taken as the last
     * one.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The one list the screen always receives; it is cleared only when page 1 arrives.
     */
    private final List<PersonalSystemMsgBean.PersonalSystemMsgItemBean> messages = new ArrayList<>();
    private int pageIndex = 1;

    /** Picks the page for the next request from the gesture the screen reports. */
    public void updatePageState() {
        SystemMsgView view = getView();
        if (view == null) {
            return;
        }
        // A refresh wins over a load-more when both are reported; when neither is, pageIndex stays
        // as it was.
        if (view.isRefreshEnabled()) {
            pageIndex = 1;
        } else if (view.isLoadMoreEnabled()) {
            pageIndex++;
        }
    }

    public void requestMessages() {
        // Captured so the callback still knows which page it asked for even if pageIndex changes
        // before the reply arrives.
        final int page = pageIndex;
        MineModel.getInstance().getData(MinePolicies.getMessages(String.valueOf(page), String.valueOf(PAGE_SIZE)),
                new CommonCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(com.zhouyou.http.exception.ApiException e) {
                        SystemMsgView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (page > 1) {
                            // Undoes the load-more step: a failed page 3 sets pageIndex back to 2,
                            // so the next load-more asks for page 3 again; page 1 is never rolled
                            // back.
                            pageIndex = page - 1;
                        }
                        // A count of 0 tells the view that the load ended with no new items; the
                        // empty view appears only when nothing was ever loaded.
                        view.updateLoadState(0);
                        if (messages.isEmpty()) {
                            view.showEmptyView();
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        SystemMsgView view = getView();
                        if (view == null) {
                            return;
                        }
                        PersonalSystemMsgBean bean = JsonParser.parseJson(PersonalSystemMsgBean.class, (String) o);
                        // A null bean, a code other than 1, or a missing result or list all become
                        // an empty page, handled like a real empty page.
                        List<PersonalSystemMsgBean.PersonalSystemMsgItemBean> pageItems =
                                bean == null || bean.getCode() != 1 || bean.getResult() == null
                                        || bean.getResult().getList() == null
                                        ? new ArrayList<PersonalSystemMsgBean.PersonalSystemMsgItemBean>()
                                        : bean.getResult().getList();
                        // Page 1 replaces the list; the list is not cleared until the reply
                        // arrives, so the old messages stay on screen during a refresh.
                        if (page == 1) {
                            messages.clear();
                        }
                        messages.addAll(pageItems);
                        view.updateLoadState(pageItems.size());
                        if (messages.isEmpty()) {
                            view.showEmptyView();
                            return;
                        }
                        view.showMessages(messages);
                        // Load-more stays on only after a full page: 10 items enable it, 7 disable
                        // it. When the last page holds exactly 10 items, one more request follows
                        // and returns 0 items.
                        view.enableLoadMore(pageItems.size() >= PAGE_SIZE);
                    }
                });
    }
}
