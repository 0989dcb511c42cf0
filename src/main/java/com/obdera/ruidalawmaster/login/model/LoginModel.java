/*
 * A singleton that sends every login DataPolicy through LoginModelClient and picks the HTTP method
 * by the policy's data source id.
 */
package com.obdera.ruidalawmaster.login.model;

import io.reactivex.disposables.Disposable;

import com.obdera.ruidalawmaster.netlib.model.BaseModel;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.zhouyou.http.callback.CallBack;

/**
 * Network model of the login screens. The session check (id 12) goes by GET, every other login
 * request carries credentials and goes by POST.
 */
public class LoginModel extends BaseModel {
    private LoginModelClient client = LoginModelClient.getInstance();

    private LoginModel() {
    }

    public static LoginModel getInstance() {
        return LoginModel.SingletonHolder.INSTANCE;
    }

    @Override
    protected Disposable getNetData(DataPolicy policy, CallBack callBack) {
        switch (policy.getDataSource()) {
            // 12 is LoginPolicies.UC_CHECK_LOGIN, the session check, which goes by GET; every
            // other id, including RegisterPolicies' 101 and 102, falls through to POST.
            case 12:
                return client.getWithHost(policy, callBack);
            default:
                return client.postWithHost(policy, callBack);
        }
    }

    private static class SingletonHolder {
        private static final LoginModel INSTANCE = new LoginModel();
    }
}
