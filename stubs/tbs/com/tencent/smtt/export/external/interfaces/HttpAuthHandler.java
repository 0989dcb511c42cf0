// Stand-in for the Tencent X5 (TBS) web SDK (not served): answer to an HTTP auth request, as android.webkit.HttpAuthHandler.
package com.tencent.smtt.export.external.interfaces;

public interface HttpAuthHandler {
    void proceed(String username, String password);

    void cancel();

    boolean useHttpAuthUsernamePassword();
}
