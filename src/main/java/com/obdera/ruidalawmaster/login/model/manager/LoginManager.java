/*
 * A lazily created singleton whose getters read AppPreferences on every call, so they return the
 * latest stored values; a null phone or password comes back as an empty string.
 */
package com.obdera.ruidalawmaster.login.model.manager;

import com.obdera.ruidalawmaster.base.AppPreferences;

/**
 * The stored login as the old login screens read it: whether a user is logged in, and the phone
 * and password the user last logged in with.
 */
public class LoginManager {

    private static volatile LoginManager instance;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        // Double-checked locking: the volatile field lets the first, unlocked check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public static boolean isLogin() {
        return AppPreferences.getDefault().isLogin();
    }

    /** the phone number last logged in with; empty when none */
    public String getUserName() {
        String phone = AppPreferences.getDefault().getMobilePhone();
        return phone == null ? "" : phone;
    }

    /** the password last logged in with; empty when none was kept */
    public String getPassword() {
        String password = AppPreferences.getDefault().getLoginPwd();
        return password == null ? "" : password;
    }
}
