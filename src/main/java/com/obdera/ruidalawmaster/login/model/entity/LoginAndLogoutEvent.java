/*
 * A one-flag event that reads false until it is set; setLogin returns the event itself, so the
 * event can be built and posted in one expression.
 */
package com.obdera.ruidalawmaster.login.model.entity;

/**
 * Posted on the bus with tag "tag_login_and_logout" whenever the user logs in or out.
 */
public class LoginAndLogoutEvent {
    private boolean login;

    public boolean isLogin() {
        return login;
    }

    public LoginAndLogoutEvent setLogin(boolean login) {
        this.login = login;
        return this;
    }
}
