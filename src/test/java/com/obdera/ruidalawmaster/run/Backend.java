package com.obdera.ruidalawmaster.run;

import backend.BackendServer;
import backend.Store;

import com.obdera.ruidalawmaster.common.util.HostConfig;

/** Starts the stand-in server once for the test JVM on 127.0.0.1:80 and points the app's hosts at it. */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() {
        // the app's hosts resolve to 127.0.0.1 (jdk.net.hosts.file); the app's own switch picks plain http
        HostConfig.getInstance().setUseHttp(true);
        if (server == null) {
            try {
                server = new BackendServer(Store.fromProject()).start(80);
            } catch (Exception e) {
                throw new IllegalStateException("cannot start the stand-in server on 127.0.0.1:80", e);
            }
        }
        return server;
    }
}
