package com.obdera.ruidalawmaster.personal.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdera.framework.ViewState;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalLearningPlanBean;
import com.obdera.ruidalawmaster.personal.model.request.PersonalPolicies;
import com.obdera.ruidalawmaster.personal.view.interfaces.LearningPlanView;

/**
 * Asks the server for the user's learning plan (its file's address and pay flag).
 */
public class LearningPlanPresenter extends BasePresenter<LearningPlanView> {

    public void getLearningPlan() {
        MineModel.getInstance().getData(PersonalPolicies.getLearningPlan(), new CommonCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.d.a_2 e) {
                LearningPlanView view = getView();
                if (view != null) {
                    view.updateViewState(new ViewState(ViewState.ERROR, e == null ? null : e.getMessage()));
                }
            }

            @Override
            public void onSuccess(Object o) {
                LearningPlanView view = getView();
                if (view == null) {
                    return;
                }
                JSONObject reply = JSON.parseObject(String.valueOf(o));
                if (reply == null || reply.getIntValue("code") != 1) {
                    view.updateViewState(new ViewState(ViewState.ERROR, reply == null ? null : reply.getString("msg")));
                    return;
                }
                JSONObject result = reply.getJSONObject("result");
                view.onLearningPlanLoaded(result == null ? null : result.toJavaObject(PersonalLearningPlanBean.class));
            }
        });
    }
}
