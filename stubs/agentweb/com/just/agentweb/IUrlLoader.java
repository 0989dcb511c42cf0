// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served): loads pages into the AgentWeb WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();

    void stopLoading();
}
