// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served): how links to other apps are handled.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        /** open the other app directly */
        DERECT,
        /** ask the user first */
        ASK,
        /** never open other apps */
        DISALLOW
    }
}
