package com.obdera.ruidalawmaster.login.model.entity;

/**
 * Result JSON of the carrier one-key login SDK; the token is exchanged for a login on the server.
 */
public class PhoneOneKeyLogin {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
