package com.obdera.ruidalawmaster.personal.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.personal.model.request.PersonalPolicies;
import com.obdera.ruidalawmaster.personal.view.interfaces.PersonalModifyPasswordView;

/**
 * Changes the password: the server checks the old one and saves the new one.
 */
public class PersonalModifyPasswordPresenter extends BasePresenter<PersonalModifyPasswordView> {

    public void modifyPassword(String oldPassword, String newPassword) {
        MineModel.getInstance().getData(PersonalPolicies.modifyPassword(oldPassword, newPassword), new CommonCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.d.a_2 e) {
                PersonalModifyPasswordView view = getView();
                if (view != null) {
                    view.onError(new ErrorInfo(-1, e == null ? null : e.getMessage()));
                }
            }

            @Override
            public void onSuccess(Object o) {
                PersonalModifyPasswordView view = getView();
                if (view == null) {
                    return;
                }
                JSONObject reply = JSON.parseObject(String.valueOf(o));
                if (reply != null && reply.getIntValue("code") == 1) {
                    view.onPswSaved();
                } else {
                    view.onError(new ErrorInfo(reply == null ? -1 : reply.getIntValue("code"),
                            reply == null ? null : reply.getString("msg")));
                }
            }
        });
    }
}
