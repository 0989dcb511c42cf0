// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served): AgentWeb's view client base, the android.webkit one.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
