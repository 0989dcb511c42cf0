/*
 * A singleton client that LoginModel uses for its GET and POST calls; it is created once, when
 * getInstance first loads the holder class.
 */
package com.obdera.ruidalawmaster.login.model;

import com.obdera.ruidalawmaster.netlib.model.BaseModelClient;

public class LoginModelClient extends BaseModelClient {

    private LoginModelClient() {
    }

    public static LoginModelClient getInstance() {
        return LoginModelClient.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final LoginModelClient INSTANCE = new LoginModelClient();
    }

}
