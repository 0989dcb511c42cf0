/*
 * A lazily created singleton with one method that fills a parameter map in place. type, appkey and
 * appFlag are always added, version only when the application context exists, and usertoken only
 * when logged in with a non-empty token.
 */
package com.obdera.ruidalawmaster.login.model.params;

import android.text.TextUtils;

import com.obdera.dlconfig.common.util.AppInfoUtils;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.PrefsFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters the old screens add to the web pages they open: the request's type, the app's
 * common parameters (appkey, appFlag, version) and, when logged in, the user's token.
 */
public class ParamsHelper {

    private static volatile ParamsHelper instance;

    private ParamsHelper() {
    }

    public static ParamsHelper getInstance() {
        if (instance == null) {
            synchronized (ParamsHelper.class) {
                if (instance == null) {
                    instance = new ParamsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * @param type the request's type code
     * @param args the page's own parameters (may be null)
     * @return the page's parameters with the common ones added
     */
    public Map<String, Object> buildParams(int type, Map<String, Object> args) {
        // When args is given, that same map is changed and returned, so the caller's map gains the
        // common keys and any of its own entries under those names are overwritten.
        Map<String, Object> params = args == null ? new HashMap<String, Object>() : args;
        params.put("type", type);
        params.put("appkey", BaseApplication.APP_KEY);
        params.put("appFlag", "1");
        // Without an application context the version key is left out instead of failing.
        if (BaseApplication.appContext != null) {
            params.put("version", AppInfoUtils.getVersionName(BaseApplication.appContext));
        }
        if (PrefsFacade.isLoggedIn()) {
            String token = PrefsFacade.getUserToken();
            if (!TextUtils.isEmpty(token)) {
                params.put("usertoken", token);
            }
        }
        return params;
    }
}
