/*
 * Starts the app in two stages around privacy consent. onCreate sets the static contexts and
 * registers the activity tracker. When consent is already stored, it also calls initServices;
 * otherwise starting is left for a later call. Two flags make initHttp and initServices run once
 * unless called with true. initServices always passes through initHttp first.
 */
package com.obdera.ruidalawmaster.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.core.app.AppContext;
import com.obdera.dlconfig.common.util.AppInfoUtils;
import com.obdera.ruidalawmaster.app.util.ActivityUtils;
import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.common.util.ShareSdkInit;
import com.obdera.ruidalawmaster.app.crash.CrashHandler;
import com.tencent.bugly.crashreport.CrashReport;

import cn.jpush.android.api.JPushInterface;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.utils.storage.XYPreference;

/**
 * The application. Until the user agrees to the privacy policy nothing but the HTTP layer is
 * started; {@link #initServices(boolean)} starts the remaining SDKs after consent.
 */
public class BaseApplication extends Application {

    /** value of the common request parameter appkey */
    public static final String APP_KEY = "YOUR_APP_KEY";
    /** Bugly crash report app id */
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    private static BaseApplication instance;
    /** application context, for code that has none */
    public static Context appContext;
    /** same as appContext (older callers use this name) */
    public static Context context;

    /**
     * Guards that let repeated calls return early; only a true argument runs the steps again.
     */
    private boolean httpInitialised;
    private boolean servicesInitialised;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The statics are set before anything below, because AppSettings, PrefsFacade and
        // AssetConfig all read appContext.
        appContext = getApplicationContext();
        context = appContext;
        AppContext.init(this);
        AppInfoUtils.setAppTag(APP_KEY);
        // Registered here, so every activity created afterwards, including the first, is tracked.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Consent given on an earlier launch: start everything now. Otherwise SplashActivity asks
        // and calls initServices / initHttp itself.
        if (AppPreferences.getDefault().isPermissionFlag()) {
            initServices(false);
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Starts the HTTP layer and the SDKs that may only run after privacy consent.
     *
     * @param restart true when the user agrees later, coming from browse-only mode: the HTTP
     *                settings made for that mode are set again
     */
    public void initServices(boolean restart) {
        // Called first, so the HTTP layer is ready even when the rest returns early; on a restart
        // it is set up again as well.
        initHttp(restart);
        // For example, a second initServices(false) returns here after initHttp(false) has also
        // returned early, while initServices(true) runs every start step again.
        if (servicesInitialised && !restart) {
            return;
        }
        servicesInitialised = true;
        // live / replay SDK: its server addresses are built from its host tables
        Api.updateUrlEnv(Api.envType);
        XYPreference.init(this);
        // push (JPush) and analytics / share (Umeng)
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        ShareSdkInit.init();
        // Catching Throwable also covers linkage errors, not only exceptions.
        try {
            CrashReport.initCrashReport(this, BUGLY_APP_ID, false);
            CrashReport.setAppVersion(this, getVersionName());
        } catch (Throwable t) {
            // crash reporting is optional; the app runs without it
            android.util.Log.w("BaseApplication", "crash report not started: " + t);
        }
        // the app's own crash log, chained before the handler installed so far
        CrashHandler.getInstance(this);
    }

    /**
     * Sets the global RxEasyHttp settings: base URL (requests with a path only), timeouts and the
     * common parameters appkey / appFlag / version sent with every request.
     *
     * @param force set them again even if already set
     */
    public void initHttp(boolean force) {
        if (httpInitialised && !force) {
            return;
        }
        httpInitialised = true;
        EasyHttp.init(this);
        HttpParams commonParams = new HttpParams();
        commonParams.put("appkey", APP_KEY);
        commonParams.put("appFlag", "1");
        // Read on each call; an empty string is sent when the version name is unknown.
        commonParams.put("version", getVersionName());
        EasyHttp.getInstance()
                .setBaseUrl(HostConfig.getInstance().getWebHost())
                .setConnectTimeout(EasyHttp.DEFAULT_MILLISECONDS)
                .setReadTimeOut(EasyHttp.DEFAULT_MILLISECONDS)
                .setWriteTimeOut(EasyHttp.DEFAULT_MILLISECONDS)
                .setRetryCount(1)
                .addCommonParams(commonParams);
    }

    public String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A null versionName becomes empty, as does a failed lookup below, so callers never
            // get null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Keeps ActivityUtils' stack of open activities. */
    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        /**
         * Activities are added on creation and removed on destruction, so stopped activities stay
         * listed. The other callbacks are required by the interface and do nothing.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityUtils.addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityUtils.removeActivity(activity);
        }
    }
}
