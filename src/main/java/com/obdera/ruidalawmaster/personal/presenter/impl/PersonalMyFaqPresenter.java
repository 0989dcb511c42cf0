/*
 * Pages through the user's questions, ten at a time, into faqList, which the screen renders.
 * loadFaqList asks for the current page: a reply for page 1 replaces the list and any other page
 * is appended. The view is then told the page size, whether the list is empty and whether more may
 * follow. Failures roll page back so the same page can be asked for again.
 */
package com.obdera.ruidalawmaster.personal.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalFaqBean;
import com.obdera.ruidalawmaster.personal.model.request.PersonalPolicies;
import com.obdera.ruidalawmaster.personal.view.interfaces.PersonalMyFaqView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's questions page by page into {@link #faqList}, the list the screen shows. The
 * screen sets {@link #page} and whether the load is a refresh (page 1, list replaced) or a load
 * of more (page appended).
 */
public class PersonalMyFaqPresenter extends BasePresenter<PersonalMyFaqView> {

    private static final int PAGE_SIZE = 10;

    /**
     * Shared with the screen's list and changed in place, never replaced.
     */
    public final List<PersonalFaqBean> faqList = new ArrayList<>();
    public int page = 1;
    public boolean isRefresh;
    public boolean isLoadMore;

    public void loadFaqList() {
        // The page is captured now, so a change to page while the request runs does not affect how
        // this reply is placed.
        final int requestPage = page;
        MineModel.getInstance().getData(PersonalPolicies.getMyQuestions(String.valueOf(requestPage), String.valueOf(PAGE_SIZE)),
                new CommonCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(com.zhouyou.http.exception.ApiException e) {
                        failed(requestPage, new ErrorInfo(-1, e == null ? null : e.getMessage()));
                    }

                    @Override
                    public void onSuccess(Object o) {
                        PersonalMyFaqView view = getView();
                        if (view == null) {
                            return;
                        }
                        JSONObject reply = JSON.parseObject(String.valueOf(o));
                        if (reply == null || reply.getIntValue("code") != 1) {
                            failed(requestPage, new ErrorInfo(reply == null ? -1 : reply.getIntValue("code"),
                                    reply == null ? null : reply.getString("msg")));
                            return;
                        }
                        JSONObject result = reply.getJSONObject("result");
                        JSONArray items = result == null ? null : result.getJSONArray("list");
                        List<PersonalFaqBean> pageItems = items == null ? new ArrayList<PersonalFaqBean>()
                                : items.toJavaList(PersonalFaqBean.class);
                        // Keyed on the requested page: a page-1 reply clears what was shown
                        // before.
                        if (requestPage == 1) {
                            faqList.clear();
                        }
                        faqList.addAll(pageItems);
                        view.updateFooter(pageItems.size());
                        view.setNoDataVisible(faqList.isEmpty());
                        // A full page suggests more: 10 items enables load-more, 7 disables it. A
                        // last page of exactly 10 costs one more request that returns none.
                        view.setLoadMore(pageItems.size() >= PAGE_SIZE);
                        view.onDataChanged();
                    }
                });
    }

    private void failed(int requestPage, ErrorInfo error) {
        // A failed page 3 sets page back to 2; a failed page 1 leaves page as it is.
        if (requestPage > 1) {
            page = requestPage - 1;
        }
        PersonalMyFaqView view = getView();
        if (view != null) {
            // A zero count resets the footer, and the no-data page still reflects the list already
            // held.
            view.updateFooter(0);
            view.setNoDataVisible(faqList.isEmpty());
            view.onError(error);
        }
    }
}
