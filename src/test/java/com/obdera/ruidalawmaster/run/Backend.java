package com.obdera.ruidalawmaster.run;

import backend.BackendServer;
import backend.Store;

import com.obdera.ruidalawmaster.common.util.HostConfig;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Starts the stand-in server once for the test JVM on port 80 of the loopback address that the hosts file
 * (-Djdk.net.hosts.file) gives the app's host names, 127.0.0.1 unless -Dbackend.address names another.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() {
        // the app's hosts resolve to 127.0.0.1 (jdk.net.hosts.file); the app's own switch picks plain http
        HostConfig.getInstance().setUseHttp(true);
        if (server == null) {
            try {
                server = new BackendServer(Store.fromProject()).start(System.getProperty("backend.address", "127.0.0.1"), 80);
            } catch (Exception e) {
                throw new IllegalStateException("cannot start the stand-in server on port 80", e);
            }
        }
        return server;
    }

    /** The stand-in's handler of the path, so that a test can wrap it and put it back. */
    @SuppressWarnings("unchecked")
    public static BackendServer.Route route(String path) throws Exception {
        Field routes = BackendServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return ((Map<String, BackendServer.Route>) routes.get(start())).get(path);
    }
}
