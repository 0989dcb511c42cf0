/*
 * Extends the SDK's WebView with a fixed set of settings, its own navigation and chrome clients,
 * and a prompt-based JavaScript bridge. Construction runs init, which builds the clients, installs
 * them with an X5WebViewClientExtension and applies the settings. While attached to a window the
 * view listens on EventBus for share results and reload requests, using a Handler to delay
 * reloads; detaching unregisters it and drops pending reloads. Every call to loadUrl passes
 * through UrlFilter, and a group of Compat methods expose the base class's super_ calls with an
 * extra View argument.
 */
package com.obdera.dlwebveiw.webview.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.dlconfig.common.util.AppInfoUtils;
import com.obdera.dlwebveiw.R2;
import com.obdera.dlwebveiw.webview.url.UrlFilter;
import com.obdera.dlwebveiw.webview.client.ProgressWebViewClient;
import com.obdera.dlwebveiw.webview.client.X5WebChromeClient;
import com.obdera.dlwebveiw.webview.client.X5WebViewCallback;
import com.obdera.dlwebveiw.webview.jsbridge.JsBridgeMethod;
import com.obdera.dlwebveiw.webview.jsbridge.JavaScriptBridge;
import com.obdera.share.entity.ShareEntity;
import com.google.gson.GsonBuilder;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class X5WebView extends WebView {
    public static final String TAG = "X5WebView";
    TextView title;
    /**
     * 上下文
     */
    private Context context;
    private X5WebChromeClient chromeClient;
    private ProgressWebViewClient webViewClient;
    private Map<String, Object> jsHandlers;
    /**
     * 是否开启小窗口打开
     */
    private static boolean smallWebViewEnabled;
    // 分享标志位
    private boolean shareFlag;
    /**
     * Created on attach and cleared on detach; while it is null, reload events are ignored.
     */
    private Handler handler;

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        /** 设置上下文 */
        this.context = context;

        /** 默认设置 */
        initClients();
        // Clients are created first so that setWebViewClient and setWebChromeClient receive them;
        // when the context is not an Activity, both are null and no custom clients are installed.
        setWebViewClientExtension(new X5WebViewClientExtension(this));
        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);

        configureSettings();
        // The listener returns false, so touch events still reach the view's default handling.
        this.getView().setClickable(true);
        this.getView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    public X5WebView(Context context) {
        super(context);
        init(context);
    }

    public X5WebView(Context context, AttributeSet set, int i) {
        super(context, set, i, false);
        init(context);
    }

    /**
     * 配置WebView的setting参数
     */
    private void configureSettings() {
        WebSettings webSetting = this.getSettings();
        // JavaScript可用
        webSetting.setJavaScriptEnabled(true);
        // 自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用或禁用访问文件数据
        webSetting.setAllowFileAccess(true);
        // 此设置决定了应该将内容放置到复杂的单列布局中
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 此设置设置WebView支持的缩放
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        // UA
        webSetting.setUserAgentString(webSetting.getUserAgentString() + ";" + "cdelapp_" + AppInfoUtils.getAppTag() + ";"
                + "version_" + AppInfoUtils.getVersionName(context));

        // 此设置设置WebView适合页面内容
        webSetting.setLoadWithOverviewMode(true);
        // 启用或禁用 WebView 缓存 API。
        webSetting.setAppCacheEnabled(true);
        /** 启用或禁用 WebView 数据库。 */
        webSetting.setDatabaseEnabled(true);
        /** 启用或禁用DOM存储 API */
        webSetting.setDomStorageEnabled(true);
        /** 启用或禁用默认地理定位数据库 API。 */
        webSetting.setGeolocationEnabled(true);
        /** 设置 WebView 保存缓存的最大文件大小（以字节为单位）。 */
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        /** 设置是否支持Plugin */
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        /** 优先的加载渲 */
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        /** 无缓存模式 */
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Registers a default anonymous bridge as "JavaScriptInterface"; a later registration
        // under the same name replaces it.
        addJavascriptInterface(new JavaScriptBridge(this) {
        }, "JavaScriptInterface");

    }

    /**
     * 初始化WebView的Client, 包含WebViewClient与WebChromeClient.
     */
    private void initClients() {
        // Both clients need an Activity, so with any other context they stay null and the null
        // checks in setX5WebViewCallBack skip them.
        if (getContext() instanceof Activity) {
            webViewClient = new ProgressWebViewClient((Activity) getContext(), null) {

                @Override
                public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
                    // Stored credentials are used only when the handler allows it and exactly a
                    // user name and password pair is on record for this host and realm; otherwise
                    // the challenge is cancelled.
                    String[] credentials = webView.getHttpAuthUsernamePassword(host, realm);
                    if (httpAuthHandler.useHttpAuthUsernamePassword() && credentials != null && credentials.length == 2) {
                        httpAuthHandler.proceed(credentials[0], credentials[1]);
                    } else {
                        httpAuthHandler.cancel();
                    }
                }
            };
            chromeClient = new X5WebChromeClient((Activity) getContext()) {
                private View customView;
                private IX5WebChromeClient.CustomViewCallback customViewCallback;
                private View originalView;

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    return super.onJsConfirm(view, url, message, result);
                }

                @Override
                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                            String captureType) {
                    // Opens a generic picker for any file type with request code 0, then lets the
                    // base client handle the upload callback.
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    ((Activity) X5WebView.this.getContext()).startActivityForResult(Intent.createChooser(i, "choose files"), 0);
                    super.openFileChooser(uploadFile, acceptType, captureType);
                }

                @Override
                public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                    Log.i("appweb", "setX5webview = null");
                    return super.onJsAlert(null, "", "", result);
                }

                @Override
                public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                    // Prompts from bridge URLs are treated as calls, with the message as the
                    // method name and the default value as the block number. Returning true tells
                    // the view the prompt was handled; false lets the default prompt go ahead.
                    if (isBridgeUrl(url)) {
                        if (invokeBridgeMethod(message, defaultValue)) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
                    }
                }

                @Override
                public void onReceivedTitle(WebView webView, String title) {
                    super.onReceivedTitle(webView, title);
                    Log.i("appweb", "webpage title is " + title);
                }

                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                    // Full-screen content takes the place of the view with id web_filechooser in
                    // its parent, so the hosting Activity's layout must contain that view. The
                    // view it displaces is kept for onHideCustomView.
                    FrameLayout videoView = (FrameLayout) ((Activity) X5WebView.this.getContext()).findViewById(R2.id.web_filechooser);
                    ViewGroup vp = (ViewGroup) videoView.getParent();
                    vp.removeView(videoView);
                    vp.addView(view);
                    TbsVideo.canUseTbsPlayer(X5WebView.this.context);

                    customView = view;
                    originalView = videoView;
                    this.customViewCallback = customViewCallback;
                }

                @Override
                public void onHideCustomView() {
                    // The page is told the custom view is gone before the layout is restored, and
                    // both fields are cleared so a second call does nothing.
                    if (customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                        customViewCallback = null;
                    }
                    if (customView != null) {
                        ViewGroup viewGroup = (ViewGroup) customView.getParent();
                        viewGroup.removeView(customView);
                        viewGroup.addView(originalView);
                        customView = null;
                    }
                }

                // window.open
                @Override
                public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture,
                                              Message resultMsg) {
                    // With small windows enabled, window.open gets a 400 by 600 child WebView
                    // centred on this one and labelled at its top-left, which loads every link
                    // inside itself; setWebView and sendToTarget hand it back to the page.
                    // Returning true in both cases claims the request even when no window is
                    // created.
                    if (smallWebViewEnabled) {
                        final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                        WebView newWebView = new WebView(X5WebView.this.getContext()) {
                            @Override
                            protected void onDraw(Canvas canvas) {
                                super.onDraw(canvas);
                                Paint paint = new Paint();
                                paint.setColor(0xFF00ff00);
                                paint.setTextSize(15);
                                canvas.drawText("新建窗口", 10, 10, paint);
                            }
                        };
                        newWebView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);
                                return true;
                            }
                        });
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(400, 600);
                        layoutParams.gravity = Gravity.CENTER;
                        X5WebView.this.addView(newWebView, layoutParams);
                        transport.setWebView(newWebView);
                        resultMsg.sendToTarget();
                    }

                    return true;
                }
            };
        }
    }

    /**
     * 绘制child
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        canvas.save();

        return ret;
    }

    public static void setSmallWebViewEnabled(boolean enabled) {
        smallWebViewEnabled = enabled;
    }

    /**
     * 调用协议对应方法
     *
     * @param methodName 方法名
     * @param block 方式编号
     * @return 是否找到并调用了对应方法
     */
    private boolean invokeBridgeMethod(String methodName, String block) {
        // Handler keys combine both parts; for example, method "share" and block "1" give
        // "block1-methodshare".
        String key = "block" + block + "-method" + methodName;
        // Without a map or a matching key, nothing runs and false is returned.
        if (jsHandlers != null && jsHandlers.containsKey(key)) {
            ((JsBridgeMethod) jsHandlers.get(key)).invoke();
            return true;
        } else {
            return false;
        }
    }

    private boolean isBridgeUrl(String url) {
        // Only URLs beginning with "local_js_bridge::" count as bridge calls, and null never does.
        return url != null && url.startsWith("local_js_bridge::");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration makes the @Subscriber methods below receive tagged events only while the
        // view is attached. The Handler is bound to the thread that calls this method.
        EventBus.getDefault().register(this);
        handler = new Handler();
        Log.d(TAG, "onAttachedToWindow: ");
    }

    /**
     * HTML分享返回监听
     *
     * @param shareEntity 分享实体类
     */
    @Subscriber(tag = "JS_SHARE")
    private void onShareSuccess(ShareEntity shareEntity) {
        // Acts only when a share was flagged. The entity is turned into JSON with Gson and passed
        // to the page's shareSuccess function through super.loadUrl, which skips UrlFilter;
        // clearing the flag means each share result is delivered once.
        if (shareEntity != null) {
            if (shareFlag) {
                Log.d(TAG, "onShareSuccess: shareEntity == " + shareEntity);
                String obj = new GsonBuilder().create().toJson(shareEntity);
                Log.d(TAG, "onShareSuccess: obj == " + obj);
                super.loadUrl("javaScript:shareSuccess(" + obj + ")");
                shareFlag = false;
            }
        }
    }

    /**
     * 收到重新加载事件后，延迟重新加载webview
     *
     * @param message 消息主题
     */
    @Subscriber(tag = "RELOAD_WEBVIEW")
    private void reloadWebView(String message) {
        //重新加载处理网页
        if (handler != null) {
            // The reload runs 2000 ms later, and a detach in between removes it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reload();
                    String url = getUrl();
                    Log.d(TAG, "reloadWebView: url == " + url);
                }
            }, 2000);
        }
    }

    public void setShareFlag(boolean shareFlag) {
        this.shareFlag = shareFlag;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "onDetachedFromWindow: ");
        if (handler != null) {
            // Clearing the handler's queue cancels pending reloads, so none run on a detached
            // view.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public boolean dispatchTouch(MotionEvent ev, View who) {
        // These Compat methods call the base class's super_ counterparts directly; the View
        // argument plays no part.
        boolean ret = super.super_dispatchTouchEvent(ev);
        Log.d("TouchTrace", "dispatchTouchEvent " + ev.getAction() + " " + ret);
        return ret;
    }

    public boolean interceptTouch(MotionEvent ev, View who) {
        return super.super_onInterceptTouchEvent(ev);
    }

    public void onScrollChangedCompat(int l, int t, int oldl, int oldt, View who) {
        super_onScrollChanged(l, t, oldl, oldt);
    }

    public void onOverScrolledCompat(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View who) {
        super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public void computeScrollCompat(View who) {
        super_computeScroll();
    }

    public boolean overScrollByCompat(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                      int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View who) {
        return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

    public boolean onTouchCompat(MotionEvent ev, View view) {
        return super_onTouchEvent(ev);
    }

    /**
     * 加载url
     */
    @Override
    public final void loadUrl(String url) {
        // Because this method is final, every URL loaded through it, including from subclasses,
        // first goes through UrlFilter.filter.
        String realUrl = UrlFilter.filter(url);
        super.loadUrl(realUrl);
    }

    /**
     * 设置webview 在页面中的状态回调
     */
    public void setX5WebViewCallBack(X5WebViewCallback x5WebViewCallBack) {
        // A null callback is ignored, which keeps any earlier one; a non-null callback is handed
        // to whichever clients exist.
        if (x5WebViewCallBack == null) {
            return;
        }
        if (webViewClient != null) {
            webViewClient.setWebViewCallback(x5WebViewCallBack);
        }

        if (chromeClient != null) {
            chromeClient.setChromeCallback(x5WebViewCallBack);
        }
    }

}
