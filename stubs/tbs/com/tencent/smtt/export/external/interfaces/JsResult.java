// Stand-in for the Tencent X5 (TBS) web SDK (not served): answer to a JavaScript alert/confirm, as android.webkit.JsResult.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
