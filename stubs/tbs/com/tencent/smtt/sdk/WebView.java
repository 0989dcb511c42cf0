// Stand-in for the Tencent X5 (TBS) web SDK (not served): the X5 WebView, a FrameLayout holding an android.webkit.WebView that does the work.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebView extends FrameLayout {

    /** Hands a new window's WebView back to the page that opened it. */
    public class WebViewTransport {
        private WebView webView;
        private android.webkit.WebView.WebViewTransport systemTransport;

        public synchronized void setWebView(WebView webView) {
            this.webView = webView;
            if (systemTransport != null && webView != null) {
                systemTransport.setWebView(webView.getSystemWebView());
            }
        }

        public synchronized WebView getWebView() {
            return webView;
        }
    }

    private final android.webkit.WebView web;
    private WebSettings settings;
    private WebViewClient viewClient;
    private WebChromeClient chromeClient;
    private IX5WebViewClientExtension clientExtension;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, false);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr);
        web = new android.webkit.WebView(context);
        addView(web, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setWebViewClient(new WebViewClient());
    }

    /** The view that draws the page. */
    public View getView() {
        return web;
    }

    android.webkit.WebView getSystemWebView() {
        return web;
    }

    /** The X5 core extension; null because only the system WebView is present. */
    public Object getX5WebViewExtension() {
        return null;
    }

    public void setWebViewClientExtension(IX5WebViewClientExtension extension) {
        // The extension is only stored here and nothing in this stub calls it, whereas the X5 SDK
        // routes touch and scroll events through it.
        this.clientExtension = extension;
    }

    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(web.getSettings());
        }
        return settings;
    }

    public void setWebViewClient(final WebViewClient client) {
        viewClient = client;
        final WebView self = this;
        web.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                return client != null && client.shouldOverrideUrlLoading(self, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (client != null) client.onPageStarted(self, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (client != null) client.onPageFinished(self, url);
            }

            @Override
            public void onLoadResource(android.webkit.WebView view, String url) {
                if (client != null) client.onLoadResource(self, url);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                if (client != null) client.onReceivedError(self, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpAuthRequest(android.webkit.WebView view, final android.webkit.HttpAuthHandler handler, String host, String realm) {
                if (client == null) {
                    handler.cancel();
                    return;
                }
                client.onReceivedHttpAuthRequest(self, new HttpAuthHandler() {
                    @Override
                    public void proceed(String username, String password) {
                        handler.proceed(username, password);
                    }

                    @Override
                    public void cancel() {
                        handler.cancel();
                    }

                    @Override
                    public boolean useHttpAuthUsernamePassword() {
                        return handler.useHttpAuthUsernamePassword();
                    }
                }, host, realm);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        chromeClient = client;
        final WebView self = this;
        if (client == null) {
            web.setWebChromeClient(null);
            return;
        }
        web.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(self, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(self, title);
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return client.onJsAlert(self, url, message, wrap(result));
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return client.onJsConfirm(self, url, message, wrap(result));
            }

            @Override
            public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, final android.webkit.JsPromptResult result) {
                return client.onJsPrompt(self, url, message, defaultValue, new JsPromptResult() {
                    @Override
                    public void confirm(String value) {
                        result.confirm(value);
                    }

                    @Override
                    public void confirm() {
                        result.confirm();
                    }

                    @Override
                    public void cancel() {
                        result.cancel();
                    }
                });
            }

            @Override
            public void onShowCustomView(View view, final android.webkit.WebChromeClient.CustomViewCallback callback) {
                client.onShowCustomView(view, new IX5WebChromeClient.CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                });
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebViewTransport transport = new WebViewTransport();
                if (resultMsg != null && resultMsg.obj instanceof android.webkit.WebView.WebViewTransport) {
                    transport.systemTransport = (android.webkit.WebView.WebViewTransport) resultMsg.obj;
                    resultMsg.obj = transport;
                }
                return client.onCreateWindow(self, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onCloseWindow(android.webkit.WebView window) {
                client.onCloseWindow(self);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                             final FileChooserParams params) {
                return client.onShowFileChooser(self, new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] value) {
                        filePathCallback.onReceiveValue(value);
                    }
                }, new WebChromeClient.FileChooserParams() {
                    @Override
                    public String[] getAcceptTypes() {
                        return params.getAcceptTypes();
                    }

                    @Override
                    public boolean isCaptureEnabled() {
                        return params.isCaptureEnabled();
                    }

                    @Override
                    public int getMode() {
                        return params.getMode();
                    }

                    @Override
                    public android.content.Intent createIntent() {
                        return params.createIntent();
                    }
                });
            }
        });
    }

    private static JsResult wrap(final android.webkit.JsResult result) {
        return new JsResult() {
            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        };
    }

    public void setDownloadListener(final DownloadListener listener) {
        if (listener == null) {
            web.setDownloadListener(null);
            return;
        }
        web.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public void addJavascriptInterface(Object object, String name) {
        web.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        web.removeJavascriptInterface(name);
    }

    public void loadUrl(String url) {
        web.loadUrl(url);
    }

    public void loadUrl(String url, java.util.Map<String, String> additionalHttpHeaders) {
        web.loadUrl(url, additionalHttpHeaders);
    }

    public void loadData(String data, String mimeType, String encoding) {
        web.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        web.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, final ValueCallback<String> callback) {
        web.evaluateJavascript(script, callback == null ? null : new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                callback.onReceiveValue(value);
            }
        });
    }

    public void reload() {
        web.reload();
    }

    public void stopLoading() {
        web.stopLoading();
    }

    public String getUrl() {
        return web.getUrl();
    }

    public String getTitle() {
        return web.getTitle();
    }

    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        return web.getHttpAuthUsernamePassword(host, realm);
    }

    public boolean canGoBack() {
        return web.canGoBack();
    }

    public void goBack() {
        web.goBack();
    }

    public boolean canGoForward() {
        return web.canGoForward();
    }

    public void goForward() {
        web.goForward();
    }

    public void clearHistory() {
        web.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        web.clearCache(includeDiskFiles);
    }

    public void onResume() {
        web.onResume();
    }

    public void onPause() {
        web.onPause();
    }

    public void destroy() {
        removeView(web);
        web.destroy();
    }

    public int getContentHeight() {
        return web.getContentHeight();
    }

    // The X5 extension forwards touch and scroll handling to these "super_" entry points.

    public boolean super_dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public boolean super_onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public boolean super_onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void super_onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void super_onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public void super_computeScroll() {
        super.computeScroll();
    }

    public boolean super_overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                      int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }
}
