// Stand-in for the Tencent X5 (TBS) web SDK (not served): full-screen (custom view) callback holder.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
