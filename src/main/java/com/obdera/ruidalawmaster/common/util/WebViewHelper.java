/*
 * Builds AgentWeb pages inside a container view and loads HTML strings into AgentWebView
 * instances. The shared instance keeps one WebChromeClient that copies each page title into
 * titleView and one WebViewClient that cancels loads on SSL errors. The three AgentWeb loaders
 * install both clients and store the result in agentWeb, replacing any earlier page. release
 * destroys the stored page and drops the shared instance, so the next getInstance creates a new
 * one; the static loaders set their own clients and need no instance.
 */
package com.obdera.ruidalawmaster.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class WebViewHelper {
    private static WebViewHelper instance;
    /**
     * Titles go to whichever TextView the latest loadUrlWithTitle or loadOfficeDocument call
     * stored; loadUrl leaves titleView unchanged, so an earlier TextView keeps receiving titles.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    };

    private TextView titleView;

    private WebViewClient webClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel stops the load on any SSL error instead of proceeding.
            handler.cancel();
        }
    };
    public AgentWeb agentWeb;

    public static WebViewHelper getInstance() {
        // Creates an instance whenever the field is null at this check; release clears the field,
        // so a new instance is made afterwards.
        if (instance == null) {
            synchronized (WebViewHelper.class) {
                instance = new WebViewHelper();
            }
        }
        return instance;
    }

    public AgentWeb loadUrlWithTitle(Activity activity, ViewGroup container, String url, TextView textView) {
        this.titleView = textView;
        // LayoutParams(-1, -1) means MATCH_PARENT on both sides, and go(url) starts loading as the
        // last step of building the page.
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()//拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);
        // The user agent is read and rewritten after go(url), appending the app key and version
        // name between the fixed markers cdelapp_ and version_.
        WebSettings webSettings = agentWeb.getWebCreator().getWebView().getSettings();
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + ";cdelapp_" + CommonUtil.getAppKey(activity) + ";version_" + CommonUtil.getAppVersionName(activity) + "_version");
        return agentWeb;
    }

    public void loadOfficeDocument(Activity activity, ViewGroup container, String url, TextView textView) {
        this.titleView = textView;
        // Sends url unencoded as the src query value of a fixed online document viewer address;
        // nothing is returned, so callers reach the page through agentWeb.
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()//拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go("http://view.officeapps.live.com/op/view.aspx?src=" + url);
    }


    public AgentWeb loadUrl(Activity activity, ViewGroup container, String url) {
        // Same setup as loadUrlWithTitle, except that the progress indicator is closed and the
        // user agent is left unchanged.
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()//拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);

        return agentWeb;
    }

    public void release() {
        if (agentWeb != null) {
            // onDestroy runs only when a web lifecycle exists; agentWeb stays referenced by the
            // released instance.
            if (agentWeb.getWebLifeCycle() != null) {
                agentWeb.getWebLifeCycle().onDestroy();
            }
        }
        if (instance != null) {
            instance = null;
        }

    }

    /**
     * backgroundId is a color resource id resolved with the view's context; URL loading decisions
     * stay with the default AgentWeb WebViewClient handling.
     */
    public static void loadHtml(AgentWebView agentWebView, String html, int backgroundId) {
        agentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                agentWebView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

        });
        agentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

        });
        agentWebView.setHorizontalScrollBarEnabled(false);
        agentWebView.setVerticalScrollBarEnabled(false);
        agentWebView.setBackgroundColor(ContextCompat.getColor(agentWebView.getContext(), backgroundId));
        // A null base URL loads the HTML as about:blank, so relative links and image paths in it
        // do not resolve.
        agentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Gives the same result as loadHtml; its title callback only forwards to the superclass.
     */
    public static void loadHtmlContent(AgentWebView agentWebView, String html, int backgroundId) {
        agentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

        });
        agentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

        });
        agentWebView.setHorizontalScrollBarEnabled(false);
        agentWebView.setVerticalScrollBarEnabled(false);
        agentWebView.setBackgroundColor(ContextCompat.getColor(agentWebView.getContext(), backgroundId));
        agentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public static void setFontSize(AgentWebView agentWebView, int size) {
        if (agentWebView != null && agentWebView.getSettings() != null) {
            // Converts pixels to density-independent units and adds 1: size 48 at density 3.0
            // gives 16, so the default font size becomes 17.
            int webviewsize = (int) (size / getDensity(agentWebView.getContext()));
            agentWebView.getSettings().setDefaultFontSize(webviewsize + 1);
        }

    }

    public static float getDensity(Context context) {
        // density is the factor from dp to pixels, for example 2.0 on an xhdpi screen.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }
}
