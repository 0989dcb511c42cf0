// Stand-in for the Tencent X5 (TBS) web SDK (not served): the X5 view-client extension hook (touch/scroll forwarding); not called without the X5 core.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewClientExtension {
}
