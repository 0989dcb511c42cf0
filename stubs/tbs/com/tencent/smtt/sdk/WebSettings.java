// Stand-in for the Tencent X5 (TBS) web SDK (not served): X5 settings, applied to the android.webkit.WebSettings underneath (options Android no longer has are kept and ignored).
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int LOAD_CACHE_ONLY = android.webkit.WebSettings.LOAD_CACHE_ONLY;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum RenderPriority { NORMAL, HIGH, LOW }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings settings) {
        this.s = settings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        s.setJavaScriptEnabled(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        s.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setAllowFileAccess(boolean allow) {
        s.setAllowFileAccess(allow);
    }

    public void setAllowContentAccess(boolean allow) {
        s.setAllowContentAccess(allow);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name()));
    }

    public void setSupportZoom(boolean support) {
        s.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        s.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        s.setDisplayZoomControls(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        s.setUseWideViewPort(use);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        s.setLoadWithOverviewMode(overview);
    }

    public void setUserAgentString(String ua) {
        s.setUserAgentString(ua);
    }

    public String getUserAgentString() {
        return s.getUserAgentString();
    }

    public void setAppCacheEnabled(boolean flag) {
    }

    public void setAppCacheMaxSize(long size) {
    }

    public void setAppCachePath(String path) {
    }

    public void setPluginState(PluginState state) {
    }

    public void setRenderPriority(RenderPriority priority) {
    }

    public void setDatabaseEnabled(boolean flag) {
        s.setDatabaseEnabled(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        s.setDomStorageEnabled(flag);
    }

    public void setGeolocationEnabled(boolean flag) {
        s.setGeolocationEnabled(flag);
    }

    public void setCacheMode(int mode) {
        s.setCacheMode(mode);
    }

    public void setDefaultTextEncodingName(String encoding) {
        s.setDefaultTextEncodingName(encoding);
    }

    public void setTextZoom(int textZoom) {
        s.setTextZoom(textZoom);
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        s.setLoadsImagesAutomatically(flag);
    }

    public void setBlockNetworkImage(boolean flag) {
        s.setBlockNetworkImage(flag);
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        s.setMediaPlaybackRequiresUserGesture(require);
    }

    public void setMixedContentMode(int mode) {
        s.setMixedContentMode(mode);
    }
}
