/*
 * Makes one request for the learning plan. A failure becomes an ERROR view state carrying the
 * message, and a reply's result object is mapped to PersonalLearningPlanBean for the view.
 */
package com.obdera.ruidalawmaster.personal.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.obdera.framework.ViewState;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalLearningPlanBean;
import com.obdera.ruidalawmaster.personal.model.request.PersonalPolicies;
import com.obdera.ruidalawmaster.personal.view.interfaces.LearningPlanView;

/**
 * Asks the server for the user's learning plan (its file's address and pay flag).
 */
public class LearningPlanPresenter extends BasePresenter<LearningPlanView> {

    public void getLearningPlan() {
        MineModel.getInstance().getData(PersonalPolicies.getLearningPlan(), new ReplyCallBack() {
            @Override
            public void onFailed(String message) {
                LearningPlanView view = getView();
                if (view != null) {
                    view.updateViewState(new ViewState(ViewState.ERROR, message));
                }
            }

            @Override
            public void onReply(JSONObject reply) {
                LearningPlanView view = getView();
                // Replies that arrive after the screen has gone are ignored.
                if (view == null) {
                    return;
                }
                // A reply without result hands the view null, not an error, so the screen must
                // treat a missing plan itself.
                JSONObject result = reply.getJSONObject("result");
                view.onLearningPlanLoaded(result == null ? null : result.toJavaObject(PersonalLearningPlanBean.class));
            }
        });
    }
}
