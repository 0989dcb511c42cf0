// Stand-in for the Tencent X5 (TBS) web SDK (not served): answer to a JavaScript prompt, as android.webkit.JsPromptResult.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
    void confirm(String result);
}
