/*
 * Hosts a lecture document view for live and replay playback: one web view is created at
 * construction (X5DocWebView when DWLiveEngine reports X5 enabled, otherwise DocWebView), plus a
 * DocImageView, and each DocViewCallback event is forwarded to whichever of them currently exist.
 * Live page, animation and draw events are posted after a delay chosen from the room's delay time,
 * while replay events are applied at once. docModeType and currentPage are shared state: live page
 * and animation changes are applied only in normal mode, and switching back to normal mode resends
 * the last recorded page. A background bitmap event removes both web views and shows the image
 * view instead.
 */
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.doc.DocViewCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomDocInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档展示组件
 *
 */
public class DocView extends RelativeLayout implements DocViewCallback {

    private static final String TAG = DocView.class.getSimpleName();

    /**
     * 短延迟
     */
    private static final int DELAY_SHORT_MS = 1300;
    /**
     * 长延迟
     */
    private static final int DELAY_LONG_MS  = 3000;

    /**
     * When set, it is brought to the front each time a child view is added, so it stays above the
     * document.
     */
    private TextView       overlayView;

    /**
     * Gates live page and animation changes; they are dropped unless this is NORMAL_MODE.
     */
    private DWLive.DocModeType docModeType          = DWLive.DocModeType.NORMAL_MODE;
    /**
     * Last page payload seen, recorded by onChangePage for every scene and rebuilt by
     * onLoadHistoryMeta; null until one of them runs.
     */
    private String             currentPage          = null;
    /**
     * Filled by onLayout and passed to web views created afterwards; both are 0 before the first
     * layout, so the web view made in init starts with 0 by 0.
     */
    private int                parentWidth;

    private int                parentHeight;
    /**
     * Read once in init. Most X5 calls also test it, so an X5 view is only driven when X5 was
     * chosen.
     */
    private boolean useX5;
    /**
     * Only while true do attach and detach hide or show the cover view.
     */
    private boolean coverEnabled;
    private CoverView coverView;

    private DocWebView systemWebView;

    private X5DocWebView x5WebView;

    private DocImageView imageView;

    /**
     * Posted from onAttachedToWindow; the null check matters because the cover exists only after
     * addCoverView.
     */
    private final Runnable hideCoverRunnable = new Runnable() {
        @Override
        public void run() {
            if (coverView != null) {
                getCoverImage().setVisibility(GONE);
            }
        }
    };

