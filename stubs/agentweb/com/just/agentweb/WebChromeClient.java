// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served): AgentWeb's chrome client base, the android.webkit one.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
