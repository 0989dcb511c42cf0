/*
 * Gate for actions that need a signed-in user: returns the stored login state and, when there is
 * none, opens LoginRegisterActivity from the application context.
 */
package com.obdera.ruidalawmaster.login.util;

import android.content.Context;
import android.content.Intent;

import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.login.activity.LoginRegisterActivity;

/**
 * Checks that a user is signed in before an action that needs one.
 */
public final class LoginChecker {

    private LoginChecker() {
    }

    public static boolean isLogin() {
        return com.obdera.ruidalawmaster.login.model.user.LoginManager.isLogin();
    }

    /** true when signed in; otherwise opens the sign-in screen and returns false. */
    public static boolean checkLogin() {
        if (isLogin()) {
            return true;
        }
        // When the application context is not yet set, no screen opens and only false is returned.
        Context context = BaseApplication.appContext;
        if (context != null) {
            Intent intent = new Intent(context, LoginRegisterActivity.class);
            // Needed because the start comes from the application context, not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return false;
    }
}
