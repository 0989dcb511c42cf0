/*
 * Fetches the thread of one question by its topic id and hands the posts to the view, which
 * decides between the list and the no-data page. The screen must set faqBean before calling
 * loadData. Network errors and replies with a code other than 1 go to onLoadFail instead.
 */
package com.obdera.ruidalawmaster.personal.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdera.error.LoadError;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalFaqBean;
import com.obdera.ruidalawmaster.personal.model.request.PersonalPolicies;
import com.obdera.ruidalawmaster.personal.view.contract.FaqListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the thread of the question the screen was opened with ({@link #faqBean}).
 */
public class FaqDetailPresenter extends BasePresenter<FaqListView> {

    /** the question whose thread is shown; set by the screen from its intent */
    public PersonalFaqBean faqBean;

    public void loadData() {
        // Without a question there is nothing to ask for, so the no-data page shows and no request
        // is sent.
        if (faqBean == null) {
            FaqListView view = getView();
            if (view != null) {
                view.showNoData(true);
            }
            return;
        }
        MineModel.getInstance().getData(PersonalPolicies.getQuestionDetail(faqBean.getTopicID()), new CommonCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                FaqListView view = getView();
                if (view != null) {
                    view.onLoadFail(new LoadError(LoadError.NO_NETWORK, e == null ? null : e.getMessage()));
                }
            }

            @Override
            public void onSuccess(Object o) {
                FaqListView view = getView();
                // If the screen has gone by the time the reply arrives, the reply is dropped.
                if (view == null) {
                    return;
                }
                JSONObject reply = JSON.parseObject(String.valueOf(o));
                if (reply == null || reply.getIntValue("code") != 1) {
                    // BAD_RESPONSE stands for an unparsable reply; otherwise the server's own code
                    // and msg are reported.
                    view.onLoadFail(new LoadError(reply == null ? LoadError.BAD_RESPONSE : reply.getIntValue("code"),
                            reply == null ? null : reply.getString("msg")));
                    return;
                }
                JSONObject result = reply.getJSONObject("result");
                JSONArray items = result == null ? null : result.getJSONArray("list");
                // A missing result or list becomes an empty list, so the view always gets a list,
                // never null, and the no-data page shows for it.
                List<PersonalFaqBean> posts = items == null ? new ArrayList<PersonalFaqBean>() : items.toJavaList(PersonalFaqBean.class);
                view.showNoData(posts.isEmpty());
                view.showFaqList(posts);
            }
        });
    }
}
