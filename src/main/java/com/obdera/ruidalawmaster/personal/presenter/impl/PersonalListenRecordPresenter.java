package com.obdera.ruidalawmaster.personal.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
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
        MineModel.getInstance().getData(PersonalPolicies.getListenCourses(), new CommonCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.d.a_2 e) {
                PersonalListenRecordView view = getView();
                if (view != null) {
                    view.onError(new ErrorInfo(-1, e == null ? null : e.getMessage()));
                }
            }

            @Override
            public void onSuccess(Object o) {
                PersonalListenRecordView view = getView();
                if (view == null) {
                    return;
                }
                PersonalCourseTitleResponseBean bean = JSON.parseObject(String.valueOf(o), PersonalCourseTitleResponseBean.class);
                if (bean == null || bean.getCode() != 1) {
                    view.onError(new ErrorInfo(bean == null ? -1 : bean.getCode(), bean == null ? null : bean.getMsg()));
                    return;
                }
                courseTitles = bean.getResult() == null ? null : bean.getResult().getList();
                if (courseTitles == null || courseTitles.isEmpty()) {
                    view.showEmpty();
                }
                view.onListLoaded();
            }
        });
    }
}
