package com.obdera.ruidalawmaster.login.util;

import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;

import org.simple.eventbus.EventBus;

/**
 * Tells the app about a login done on an old login screen, on the same event the current login
 * screens post, so that shown user data refreshes.
 */
public final class LoginDataUtil {

    private LoginDataUtil() {
    }

    public static void notifyLoginSuccess() {
        EventBus.getDefault().post(new LoginAndLogoutEvent().setLogin(true), "tag_login_and_logout");
    }

    /** Clears the stored login of a user whose account was closed on an old screen. */
    public static void clearLoginData() {
        LoginManager.getInstance().logout();
    }
}
