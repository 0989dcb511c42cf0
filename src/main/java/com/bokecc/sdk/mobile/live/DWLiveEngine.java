/*
 * Holds SDK-wide settings in a lazily created singleton. init stores the application context and
 * the X5 flag, and other code reads them through getContext and isEnableX5.
 */
package com.bokecc.sdk.mobile.live;

import android.content.Context;

/**
 * SDK 全局配置：应用上下文与文档是否使用 X5 内核。
 */
public class DWLiveEngine {

    private static volatile DWLiveEngine instance;

    private Context context;
    private boolean enableX5;

    private DWLiveEngine() {
    }

    public static DWLiveEngine getInstance() {
        if (instance == null) {
            synchronized (DWLiveEngine.class) {
                if (instance == null) {
                    instance = new DWLiveEngine();
                }
            }
        }
        return instance;
    }

    public static void init(Context context, boolean enableX5) {
        DWLiveEngine engine = getInstance();
        // Stores the application context rather than the one passed in, so a short-lived context
        // is not held by the singleton; a null argument leaves the field null.
        engine.context = context == null ? null : context.getApplicationContext();
        engine.enableX5 = enableX5;
    }

    public Context getContext() {
        return context;
    }

    public boolean isEnableX5() {
        return enableX5;
    }

    public void setEnableX5(boolean enableX5) {
        this.enableX5 = enableX5;
    }
}