    public DocView(Context context) {
        super(context);
        init(context);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Replaces any earlier cover with a new white one, added hidden at the top of this layout; it
     * returns early when there is no context.
     */
    public void addCoverView() {
        if (getContext() == null)
            return;

        if (coverView != null) {
            removeView(coverView);
        }

        coverView = new CoverView(getContext());
        coverView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;
        addView(coverView, lp);
        coverView.setVisibility(GONE);
    }

    /**
     * Creates the image view at most once; later calls return without change.
     */
    public void addImageView() {
        if (getContext() == null)
            return;

        if (imageView != null)
            return;

        DocImageView imageView = new DocImageView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        imageView.setLayoutParams(lp);
        this.imageView = imageView;
        addView(imageView);

        if (overlayView != null) {
            overlayView.bringToFront();
        }
    }

    /**
     * Hides the image view, then replaces any earlier system web view with a new one sized from
     * the last measured parent size.
     */
    public void addWebView() {
        if (imageView != null) {
            imageView.setVisibility(GONE);
        }

        if (getContext() == null)
            return;

        if (systemWebView != null) {
            removeView(systemWebView);
        }

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        DocWebView webView = new DocWebView(getContext(), parentWidth, parentHeight);
        webView.setLayoutParams(lp);
        systemWebView = webView;
        addView(webView);

        if (overlayView != null) {
            overlayView.bringToFront();
        }
    }

    /**
     * Same steps as addWebView but for the X5 view; the old X5 view is removed first so only one
     * stays attached.
     */
    public void addX5WebView() {
        if (imageView != null) {
            imageView.setVisibility(GONE);
        }

        if (getContext() == null)
            return;

        if (x5WebView != null) {
            removeView(x5WebView);
        }

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        X5DocWebView webView = new X5DocWebView(getContext(), parentWidth, parentHeight);
        webView.setLayoutParams(lp);
        x5WebView = webView;
        addView(webView);

        if (overlayView != null) {
            overlayView.bringToFront();
        }
    }

    /**
     * Web views get the raw colour string; the image view needs it parsed, and Color.parseColor
     * throws IllegalArgumentException for strings it cannot read, such as an empty one.
     */
    public void changeBackgroundColor(String color) {
        if (systemWebView != null)
            systemWebView.setBackgroundColor(color);

        if (x5WebView != null && useX5)
            x5WebView.setBackgroundColor(color);

        if (imageView != null)
            imageView.setBackgroundColor(Color.parseColor(color));
    }

    public void clearDrawInfo() {
        if (imageView != null)
            imageView.clearDrawInfo();

        if (systemWebView != null)
            systemWebView.clearDrawInfo();

        if (x5WebView != null && useX5)
            x5WebView.clearDrawInfo();
    }

    public void docLoadingReset() {
    }

    public void enableCover(boolean enable) {
        coverEnabled = enable;
    }

    public CoverView getCoverImage() {
        return coverView;
    }

    public DocImageView getImageView() {
        return imageView;
    }

    public DocWebView getSystemWebView() {
        return systemWebView;
    }

    /**
     * Prefers the X5 view and falls back to the system one; both can be null after
     * onSetBackgroundBitmap has removed them.
     */
    public View getWebView() {
        return x5WebView == null ? systemWebView : x5WebView;
    }

    public X5DocWebView getX5DocWebView() {
        return x5WebView;
    }

    public boolean isDocFitWidth() {
        return true;
    }



    /**
     * Parses the path as a JSON object and hands it to the image view; malformed JSON is logged
     * and the path dropped.
     */
    @Override
    public void onAddDrawPath(String drawPath) {
        try {
            JSONObject jsonObject = new JSONObject(drawPath);
            imageView.addDrawPath(jsonObject);
        } catch (JSONException jsonException) {
            ELog.e(TAG, "onAddDrawPath error");
        }
    }

    /**
     * Replay animation steps apply at once; live steps apply only in normal mode and after the
     * room-based delay, so other modes drop them.
     */
    @Override
    public void onAnimationChange(final DWPlayScene scene, final String data) {
        if (scene == DWPlayScene.REPLAY) {
            if (systemWebView != null) {
                systemWebView.animationChange(data);
            }
            if (x5WebView != null && useX5) {
                x5WebView.animationChange(data);
            }
        } else if (docModeType == DWLive.DocModeType.NORMAL_MODE) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (systemWebView != null) {
                        systemWebView.animationChange(data);
                    }
                    if (x5WebView != null && useX5) {
                        x5WebView.animationChange(data);
                    }
                }
            }, DWLive.getInstance().getRoomInfo().getDelayTime() == 0 ? DELAY_SHORT_MS : DELAY_LONG_MS);
        }
    }

    /**
     * Removing the callback first keeps repeated attaches from queueing several hides; the cover
     * disappears 1000 ms after the latest attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (coverEnabled) {
            this.removeCallbacks(hideCoverRunnable);
            this.postDelayed(hideCoverRunnable, 1000);
        }
    }

    /**
     * Live draw data is drawn after the room-based delay; replay data is only cached with
     * cacheHistoryDraws, and any other scene is ignored.
     */
    @Override
    public void onCacheAndDraw(final DWPlayScene scene, final String data) {
        if (scene == DWPlayScene.LIVE) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (systemWebView != null) {
                        systemWebView.cacheAndDraw(data);
                    }
                    if (x5WebView != null && useX5) {
                        x5WebView.cacheAndDraw(data);
                    }
                }
            }, DWLive.getInstance().getRoomInfo().getDelayTime() == 0 ? DELAY_SHORT_MS : DELAY_LONG_MS);

        } else if (scene == DWPlayScene.REPLAY) {
            if (systemWebView != null) {
                systemWebView.cacheHistoryDraws(data);
            }
            if (x5WebView != null && useX5) {
                x5WebView.cacheHistoryDraws(data);
            }
        }
    }

    @Override
    public void onChangeDocBackgroundColor(String color) {
        if (systemWebView != null) {
            systemWebView.setBackgroundColor(color);
        }
        if (x5WebView != null && useX5) {
            x5WebView.setBackgroundColor(color);
        }
    }

    /**
     * Same mode is a no-op. On a switch back to normal mode the last page is resent, because live
     * page changes made while in another mode were recorded in currentPage but not applied.
     */
    @Override
    public void onChangeDocModeType(DWLive.DocModeType docModeType) {
        // 状态没有发生变化
        if (this.docModeType == docModeType) {
            return;
        }
        // 状态发生变化
        this.docModeType = docModeType;
        if (this.docModeType == DWLive.DocModeType.NORMAL_MODE && !TextUtils.isEmpty(currentPage)) {
            if (systemWebView != null) {
                systemWebView.changePage(currentPage);
            }
            if (x5WebView != null && useX5) {
                x5WebView.changePage(currentPage);
            }
        }
    }

    /**
     * currentPage is stored before the scene check, so a live change skipped outside normal mode
     * can still be replayed by onChangeDocModeType.
     */
    @Override
    public void onChangePage(final DWPlayScene scene, final String page) {
        currentPage = page;
        if (scene == DWPlayScene.REPLAY) {
            if (systemWebView != null) {
                systemWebView.changePage(page);
            }
            if (x5WebView != null && useX5) {
                x5WebView.changePage(page);
            }
        } else if (docModeType == DWLive.DocModeType.NORMAL_MODE) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (systemWebView != null) {
                        systemWebView.changePage(page);
                    }
                    if (x5WebView != null && useX5) {
                        x5WebView.changePage(page);
                    }
                }
            }, DWLive.getInstance().getRoomInfo().getDelayTime() == 0 ? DELAY_SHORT_MS : DELAY_LONG_MS);
        }
    }

    @Override
    public void onClearDrawInfo() {
        clearDrawInfo();
    }

    @Override
    public void onConfiguration(Configuration newConfig) {
    }

    /**
     * Shows the cover again on detach, so the next attach starts covered until hideCoverRunnable
     * runs.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (coverEnabled && coverView != null) {
            coverView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDocReload() {
    }

    /**
     * Logs whether the active web view is missing, then hands over to webViewReload.
     */
    @Override
    public void onDocReloadAndRecover() {
        if (useX5) {
            ELog.d(TAG, "docReload x5DocWebView = null ? " + (x5WebView == null));
        } else {
            ELog.d(TAG, "docReload mWebView = null ? " + (systemWebView == null));
        }
        webViewReload();
    }

    /**
     * Works only outside normal mode. It builds {"action":"page_change","value":{...}} from
     * docInfo for the requested page and returns true only when a web view received it; for docId
     * "d1" and page 2, value holds docid "d1", page 2 and that page's src as url.
     */
    @Override
    public boolean onFreeChangePage(String docId, int page, RoomDocInfo docInfo) {

        if (docModeType == DWLive.DocModeType.NORMAL_MODE) {
            ELog.e(TAG, "onFreeChangePage DocModeType is not free mode!");
            return false;
        }

        if (docInfo == null)
            return false;

        if (docInfo.getPages() == null)
            return false;

        RoomDocInfo.Page docPage = docInfo.getPages().get(page);
        if (docPage == null)
            return false;

        boolean result = false;
        JSONObject values = new JSONObject();
        JSONObject jsonObject = null;

        try {
            values.put("docid", docId);
            values.put("fileName", docInfo.getDocName());
            values.put("page", page);
            values.put("url", docInfo.getPages().get(page).getSrc());
            values.put("useSDK", false);
            values.put("sign", docInfo.getSign());
            jsonObject = new JSONObject();
            jsonObject.put("action", "page_change");
            jsonObject.put("value", values);
        } catch (JSONException json) {
            ELog.e(TAG, String.format("onFreeChangePage:%s", json.toString()));
        }

        // The else-if makes the system view take precedence; the X5 view gets the page only when
        // no system view exists.
        if (systemWebView != null && jsonObject != null) {
            systemWebView.changePage(jsonObject.toString());
            result = true;

        } else if (x5WebView != null && useX5 && jsonObject != null) {
            x5WebView.changePage(jsonObject.toString());
            result = true;
        }

        return result;
    }

    @Override
    public void onException(DWLiveException e) {

    }

    /**
     * Stores the new size before super.onLayout and pushes it to existing web views. Width counts
     * both edges: l=0 and r=1079 give 1080. The X5 view is resized here without the useX5 check.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.e(TAG, "changed:" + changed);
        if (changed) {
            int pWidth = r - l + 1;
            int pHeight = b - t + 1;
            parentWidth = pWidth;
            parentHeight = pHeight;
            if (systemWebView != null) {
                systemWebView.changeParentRect(pWidth, pHeight);
            }
            if (x5WebView != null) {
                x5WebView.changeParentRect(pWidth, pHeight);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Sends history draws straight to cacheAndDraw, with no scene check or delay.
     */
    @Override
    public void onLoadHistoryDraw(String data) {
        if (systemWebView != null) {
            systemWebView.cacheAndDraw(data);
        }
        if (x5WebView != null && useX5) {
            x5WebView.cacheAndDraw(data);
        }
    }

    /**
     * Takes the last entry of the "pageChange" array and rebuilds a page_change payload from it as
     * currentPage, then passes the raw metadata to the web views. Any parse error, such as a
     * missing key, is logged and the metadata is still shown.
     */
    @Override
    public void onLoadHistoryMeta(String metaData) {
        if (TextUtils.isEmpty(metaData)) {
            return;
        }
        JSONArray pageChangeArray;
        JSONObject jsonObject = null;
        try {
            JSONObject metaJson = new JSONObject(metaData);
            String pageChangeJson = metaJson.getString("pageChange");
            pageChangeArray = new JSONArray(pageChangeJson);
            if (pageChangeArray.length() > 0) {
                JSONObject lastPageJson = (JSONObject) pageChangeArray.get(pageChangeArray.length() - 1);
                JSONObject values = new JSONObject();
                jsonObject = new JSONObject();
                jsonObject.put("action", "page_change");
                values.put("docid", lastPageJson.getString("docId"));
                values.put("fileName", lastPageJson.getString("docName"));
                values.put("height", lastPageJson.getInt("height"));
                values.put("mode", lastPageJson.getInt("mode"));
                values.put("page", lastPageJson.getInt("pageNum"));
                values.put("pageTitle", lastPageJson.getString("pageTitle"));
                // sign is optional in the history entry and is copied only when present.
                if (lastPageJson.has("sign")) {
                    values.put("sign", lastPageJson.getInt("sign"));
                }
                String totalPage = lastPageJson.getString("docTotalPage");
                // An empty docTotalPage becomes 0; "12" becomes 12, and a non-numeric value throws
                // into the catch below.
                int page = TextUtils.isEmpty(totalPage) ? 0 : Integer.parseInt(totalPage);
                values.put("totalPage", page);
                values.put("url", lastPageJson.getString("url"));
                values.put("useSDK", lastPageJson.getBoolean("useSDK"));
                values.put("width", lastPageJson.getInt("width"));
                jsonObject.put("value", values);
            }
        } catch (Exception e) {
            ELog.e(TAG, String.format("onLoadHistoryMeta:%s", e.toString()));
        }
        // 更新当前页面
        if (jsonObject != null) {
            currentPage = jsonObject.toString();
        }
        // 展示文档数据
        showHistoryDocData(metaData);
    }

    /**
     * Empty URLs are ignored inside loadDpFramework.
     */
    @Override
    public void onLoadUrl(String url) {
        loadDpFramework(url);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void showCoverView(String s, int i, int i1) {

    }

    @Override
    public void onResetWebView() {

    }

    @Override
    public void onRelease() {
        release();
    }

    @Override
    public void onReplayDocReload() {

    }

    @Deprecated
    public void recover() {
    }

    /**
     * Switches to image mode. Web view removal is posted, so the fields become null only on a
     * later turn of the message loop, while the bitmap is set on the image view immediately.
     */
    @Override
    public void onSetBackgroundBitmap(PageInfo pageInfo, boolean hasPageImage, String desPath) {
        if (x5WebView != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    removeView(x5WebView);
                    x5WebView = null;
                }
            });
        }
        if (systemWebView != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    removeView(systemWebView);
                    systemWebView = null;
                }
            });
        }
        if (imageView != null) {
            if (imageView.getVisibility() == GONE
                    || imageView.getVisibility() == INVISIBLE) {
                // Posted, like the removals above, so the image view becomes visible on that same
                // later turn.
                post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setVisibility(VISIBLE);
                    }
                });
            }
            imageView.setBackgroundBitmap(pageInfo, hasPageImage, desPath);
        }
    }

    @Override
    public void onSetDocScaleType(ScaleType scaleType) {
        setDocScaleType(scaleType);
    }

    @Override
    public void onShowDrawPath() {
        if (imageView != null) {
            imageView.showDrawPath(false);
        }
    }

    /**
     * Frees children in place. removeAllViews, run only when a system web view exists, detaches
     * every child, including the image view and cover. The X5 view is destroyed only when useX5 is
     * set, and any exception is logged, leaving that field non-null.
     */
    public void release() {
        ELog.e("###", "release");
        if (imageView != null) {
            imageView.release();
        }
        if (systemWebView != null) {
            try {
                // The software layer is set only on API 19 and above before the view is torn down.
                if (Build.VERSION.SDK_INT >= 19) {
                    systemWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                removeAllViews();
                systemWebView.stopLoading();
                systemWebView.removeAllViews();
                systemWebView.setWebChromeClient(null);
                systemWebView.clearCache(true);
                systemWebView.clearHistory();
                systemWebView.clearView();
                systemWebView.freeMemory();
                systemWebView.destroy();
                systemWebView = null;
            } catch (Exception web) {
                ELog.e(TAG, "release error");
            }
        }

        if ((x5WebView != null) && useX5) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= 19) {
                    x5WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                x5WebView.stopLoading();
                x5WebView.removeAllViews();
                x5WebView.setWebChromeClient(null);
                x5WebView.clearCache(true);
                x5WebView.destroy();
                x5WebView = null;
            } catch (Exception web) {
                ELog.e(TAG, "release error");
            }
        }
    }

    public void setDocFitWidth(boolean docFitWidth) {
    }

    /**
     * Unlike onChangeDocModeType, this sets the mode without resending the current page.
     */
    public void setDocModeType(DWLive.DocModeType docModeType) {
        this.docModeType = docModeType;
    }

    /**
     * Web views take the enum as is; the image view maps FIT_XY to FIT_XY, CROP_CENTER to
     * CENTER_CROP and anything else, here CENTER_INSIDE, to FIT_CENTER.
     */
    public void setDocScaleType(ScaleType scaleType) {
        if (systemWebView != null) {
            systemWebView.setScaleType(scaleType);
        }
        if (x5WebView != null && useX5) {
            x5WebView.setScaleType(scaleType);
        }
        if (imageView != null) {
            if (scaleType == ScaleType.FIT_XY) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (scaleType == ScaleType.CROP_CENTER) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }

    /**
     * Only web views present at call time get the listener; a view created later by addWebView or
     * addX5WebView does not.
     */
    public void setDocViewListener(DocViewEventListener listener) {
        if (systemWebView != null) {
            systemWebView.setDocViewListener(listener);
        }
        if (x5WebView != null && useX5) {
            x5WebView.setDocViewListener(listener);
        }
    }

    public void setScrollable(boolean scrollable) {
        if (systemWebView != null) {
            systemWebView.setScrollable(scrollable);
        }
        if (x5WebView != null && useX5) {
            x5WebView.setScrollable(scrollable);
        }
    }

    public void webViewReload() {

    }

    /**
     * Null metadata is logged and skipped; otherwise it is handed to each active web view.
     */
    private void showHistoryDocData(String data) {
        if (data != null) {
            ELog.i(TAG, "show history doc data. historyDocData " + Thread.currentThread());
            if (systemWebView != null) {
                systemWebView.setHistoryMeta(data);
            }
            if (x5WebView != null && useX5) {
                x5WebView.setHistoryMeta(data);
            }
        } else {
            ELog.e(TAG, "showHistoryDocData historyDocData is null or mWebView is null");
        }
    }


    /**
     * Runs from every constructor. Exactly one web view kind is created, and the image view is
     * added after it, so it sits above the web view in drawing order.
     */
    private void init(Context context) {
        useX5 = DWLiveEngine.getInstance().isEnableX5();
        if (useX5)
            addX5WebView();
        else
            addWebView();
        addImageView();
    }

    /**
     * Loads the framework URL into each active web view; an empty or null URL is skipped.
     */
    private void loadDpFramework(String url) {
        ELog.d(TAG, "loadDpFramework mWebView = null ? " + (systemWebView == null));
        if (systemWebView != null) {
            if (!TextUtils.isEmpty(url)) {
                systemWebView.loadDpFramework(url);
            }
        }
        if (x5WebView != null && useX5) {
            if (!TextUtils.isEmpty(url)) {
                x5WebView.loadDpFramework(url);
            }
        }
    }

    /**
     * Receives a load status code from the web views that this listener is set on.
     */
    public interface DocViewEventListener {

        /**
         * 加载完成
         *
         * @param status
         */
        void docLoadCompleteFailedWithIndex(int status);
    }

    /**
     * Codes do not follow declaration order, so use value() rather than ordinal():
     * DOC_DP_LOAD_ERROR is third in the list but reports 3, and DOC_DP_ANIMATION_COMPLETE reports
     * 1.
     */
    public enum DocEvent {
        /**
         * 文档加载状态
         */
        DOC_DP_LOAD_COMPLETE(0), DOC_DP_LOAD_ERROR(3), DOC_DP_ANIMATION_COMPLETE(1),
        DOC_DP_ANIMATION_ERROR(5), DOC_DP_IMAGE_COMPLETE(2), DOC_DP_IMAGE_ERROR(4),
        /**
         * 白板加载失败
         */
        DOC_DP_WHITEBOARD_ERROR(6),
        /**
         * 文档reload完成
         */
        DOC_DP_RELOAD_COMPLETE(7),
        /**
         * 文档reload失败
         */
        DOC_DP_RELOAD_ERROR(8);

        int value;

        DocEvent(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Converted to ImageView scale types by setDocScaleType for the image view.
     */
    public enum ScaleType {
        CENTER_INSIDE,
        FIT_XY,
        CROP_CENTER
    }

}
