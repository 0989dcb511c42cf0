/*
 * Reads the feedback text and contact from the view and checks them and the network locally, then
 * sends them through MinePolicies.getActivity. A reply with code 1 clears the form and closes the
 * screen; every other outcome reaches the view as onLoadFail.
 */
package com.obdera.ruidalawmaster.personal.presenter.impl;

import android.text.TextUtils;

import com.obdera.error.LoadError;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.personal.view.contract.FeedbackView;

/**
 * Sends the feedback text and the contact the user typed as a simple feedback (no pictures).
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    public void submit() {
        final FeedbackView view = getView();
        if (view == null) {
            return;
        }
        String content = view.getContent();
        // Empty text is refused before any request, reported under BAD_RESPONSE with a prompt
        // message.
        if (TextUtils.isEmpty(content)) {
            view.onLoadFail(new LoadError(LoadError.BAD_RESPONSE, "请输入反馈内容"));
            return;
        }
        // Without a network connection the request is not attempted and the error shows at once.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onLoadFail(new LoadError(LoadError.NO_NETWORK, "网络不可用"));
            return;
        }
        MineModel.getInstance().getData(MinePolicies.getActivity(view.getContact(), content), new CommonCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException error) {
                // The view is looked up again because the screen may have closed while the request
                // ran.
                FeedbackView v = getView();
                if (v != null) {
                    v.onLoadFail(new LoadError(LoadError.NO_NETWORK, error == null ? null : error.getMessage()));
                }
            }

            @Override
            public void onSuccess(Object o) {
                FeedbackView v = getView();
                if (v == null) {
                    return;
                }
                // The raw reply is taken as a string; a null bean means it could not be parsed and
                // is reported as BAD_RESPONSE.
                BaseBean bean = JsonParser.fromJson(BaseBean.class, (String) o);
                if (bean != null && bean.getCode() == 1) {
                    // Only code 1 counts as sent.
                    v.clearAndFinish();
                } else {
                    v.onLoadFail(new LoadError(bean == null ? LoadError.BAD_RESPONSE : bean.getCode(),
                            bean == null ? null : bean.getMsg()));
                }
            }
        });
    }
}
