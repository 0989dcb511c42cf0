/*
 * Hosts a slide document in a WebView with a drawing overlay on top and links the two: slide
 * navigation goes out as javascript: URLs, and JsInterface callbacks report the current slide, the
 * slide count and page changes back. After the page finishes loading, it polls curSlideIndex()
 * every 10 ms until the script reports a valid slide. It then updates the page counter and
 * notifies the queued load-state listeners. Each page change reinitialises the overlay for that
 * page with a per-instance random key, and the paint, shape and selection maps are published
 * through MyEvent under names built from that key. Drawing edits go to ItemDataFactory, tool
 * settings are written to static PublicData fields, and release() unregisters the events and
 * destroys the WebView.
 */
package com.tortavo.classwhiteboardview.whiteboard.multimediawindow.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.doodle.view.DrawView;
import com.tortavo.classwhiteboardview.event.MyEvent;
import com.tortavo.classwhiteboardview.whiteboard.core.DocPage;
import com.tortavo.classwhiteboardview.whiteboard.core.DragChildViewInter;
import com.tortavo.classwhiteboardview.whiteboard.core.DrawDataListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerNumListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerSelectListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPaintDeleteListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnSwitchModeListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.core.WebViewJsListener;
import com.tortavo.classwhiteboardview.whiteboard.data.ItemDataFactory;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;
import com.tortavo.classwhiteboardview.whiteboard.module.DocumentModule;
import com.tortavo.classwhiteboardview.whiteboard.utils.LoadImageUtils;
import com.tortavo.classwhiteboardview.whiteboard.utils.PageCountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WebViewBoardView extends RelativeLayout implements DocPage, DragChildViewInter, DrawDataListener {
    private Context mContext;
    private DrawView webDrawView;
    private MyWebView webView;
    private String url;
    private String Docid;
    /**
     * Random UUID made in init(). It prefixes the MyEvent names registered for this instance, so
     * each board gets distinct event names, and it is handed to the overlay with each page's draw
     * data.
     */
    private String key;
    private PageCountView pageCountViewWeb;
    private View playButton;
    private View switchModeButton;
    private RelativeLayout playLayout;
    private DrawPointListener drawPointListener;
    /**
     * Starts true and becomes false only when the script reports a valid slide index and count.
     */
    private boolean isLoading = true;

    public int initStep = 0;
    public String initPage = "";
    /**
     * Read by ShowPageTimeOut five seconds after showPage; a non-empty value must parse as an
     * integer page number.
     */
    public String initGoPage = "";
    public boolean isGoPage = false;
    /**
     * Main-looper handler for the slide polling, the page-jump timeout and the overlay refreshes,
     * so they run on the UI thread whatever thread the callback arrives on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One-based page last requested through showPage(docId, pageId); -2 means none yet. While it
     * is -2, page-number callbacks from the script neither update it nor reach onPagerNumListener.
     */
    private int showPageId = -2;
    /**
     * Listeners waiting for a valid slide report; finishLoaded() notifies them and swaps in an
     * empty list.
     */
    private List<OnWebViewLoadStateListener> onWebViewLoadStateListenerList = new ArrayList<>();


    public void setOnSwitchModeListener(OnSwitchModeListener onSwitchModeListener) {
        this.onSwitchModeListener = onSwitchModeListener;
    }

    private Map<String, ArrayList<BaseLineInfo>> paintDataMap;
    private HashMap<String, HashMap<String, BaseLineInfo>> shapeMap;
    /**
     * Raw map keyed by docId concatenated with pageId; the presence of an entry means that page's
     * paint data was already requested.
     */
    private Map paintTagMap;
    private HashMap<String, BaseLineInfo> selectList;
    private DrawDataListener drawDataListener;
    private ItemDataFactory itemDataFactory;

    public String getDocid() {
        return Docid;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Destroys the WebView but keeps the reference, unlike release(), which also nulls it and
     * frees the draw data.
     */
    public void webViewOnDestroy() {
        webView.destroy();

    }

    /**
     * Reads the document URL and id from bean before init(), because init() loads url and gives
     * Docid to JsInterface. The listener is queued for onFilished and also gets callback(this)
     * synchronously as construction ends. If null is passed, finishLoaded() is never run, so
     * listeners added later never hear onFilished.
     */
    public WebViewBoardView(Context context, DocumentModule bean, OnWebViewLoadStateListener onWebViewLoadStateListener) {
        super(context);
        url = bean.getBKFile();
        Docid = bean.getDocID();
        paintDataMap = new HashMap<>();
        shapeMap = new HashMap<>();
        paintTagMap = new HashMap();
        selectList = new HashMap<>();
        drawDataListener = this;
        itemDataFactory = new ItemDataFactory(context, this);
        init(context, onWebViewLoadStateListener);
        showPageTimeOut = new ShowPageTimeOut();
        if (onWebViewLoadStateListener != null) {
            onWebViewLoadStateListener.callback(this);
        }

    }

    private JsInterface jsInterface;
    private OnSwitchModeListener onSwitchModeListener;
    private OnViewClickListener onViewClickListener;
    private OnPagerSelectListener onPagerSelectListener;
    private OnPagerNumListener onPagerNumListener;

    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    private Activity activity;
    /**
     * Wires the WebView, script bridge, overlay and buttons; relies on url and Docid already being
     * set by the constructor.
     */
    private void init(final Context context, final OnWebViewLoadStateListener onWebViewLoadStateListener) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_webviewboard, this);
        setBackgroundResource(R.drawable.wb_border);
        webView = (MyWebView) findViewById(R.id.webView);
        webDrawView = findViewById(R.id.webDrawView);
        jsInterface = new JsInterface(Docid, webView);
        webView.loadUrl(url);
        webView.addJavascriptInterface(jsInterface, "android");
        addOnWebViewLoadStateListener(onWebViewLoadStateListener);
        // Remote inspection of the page is enabled only on KitKat and later, and only when the app
        // is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(new WebViewClient() {
            // Always returns true, so the WebView never navigates on its own. A link is loaded
            // here only when it matches the document URL's scheme, host and port; any other target
            // is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameOrigin(url, WebViewBoardView.this.url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // initUserData(3) is sent first, and the first curSlideIndex poll is scheduled 10
                // ms later.
                webView.loadUrl("javascript:initUserData(3)");

                super.onPageFinished(view, url);
                handler.postDelayed(getCurrPageRun, 10);
            }

        });

        jsInterface.setCurSlideIndexListener(new JsInterface.CurSlideIndexListener() {
            @Override
            public void onSlideIndex(final int cur_slide, final int slides_count) {
                Log.i("cur_slide", "cur_slide  = " + cur_slide + " slides_count = " + slides_count);
                if (cur_slide == -1 || slides_count <= 0) {
                    handler.postDelayed(getCurrPageRun, 10);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        pageCountViewWeb.updateCurrPageNum("" + (cur_slide + 1));
                        pageCountViewWeb.updateTotalPageNum("" + (slides_count));
                        // Runs only if a listener was given to the constructor. finishLoaded()
                        // empties the list, so each queued listener hears onFilished once, and
                        // later valid reports find nothing to notify.
                        if (onWebViewLoadStateListener != null) {
                            finishLoaded();
                        }
                    }
                });
            }
        });

        jsInterface.setOnPagerNumListener(new OnPagerNumListener() {
            @Override
            public void onPageNum(String docId, final int pagePosition) {
                if (onPagerNumListener != null && showPageId != pagePosition && showPageId != -2) {
                    onPagerNumListener.onPageNum(Docid, pagePosition);
                }
                if (showPageId != -2) {
                    showPageId = pagePosition;
                }
                if (onPagerSelectListener != null) {
                    onPagerSelectListener.onPageSelect(Docid, LoadImageUtils.getPageId(pagePosition));
                }
                // Asks the script for the current slide 10 ms later so the page counter follows
                // the change.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curSlideIndex();
                    }
                }, 10);

                // Loads the overlay's draw data for the new page on the UI thread and reattaches
                // the point listener before redrawing.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webDrawView.initDrawData(Docid, LoadImageUtils.getPageId(pagePosition), key);
                        webDrawView.setDrawPointListener(drawPointListener);
                        webDrawView.refresh();
                    }
                });
            }

            @Override
            public void onScrollPercent(String docId, float precent) {
                //不处理
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            //   视频加载进度
            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(mContext);
                frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback)  {
                    showCustomView(view, callback);
                }

                @Override
                public void onHideCustomView() {
                    hideCustomView();
                }




        });

        pageCountViewWeb = findViewById(R.id.pageCountViewWeb);
        pageCountViewWeb.setOnTurnPageClickListener(new PageCountView.OnTurnPageClickListener() {
            @Override
            public void onLeftClick() {
                gotoPreviousSlide();
            }

            @Override
            public void onRightClick() {
                gotoNextSlide();
            }
        });
        playLayout = (RelativeLayout) findViewById(R.id.playbtn);

        // Must be set before the events below are registered, because every event name is built
        // from it; release() unregisters the same three names.
        key = UUID.randomUUID().toString();
        MyEvent.registEvent(key + "_getPaintDataMap", new MyEvent.IMyEvent() {
            @Override
            public Object callback(Object object) {
                return paintDataMap;
            }
        });
        MyEvent.registEvent(key + "_getShapeMap", new MyEvent.IMyEvent() {
            @Override
            public Object callback(Object object) {
                return shapeMap;
            }
        });
        MyEvent.registEvent(key + "_getSelectItemList", new MyEvent.IMyEvent() {
            @Override
            public Object callback(Object object) {
                return selectList;
            }
        });


        playButton = findViewById(R.id.play_button);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNextStep();
            }
        });
        switchModeButton = findViewById(R.id.switchMode_button);
        switchModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSwitchModeListener != null) {
                    onSwitchModeListener.onClick();
                }
            }
        });
        // Only takes effect if the WebView already has a click listener; setViewClickListener()
        // calls it again after setting one.
        initWebClickListener();

    }

    public void setWebViewJsListener(WebViewJsListener webViewJsListener) {
        jsInterface.setWebViewJsListener(webViewJsListener);
    }

    @Override
    public Map<String, ArrayList<BaseLineInfo>> getPaintDataMap() {
        return paintDataMap;
    }

    @Override
    public HashMap<String, HashMap<String, BaseLineInfo>> getShapeMap() {
        return shapeMap;
    }

    @Override
    public HashMap<String, BaseLineInfo> getSelectItemList() {
        return selectList;
    }

    @Override
    public void refreshCurrentDrawView(String docId, String pageId) {
        webDrawView.refresh();
    }

    @Override
    public void refreshPage(String docId, String pageId) {
        webDrawView.refresh();
    }

    @Override
    public void release() {
        if (paintDataMap != null) {
            paintDataMap.clear();
        }
        paintDataMap = null;
        if (selectList != null) {
            selectList.clear();
        }
        if (shapeMap != null) {
            shapeMap.clear();
        }
        shapeMap = null;
        MyEvent.unregister(key + "_getPaintDataMap");
        MyEvent.unregister(key + "_getShapeMap");
        MyEvent.unregister(key + "_getSelectItemList");
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void setDrawPointListener(DrawPointListener drawPointListener) {
        this.drawPointListener = drawPointListener;
        webDrawView.setDrawPointListener(drawPointListener);
    }

    @Override
    public void showLaserPen(final PointInfo laserPenPointInfo) {
        if (laserPenPointInfo.x < 0.01 && laserPenPointInfo.y < 0.01) {
            webDrawView.removeLaserPen();
        } else {
            webDrawView.addLaserPen(laserPenPointInfo);
        }
    }

    @Override
    public void addItem(BaseLineInfo info, boolean isControl) {
        itemDataFactory.addItem(info, isControl);
    }

    @Override
    public void updatePoint(PostPointInfo info) {
        itemDataFactory.updatePoint(info);
    }

    @Override
    public void moveAndScaleItem(final PostPointInfo info) {
        itemDataFactory.moveAndScale(info);
    }

    @Override
    public void deleteSelectItem(String eDocId, String epageid) {
        itemDataFactory.deleteSelectItem(eDocId, epageid);
    }

    @Override
    public void deleteAllSelectItem(String epageid, OnPaintDeleteListener onPaintDeleteListener) {
        itemDataFactory.deleteAllSelectItem(epageid, onPaintDeleteListener);
    }

    @Override
    public List<String> getDeleteItemList(String eDocId, String epageId) {
        return itemDataFactory.getDeleteItemList(eDocId, epageId);
    }

    @Override
    public void deleteItemByShapeId(String eDocId, String epageId, String shapeId) {
        itemDataFactory.deleteItemById(eDocId, epageId, shapeId);
    }

    @Override
    public void deleteForPageId(String eDocId, String epageId) {
        itemDataFactory.deleteForPageId(eDocId, epageId);
    }

    @Override
    public void deleteForPageIdAndUserId(String eDocId, String epageId, String eUserId) {
        itemDataFactory.deleteForPageIdAndUserId(eDocId, epageId, eUserId);
    }

    @Override
    public void deleteForDocId(String eDocId) {
        itemDataFactory.deleteForDocId(eDocId);
    }

    @Override
    public void deleteAll() {
        itemDataFactory.deleteAll();
    }

    /**
     * Like the other tool and user setters, this writes a static PublicData field, so the value
     * applies to every view reading PublicData, not just this one.
     */
    @Override
    public void setUserId(String eUserId) {
        PublicData.USER_ID = eUserId;
    }

    @Override
    public void setUserName(String eUserName) {
        PublicData.USER_NAME = eUserName;
    }

    @Override
    public void setImageTrueSize(float height, float width) {
        webDrawView.setImageTrueH((int) height);
        webDrawView.setImageTrueW((int) width);
    }

    @Override
    public void setDrawType(DrawType drawType) {
        PublicData.drawType = drawType;
    }

    @Override
    public void setLineColor(int color) {
        PublicData.lineColor = color;
    }

    @Override
    public void setLineWidth(int lineWidth) {
        PublicData.lineWidth = lineWidth;
    }

    @Override
    public boolean getEditState() {
        return PublicData.isCanEdit;
    }

    @Override
    public void setEditState(boolean state) {
        PublicData.isCanEdit = state;
    }

    @Override
    public void setCanSelectMultiple(final boolean canSelectMultiple) {
        PublicData.canSelectMultiple = canSelectMultiple;
    }

    @Override
    public void showPage(final String docId, final String pageId) {
        int currY = Integer.valueOf(pageId) - 1;
        if (showPageId == Integer.valueOf(pageId)) {
            return;
        }
        showPageId = Integer.valueOf(pageId);
        if (webView != null) {
            isGoPage = true;
            webView.loadUrl("javascript:gotoSlide(" + currY + ")");
            handler.removeCallbacks(showPageTimeOut);
            handler.postDelayed(showPageTimeOut, 5000);
        }
        if (onPagerSelectListener != null) {
            onPagerSelectListener.onPageSelect(Docid, pageId);
        }
    }

    /**
     * Cancels a pending ShowPageTimeOut; does nothing when none is queued.
     */
    public void removeShowPageTime() {
        if (handler != null && showPageTimeOut != null) {
            handler.removeCallbacks(showPageTimeOut);
        }
    }

    @Override
    public void showPage(final String eDocid, final float decodeRate) {
    }

    @Override
    public void setNoBorder() {
        setBackgroundResource(R.drawable.wb_no_border);
    }

    @Override
    public void isShowPageUpView(boolean isShow) {
        if (pageCountViewWeb != null) {
            pageCountViewWeb.setVisibility(isShow ? View.VISIBLE : View.GONE);
            playLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void gotoPreviousSlide() {
        webView.loadUrl("javascript:gotoPreviousSlide()");
    }
    /**
     * Sends one gotoNextStep call per step and raises jsInterface.stepCount by the same amount,
     * e.g. 3 gives three calls and +3; zero or a negative value does nothing.
     */
    public void gotoStep(int step) {
        for (int i=0;i<step;i++){
            jsInterface.stepCount++;
            gotoNextStep();
        }
    }

    public void gotoNextStep() {
        webView.loadUrl("javascript:gotoNextStep()");
    }

    public void play() {
        webView.loadUrl("javascript:play()");
    }

    public void pauseStep() {
        webView.loadUrl("javascript:pauseStep()");
    }

    public void gotoNextSlide() {
        webView.loadUrl("javascript:gotoNextSlide()");
    }

    /**
     * Also one-based ("1" sends gotoSlide(0)). Unlike showPage(docId, pageId), it jumps without
     * the duplicate check, the showPageId update, the timeout or the listener call. It loads the
     * overlay with currY itself as the page id, not with a value mapped through LoadImageUtils.
     */
    public void showPage(String currY) {
        int slideIndex = Integer.valueOf(currY) - 1;
        webView.loadUrl("javascript:gotoSlide(" + slideIndex + ")");
        webDrawView.initDrawData(Docid, currY, key);
        webDrawView.setDrawPointListener(drawPointListener);
        webDrawView.refresh();
    }


    /**
     * The coordinates are concatenated into the script call. Java may print very small or large
     * doubles in exponent form such as 1.0E-4, which JavaScript also reads as a number. Does
     * nothing after release().
     */
    public void uiTellJsClickDom(double x, double y) {
        if (this.webView == null) {
            return;
        }
        webView.loadUrl("javascript:uiTellJsClickDom(" + x + "," + y + ")");
    }

    /**
     * The answer comes back through the CurSlideIndexListener set in init(), not as a return
     * value.
     */
    public void curSlideIndex() {
        if (this.webView == null) {
            return;
        }
        webView.loadUrl("javascript:curSlideIndex()");
    }

    public void pptViewSize() {
        webView.loadUrl("javascript:pptViewSize()");
    }

    public void pptFrameSize() {
        webView.loadUrl("javascript:pptFrameSize()");
    }


    @Override
    public boolean isNeedGetPaint(String mDocifd, String pageId) {
        if (this.paintTagMap.get(mDocifd + pageId) == null) {
            return true;
        }

        return false;
    }

    @Override
    public void setGetPaintState(String mDocifd, String pageId) {
        if (this.paintTagMap != null) {
            this.paintTagMap.put(mDocifd + pageId, mDocifd + pageId);
        }

    }

    public void setCanClickWeb(boolean isCanClick) {
        webView.setCanClickWeb(isCanClick);
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void setViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
        if (webView != null) {
            webView.setOnViewClickListener(onViewClickListener);
            initWebClickListener();
        }
    }

    @Override
    public void setOnPagerSelectListener(OnPagerSelectListener onPagerSelectListener) {
        this.onPagerSelectListener = onPagerSelectListener;
    }


    @Override
    public int getPageId() {
        if (jsInterface != null) {
            return Integer.valueOf(jsInterface.getPageId()) - 1;
        }
        return -1;
    }

    @Override
    public void setOnPagerNumListener(OnPagerNumListener onPagerNumListener) {
        this.onPagerNumListener = onPagerNumListener;
    }

    public void setCanDraw(boolean status) {
        webDrawView.setCanClick(status);
    }

    public void setCanScroll(boolean status) {
        webView.setCanScroll(false);
    }

    @Override
    public void setStuState(int state) {
        if (state == 1001) {
            PublicData.isCanTouchDrawView = true;
            setEditState(false);
            setCanDraw(true);
        } else if (state == 1002) {
            PublicData.isCanTouchDrawView = true;
            setEditState(true);
            setCanDraw(true);
        } else if (state == 1003) {
            PublicData.isCanTouchDrawView = true;
            setCanDraw(false);
            setCanClickWeb(true);
            setCanScroll(false);
        } else if (state == 1004) {
            setCanDraw(true);
            PublicData.isCanTouchDrawView = false;
        } else if (state == 1005) {
            PublicData.isCanTouchDrawView = true;
            setCanDraw(false);
            setCanClickWeb(true);
            setCanScroll(false);
        }
    }

    /**
     * Kept as one reusable instance, so the same poll can be posted repeatedly from several
     * callbacks.
     */
    private Runnable getCurrPageRun = new Runnable() {
        @Override
        public void run() {
            curSlideIndex();
        }
    };

    /**
     * Replaces the list instead of clearing it; listeners added afterwards wait for the next valid
     * slide report.
     */
    private void finishLoaded() {
        for (OnWebViewLoadStateListener onWebViewLoadStateListener : onWebViewLoadStateListenerList) {
            onWebViewLoadStateListener.onFilished(this);
        }
        onWebViewLoadStateListenerList = new ArrayList<>();
    }

    public void addOnWebViewLoadStateListener(OnWebViewLoadStateListener onWebViewLoadStateListener) {
        onWebViewLoadStateListenerList.add(onWebViewLoadStateListener);
    }

    /**
     * Matches by identity and returns right after removing, so the loop never advances over the
     * modified list, which would throw ConcurrentModificationException. Only one occurrence is
     * removed.
     */
    public void removOnWebViewLoadStateListener(OnWebViewLoadStateListener onWebViewLoadStateListener) {
        for (OnWebViewLoadStateListener onLoadStateListener : onWebViewLoadStateListenerList) {
            if (onWebViewLoadStateListener == onLoadStateListener) {
                onWebViewLoadStateListenerList.remove(onWebViewLoadStateListener);
                return;
            }
        }
    }


    /**
     * callback runs synchronously at the end of the constructor; onFilished runs on the UI thread
     * once the script reports a valid slide.
     */
    public interface OnWebViewLoadStateListener {
        void onFilished(WebViewBoardView webViewBoardView);

        void callback(WebViewBoardView webViewBoardView);
    }

    private ShowPageTimeOut showPageTimeOut;

    /**
     * Runs 5 seconds after showPage. If initGoPage holds a page number different from the one last
     * shown, it jumps there through showPage, then clears initGoPage so a later run does nothing.
     * An empty initGoPage changes nothing.
     */
    private class ShowPageTimeOut implements Runnable {

        @Override
        public void run() {
            if (!"".equals(initGoPage)) {
                int currY = Integer.parseInt(initGoPage);
                if (showPageId != currY) {
                    showPage(Docid, initGoPage);
                }
                initGoPage = "";
                return;
            }
        }
    }

    private void hideCustomView() {
    }

    /**
     * Schemes are compared ignoring case, hosts exactly, and ports by value, with Uri reporting -1
     * for an absent port. An explicit default port such as 443 therefore does not match a URL
     * without one. A null URL or a target without a scheme gives false.
     */
    private static boolean isSameOrigin(String target, String document) {
        if (target == null || document == null) {
            return false;
        }
        Uri a = Uri.parse(target);
        Uri b = Uri.parse(document);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && TextUtils.equals(a.getHost(), b.getHost()) && a.getPort() == b.getPort();
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    private void setStatusBarVisibility(boolean visible) {
    }

    /**
     * Black frame that consumes every touch event, so nothing beneath it receives them.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * The overlay's click listener looks up the WebView's listener at click time, so replacing
     * that listener on the WebView later takes effect without rewiring.
     */
    private void initWebClickListener() {
        if (webView != null && webView.getOnViewClickListener() != null) {
            webDrawView.setViewClickListener(new OnViewClickListener() {
                @Override
                public void onClick() {
                    if (webView.getOnViewClickListener() != null) {
                        webView.getOnViewClickListener().onClick();
                    }
                }
            });
        }
    }
}
