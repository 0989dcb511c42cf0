/*
 * One native action with no arguments, run when the page asks for it.
 */
package com.obdera.dlwebveiw.webview.jsbridge;

/**
 * A native method the page can call through a "local_js_bridge::" prompt.
 */
public interface JsBridgeMethod {
    void invoke();
}
