/*
 * Holds the current token and its longTime value in memory. init copies both from BasePreferences,
 * and hasSession tests only the token. clearSession blanks the fields and the saved copy. Until
 * init runs, the empty defaults make hasSession return false.
 */
package com.obdera.ruidalawmaster.netlib.json;

import android.text.TextUtils;

import com.obdera.ruidalawmaster.base.BasePreferences;

/**
 * The request session: the access token fetched from /mapi/auth/token/getToken and kept in
 * BasePreferences (token_new, longtime_new, token_timeout_new).
 */
public class HttpSessionManager {

    private static volatile HttpSessionManager instance;
    /**
     * Starts as "" rather than null, so getToken returns "" before init.
     */
    private String token = "";
    private String longTime = "";

    private HttpSessionManager() {
    }

    public static HttpSessionManager getInstance() {
        if (instance == null) {
            synchronized (HttpSessionManager.class) {
                if (instance == null) {
                    instance = new HttpSessionManager();
                }
            }
        }
        return instance;
    }

    /** Loads the saved session, if any, so requests sign with it. */
    public void init() {
        BasePreferences prefs = BasePreferences.getInstance();
        // If the preferences return null, hasSession still reads false, because isEmpty treats
        // null as empty.
        token = prefs.getToken();
        longTime = prefs.getLongTime();
    }

    public boolean hasSession() {
        return !TextUtils.isEmpty(token);
    }

    public String getToken() {
        return token;
    }

    public String getLongTime() {
        return longTime;
    }

    /** Drops the saved token; the next request fetches a new one. */
    public void clearSession() {
        token = "";
        longTime = "";
        // Also empties the saved copy, so a later init cannot bring back the old token.
        BasePreferences.getInstance().saveToken("", "", "");
    }
}
