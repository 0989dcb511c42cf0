// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served): puts a WebView with progress bar and error page into a parent and wires the given clients.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Builds a FrameLayout that holds the WebView, an optional top progress bar and a hidden error
 * view, then adds it to the given parent. It wraps the caller's clients in proxies that do their
 * own work first and then pass each call on. The client proxy sets a main-frame error flag on a
 * main-frame error and clears it on page start or retry. On page finish it reads the flag to show
 * or hide the error view.
 */
public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final WebView webView;
    private final FrameLayout webParent;
    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;
    private final ProgressBar progressBar;
    private View errorView;
    private boolean mainFrameError;

    private AgentWeb(CommonBuilder b) {
        activity = b.activity;
        webView = b.webView != null ? b.webView : new AgentWebView(activity);
        webParent = new FrameLayout(activity);
        webParent.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The indicator here is a plain horizontal ProgressBar about two density-pixels high,
        // while AgentWeb's default indicator is its own WebIndicator view.
        if (b.useIndicator) {
            progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            int h = (int) (2 * activity.getResources().getDisplayMetrics().density + 0.5f);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(h, 1), Gravity.TOP);
            webParent.addView(progressBar, lp);
        } else {
            progressBar = null;
        }
        // With error layout 0 this stub has no error page at all, while AgentWeb falls back to its
        // own built-in error layout.
        if (b.errorLayout != 0) {
            errorView = LayoutInflater.from(activity).inflate(b.errorLayout, webParent, false);
            errorView.setVisibility(View.GONE);
            webParent.addView(errorView);
            View retry = b.errorClickId != -1 ? errorView.findViewById(b.errorClickId) : errorView;
            if (retry != null) {
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainFrameError = false;
                        errorView.setVisibility(View.GONE);
                        webView.reload();
                    }
                });
            }
        }
        if (b.parent != null) {
            if (b.layoutParams != null) {
                b.parent.addView(webParent, b.layoutParams);
            } else {
                b.parent.addView(webParent);
            }
        }
        // Only these settings and file access are applied here, while AgentWeb's default settings
        // also set caching, zoom and text size.
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setAllowFileAccess(b.securityType != SecurityType.STRICT_CHECK);
        webView.setWebViewClient(new ClientProxy(b.webViewClient, b.openOtherPageWays, b.interceptUnknownUrl));
        webView.setWebChromeClient(new ChromeProxy(b.webChromeClient));
        webCreator = new WebCreator(webView, webParent);
        webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void reload() {
                webView.reload();
            }

            @Override
            public void stopLoading() {
                webView.stopLoading();
            }
        };
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        webLifeCycle.onDestroy();
    }

    private void showError(boolean show) {
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private class ClientProxy extends android.webkit.WebViewClient {
        private final android.webkit.WebViewClient user;
        private final DefaultWebClient.OpenOtherPageWays ways;
        private final boolean interceptUnknownUrl;

        ClientProxy(android.webkit.WebViewClient user, DefaultWebClient.OpenOtherPageWays ways, boolean interceptUnknownUrl) {
            this.user = user;
            this.ways = ways;
            this.interceptUnknownUrl = interceptUnknownUrl;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (user != null && user.shouldOverrideUrlLoading(view, request)) {
                return true;
            }
            return handleOtherScheme(request.getUrl());
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (user != null && user.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            return handleOtherScheme(Uri.parse(url));
        }

        private boolean handleOtherScheme(final Uri uri) {
            String scheme = uri == null ? null : uri.getScheme();
            if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                    || "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme) || "data".equalsIgnoreCase(scheme)) {
                return false;
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            boolean resolvable = intent.resolveActivity(activity.getPackageManager()) != null;
            if (!resolvable) {
                return interceptUnknownUrl;
            }
            if (ways == DefaultWebClient.OpenOtherPageWays.DISALLOW) {
                return true;
            }
            if (ways == DefaultWebClient.OpenOtherPageWays.ASK) {
                new AlertDialog.Builder(activity)
                        .setMessage("是否离开当前页面，打开其他应用？")
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startOther(intent);
                            }
                        }).show();
                return true;
            }
            startOther(intent);
            return true;
        }

        private void startOther(Intent intent) {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // nothing can open it
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mainFrameError = false;
            if (user != null) {
                user.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            showError(mainFrameError);
            if (user != null) {
                user.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request != null && request.isForMainFrame()) {
                mainFrameError = true;
                showError(true);
            }
            if (user != null) {
                user.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (user != null) {
                user.onReceivedSslError(view, handler, error);
            } else {
                handler.cancel();
            }
        }
    }

    private class ChromeProxy extends android.webkit.WebChromeClient {
        private final android.webkit.WebChromeClient user;

        ChromeProxy(android.webkit.WebChromeClient user) {
            this.user = user;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (user != null) {
                user.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (user != null) {
                user.onReceivedTitle(view, title);
            }
        }
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder b = new CommonBuilder(activity);
            b.parent = parent;
            b.layoutParams = layoutParams;
            return new IndicatorBuilder(b);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder b;

        IndicatorBuilder(CommonBuilder b) {
            this.b = b;
        }

        public CommonBuilder useDefaultIndicator() {
            b.useIndicator = true;
            return b;
        }

        public CommonBuilder closeIndicator() {
            b.useIndicator = false;
            return b;
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator = true;
        private android.webkit.WebViewClient webViewClient;
        private android.webkit.WebChromeClient webChromeClient;
        private WebView webView;
        private int errorLayout;
        private int errorClickId = -1;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickViewId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
