// Stand-in for the Tencent X5 (TBS) web SDK (not served): base for X5 view-client extensions; not called without the X5 core.
package com.tencent.smtt.export.external.extension.proxy;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;

public abstract class ProxyWebViewClientExtension implements IX5WebViewClientExtension {
}
