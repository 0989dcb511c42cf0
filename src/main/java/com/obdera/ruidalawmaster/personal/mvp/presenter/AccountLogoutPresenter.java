/*
 * Sends the log-off request through LoginModel and reports one of two outcomes to the attached
 * view, onLogoutSuccess or onError. Before sending, it checks whether the device has a network
 * connection. Every failure goes through fail, which uses -1 when the device is offline or the
 * reply cannot be parsed, -2 for a request error, and otherwise the server's own code and message.
 */
package com.obdera.ruidalawmaster.personal.mvp.presenter;

import android.content.Context;

import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.login.model.LoginModel;
import com.obdera.ruidalawmaster.login.model.request.LoginPolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.personal.view.contract.AccountLogoutView;

/**
 * Deletes the signed-in account on the server (the same request as the current log-off screen).
 */
public class AccountLogoutPresenter extends BasePresenter<AccountLogoutView> {

    public void logout(Context context) {
        // Without a connection no request is made and the view gets code -1 at once.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            fail(-1, "请连接网络");
            return;
        }
        LoginModel.getInstance().getData(LoginPolicies.logoutPolicy(), new CommonCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                // The request error's message is passed on as is and is null when the exception is
                // null; code -2 sets this case apart from the others.
                fail(-2, e == null ? null : e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                // The reply is parsed as a BaseBean from its raw string; a reply that cannot be
                // parsed yields null and the generic failure message.
                BaseBean bean = JsonParser.parse(BaseBean.class, (String) o);
                if (bean == null) {
                    fail(-1, "账号注销失败");
                    return;
                }
                // Only code 1 counts as success; any other code goes to the view together with the
                // server's message.
                if (bean.getCode() != 1) {
                    fail(bean.getCode(), bean.getMsg());
                    return;
                }
                // The view may have been detached while the request ran, so success is dropped
                // when it is gone.
                AccountLogoutView view = getView();
                if (view != null) {
                    view.onLogoutSuccess();
                }
            }
        });
    }

    /**
     * Every failure path goes through here; with no attached view the error is silently dropped.
     */
    private void fail(int code, String msg) {
        AccountLogoutView view = getView();
        if (view != null) {
            view.onError(new ErrorInfo(code, msg));
        }
    }
}
