/*
 * Extends the app's main application with a start sequence that subclasses fill in. initBase makes
 * the directories, builds one OkHttp client with 30-second timeouts and the subclass's
 * interceptors, and then runs initExtra. The other abstract methods only supply names, request
 * parameters and configuration objects for use elsewhere. The client and the running instance stay
 * available to later callers through getHttpClient and getApp.
 */
package com.obdera.ruidalawmaster.app;

import com.obdera.dlconfig.config.extension.ConfigExtension;
import com.obdera.dlconfig.config.extension.ConfigHook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Base of the older version's application (MyApplication) on the app's own application: it
 * gives the steps a product fills in (directories, request interceptors and common parameters,
 * names, configuration extension and hook) and {@link #initBase()}, which runs them when the
 * modules start.
 */
public abstract class BaseApplication extends com.obdera.ruidalawmaster.base.BaseApplication {

    private static final long TIMEOUT_SECONDS = 30;

    private static BaseApplication app;
    private OkHttpClient httpClient;

    @Override
    public void onCreate() {
        // Set before super.onCreate, so getApp already returns this instance while the parent's
        // start runs.
        app = this;
        super.onCreate();
    }

    /** the running application of this kind; null before it is created */
    public static BaseApplication getApp() {
        return app;
    }

    /**
     * The base part of the start: the app's directories, the HTTP client with the app's
     * interceptors, then the app's extra steps.
     */
    protected void initBase() {
        initDirectories();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // A subclass may return null for no interceptors. Interceptors are added in list order,
        // and OkHttp runs them in that order for each request.
        List<Interceptor> interceptors = getInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        // Each initBase call builds a new client, and that client replaces the one getHttpClient
        // returns.
        httpClient = builder.build();
        initExtra();
    }

    /** the HTTP client made by {@link #initBase()}; null before */
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /** Makes the app's directories (downloads, images, database ...). */
    protected abstract void initDirectories();

    /** interceptors for every request of the HTTP client */
    protected ArrayList<Interceptor> getInterceptors() {
        // Returns a fresh modifiable list on each call, so an override can call super and add to
        // it.
        return new ArrayList<Interceptor>(Collections.<Interceptor>emptyList());
    }

    public abstract String getAppName();

    public abstract String getAppType();

    /** parameters sent with every request */
    public abstract Map<String, String> getCommonParams();

    /** the app's own steps after the base start */
    protected abstract void initExtra();

    public abstract ConfigExtension getConfigExtension();

    public abstract ConfigHook getConfigHook();

    public abstract String getProjectName();
}
