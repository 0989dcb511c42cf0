/*
 * Loads the listened-to courses and keeps them in courseTitles, from which the screen builds its
 * tabs. Failures reach the view as an ErrorInfo with the callback's failure code.
 */
package com.obdera.ruidalawmaster.personal.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalCourseTitleResponseBean;
import com.obdera.ruidalawmaster.personal.model.request.PersonalPolicies;
import com.obdera.ruidalawmaster.personal.view.interfaces.PersonalListenRecordView;

import java.util.List;

/**
 * Loads the courses the user has listened to; the screen shows one tab per course
 * ({@link #courseTitles}).
 */
public class PersonalListenRecordPresenter extends BasePresenter<PersonalListenRecordView> {

    /** the course tabs; null until loaded */
    public List<PersonalCourseTitleResponseBean.PersonalCourseTitleBean> courseTitles;

    public void loadCourseTitles() {
        MineModel.getInstance().getData(PersonalPolicies.getListenCourses(), new ReplyCallBack() {
            @Override
            public void onFailed(String message) {
                PersonalListenRecordView view = getView();
                if (view != null) {
                    view.onError(new ErrorInfo(getFailedCode(), message));
                }
            }

            @Override
            public void onReply(JSONObject reply) {
                PersonalListenRecordView view = getView();
                if (view == null) {
                    return;
                }
                // The whole reply is mapped to the response bean, and the list sits under result.
                PersonalCourseTitleResponseBean bean = reply.toJavaObject(PersonalCourseTitleResponseBean.class);
                // A reply without result sets courseTitles back to null, replacing any earlier
                // list.
                courseTitles = bean.getResult() == null ? null : bean.getResult().getList();
                // Null and empty both show the empty page, yet onListLoaded still follows, so the
                // screen must cope with a null or empty courseTitles there.
                if (courseTitles == null || courseTitles.isEmpty()) {
                    view.showEmpty();
                }
                view.onListLoaded();
            }
        });
    }
}
