/*
 * Sends one course code through MineModel with the policy from
 * PersonalPolicies.getEncryptionCourse and reads the raw reply with fastjson. A request error
 * shows a toast and also reports an error with code -1. A reply with code 1 passes result.buyType
 * and the message to onGetCourseSuccess. Any other code goes to showTips.
 */
package com.obdera.ruidalawmaster.personal.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.personal.model.request.PersonalPolicies;
import com.obdera.ruidalawmaster.personal.mvp.view.GetEncryptionCourseView;

/**
 * Sends a course code. Accepted: the screen gets the buyType and the server's message; refused:
 * the server's reason is shown as a tip under the field.
 */
public class GetEncryptionCoursePresenter extends BasePresenter<GetEncryptionCourseView> {

    public void getCourse(String code) {
        MineModel.getInstance().getData(PersonalPolicies.getEncryptionCourse(code), new CommonCallBack() {
            @Override
            public void onStart() {
                GetEncryptionCourseView view = getView();
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                GetEncryptionCourseView view = getView();
                if (view != null) {
                    view.hideLoading();
                    // The same message goes both to a toast and to onError, so the user is told
                    // even if the view's onError shows nothing.
                    view.showToast(e == null ? null : e.getMessage());
                    view.onError(new ErrorInfo(-1, e == null ? null : e.getMessage()));
                }
            }

            @Override
            public void onSuccess(Object o) {
                GetEncryptionCourseView view = getView();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // The reply is parsed from its string form into a JSONObject; a reply that gives
                // no object ends as an error with code -1 and no message.
                JSONObject reply = JSON.parseObject(String.valueOf(o));
                if (reply == null) {
                    view.onError(new ErrorInfo(-1, null));
                    return;
                }
                // getIntValue returns 0 when "code" is absent, so a reply without a code counts as
                // a refusal, not as success.
                if (reply.getIntValue("code") != 1) {
                    // The first tip argument is passed as an empty string; the server's msg is
                    // shown as the tip's text.
                    view.showTips("", reply.getString("msg"));
                    return;
                }
                JSONObject result = reply.getJSONObject("result");
                // buyType is null when the reply has no result object, so the view must accept a
                // null buyType on success.
                view.onGetCourseSuccess(result == null ? null : result.getString("buyType"), reply.getString("msg"));
            }
        });
    }
}
