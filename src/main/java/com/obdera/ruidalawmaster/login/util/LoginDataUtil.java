/*
 * Static helpers used after old-screen logins and logouts: posting the login event, clearing the
 * stored login, and checking a phone number's shape.
 */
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
        // Subscribers listen on this tag; a different tag would leave them unrefreshed.
        EventBus.getDefault().post(new LoginAndLogoutEvent().setLogin(true), "tag_login_and_logout");
    }

    /** Clears the stored login of a user whose account was closed on an old screen. */
    public static void clearLoginData() {
        LoginManager.getInstance().logout();
    }

    /** After a login on an old screen: tells the app, as {@link #notifyLoginSuccess()}. */
    public static void handleLoginSuccess() {
        notifyLoginSuccess();
    }

    /** Logs the user out (stored login cleared, app told). */
    public static void logout() {
        clearLoginData();
    }

    /** true for a mainland mobile number: 11 digits starting with 1 */
    public static boolean isPhoneNumber(String phone) {
        // The whole string must match: "13800000000" passes; "+8613800000000", "2380000000" and a
        // 12-digit number fail.
        return phone != null && phone.matches("1\\d{10}");
    }
}
