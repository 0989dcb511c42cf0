/*
 * Static read-only view of the signed-in state, each value read from PrefsFacade on every call, so
 * nothing is cached here and a logout shows at once. The paired methods isLoggedIn/isLogin and
 * getUid/getUserId return the same values under two names.
 */
package com.obdera.ruidalawmaster.login.model.user;

import com.obdera.ruidalawmaster.base.PrefsFacade;

/**
 * The signed-in state as the old screens ask for it, read from the app's login preferences.
 */
public final class LoginManager {

    private LoginManager() {
    }

    public static boolean isLoggedIn() {
        return PrefsFacade.isLoggedIn();
    }

    public static boolean isLogin() {
        return PrefsFacade.isLoggedIn();
    }

    public static String getUid() {
        return PrefsFacade.getUid();
    }

    public static String getUserId() {
        return PrefsFacade.getUid();
    }

    /** The signed-in user's stored profile. */
    public static UserInfo getUserInfo() {
        // A new UserInfo each call; it holds no fields, so its getters read the preferences when
        // they are called, not when this ran.
        return new UserInfo();
    }

    public static final class UserInfo {

        private UserInfo() {
        }

        public String getAvatarUrl() {
            return PrefsFacade.getAvatarUrl();
        }

        public String getPhoneNumber() {
            return PrefsFacade.getPhone();
        }
    }
}
