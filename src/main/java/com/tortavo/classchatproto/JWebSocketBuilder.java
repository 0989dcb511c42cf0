/*
 * Collects URL, connect timeout, listener and encoding flag; build() hands them to the
 * four-argument JWebSocket constructor, which throws URISyntaxException for a malformed URL.
 */
package com.tortavo.classchatproto;

import java.net.URISyntaxException;

public class JWebSocketBuilder {
    private String url;
    /**
     * Milliseconds, used when withTimeOut is not called; encoding stays on unless
     * withIsEncry(false) is called.
     */
    private int timeout = 3000;
    private JWebSocket.OnJWebSocketListener listener;
    private boolean isEncry = true;//是否加密

    public JWebSocketBuilder withUrl(String url) {
        this.url = url;
        return this;
    }

    public JWebSocketBuilder withTimeOut(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public JWebSocketBuilder withListener(JWebSocket.OnJWebSocketListener listener) {
        this.listener = listener;
        return this;
    }

    public JWebSocketBuilder withIsEncry(boolean isEncry) {
        this.isEncry = isEncry;
        return this;
    }


    public static JWebSocketBuilder newBuilder() {
        return new JWebSocketBuilder();

    }

    public JWebSocket build() throws URISyntaxException {
        return new JWebSocket(url, timeout, isEncry, listener);
    }

}
