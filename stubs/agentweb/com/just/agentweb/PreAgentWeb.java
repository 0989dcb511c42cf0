// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served): a created AgentWeb before its first page.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        // Does nothing in this stub; AgentWeb's ready() first sets up the created web view before
        // any page loads.
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) {
            agentWeb.getUrlLoader().loadUrl(url);
        }
        return agentWeb;
    }

    public AgentWeb get() {
        return agentWeb;
    }
}
