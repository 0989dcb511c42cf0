/*
 * Sends the old and the new password in one request. The view hears onPswSaved on success, or an
 * ErrorInfo carrying the callback's failure code and message.
 */
package com.obdera.ruidalawmaster.personal.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;
import com.obdera.ruidalawmaster.personal.model.request.PersonalPolicies;
import com.obdera.ruidalawmaster.personal.view.interfaces.PersonalModifyPasswordView;

/**
 * Changes the password: the server checks the old one and saves the new one.
 */
public class PersonalModifyPasswordPresenter extends BasePresenter<PersonalModifyPasswordView> {

    public void modifyPassword(String oldPassword, String newPassword) {
        // No check of the two passwords is made before the request.
        MineModel.getInstance().getData(PersonalPolicies.modifyPassword(oldPassword, newPassword), new ReplyCallBack() {
            @Override
            public void onFailed(String message) {
                // A closed screen gets neither result.
                PersonalModifyPasswordView view = getView();
                if (view != null) {
                    view.onError(new ErrorInfo(getFailedCode(), message));
                }
            }

            @Override
            public void onReply(JSONObject reply) {
                // The reply's content is not read; reaching onReply alone means success.
                PersonalModifyPasswordView view = getView();
                if (view != null) {
                    view.onPswSaved();
                }
            }
        });
    }
}
