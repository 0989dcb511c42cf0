/*
 * Bridges a presentation page in a WebView to native code. The constructor sets up the given
 * MyWebView, and the @JavascriptInterface methods are what page script calls once this object is
 * added to the WebView. Each entry point forwards to the listeners that have been set and does
 * nothing for an unset one. turnPage keeps pageId current, so click and step events carry the
 * Docid and the page turnPage last announced, which is "0000" before any call.
 */
package com.tortavo.classwhiteboardview.whiteboard.multimediawindow.webview;

import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerNumListener;
import com.tortavo.classwhiteboardview.whiteboard.core.WebViewJsListener;
import com.tortavo.classwhiteboardview.whiteboard.utils.LoadImageUtils;

import java.lang.reflect.Method;

public class JsInterface {
    private WebViewJsListener webViewJsListener;
    /**
     * Number of upcoming positive stepChange calls to swallow; it is public so outside code can
     * raise it to suppress that many reports.
     */
    public int stepCount = 0;
    private String pageId = "0000";
    /**
     * Docid is kept only to tag click and step events; the WebView is configured as soon as the
     * bridge is built.
     */
    public JsInterface(String Docid, MyWebView myWebView){
        this.Docid = Docid;
        initWebView(myWebView);
    }

    /**
     * Turns on JavaScript, DOM storage, file access and the app cache, turns off zoom and scroll
     * bars, and fits wide pages to the view width through wide viewport plus overview mode.
     */
    private void initWebView(MyWebView myWebView) {
        myWebView.setVerticalScrollBarEnabled(false);//隐藏竖直滚动条
        myWebView.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//js是否可打开窗口
        myWebView.getSettings().setJavaScriptEnabled(true);//支持javascript
        myWebView.getSettings().setSupportZoom(false);
        myWebView.getSettings().setBuiltInZoomControls(false);
        myWebView.getSettings().setUseWideViewPort(true);//适配手机屏幕
        myWebView.getSettings().setLoadWithOverviewMode(true);//适配手机屏幕
        myWebView.getSettings().setAllowFileAccess(true);
        myWebView.getSettings().setAppCacheEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.setVerticalScrollBarEnabled(false);
        myWebView.setHorizontalScrollBarEnabled(false);
        myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        myWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        myWebView.setFocusable(false);
        //set mixed content mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above, an HTTPS page may load some HTTP subresources instead of
            // having all mixed content blocked.
            myWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //disallow universal access from file URLs
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                Class<?> clazz = myWebView.getSettings().getClass();
                // Looked up by reflection, so a missing method only prints a stack trace and the
                // other settings still apply.
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(myWebView.getSettings(), false);//不允许文件URL中的JS跨源访问
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Text that declares no charset is decoded as GBK.
        myWebView.getSettings().setDefaultTextEncodingName("GBK");
    }

    /**
     * Bridge calls arrive on the WebView's JavaBridge thread, not the main thread, so listeners
     * must switch threads before touching views.
     */
    @JavascriptInterface
    public void presentationStateStart(){
        if (webViewJsListener!=null){
            webViewJsListener.presentationStateStart();
        }
    }
    @JavascriptInterface
    public void presentationStateSuspect(){
        if (webViewJsListener!=null){
            webViewJsListener.presentationStateSuspect();
        }
    }
    @JavascriptInterface
    public void presentationStateStopped(){
        if (webViewJsListener!=null){
            webViewJsListener.presentationStateStopped();
        }
    }
    /**
     * Notifies webViewJsListener first, then curSlideIndexListener, with the same index and
     * animation step.
     */
    @JavascriptInterface
    public void curSlideIndex(int curSlideIndex,int animationStep){
        if (webViewJsListener!=null){
            webViewJsListener.curSlideIndex(curSlideIndex,animationStep);
        }
        if (curSlideIndexListener!=null){
            curSlideIndexListener.onSlideIndex(curSlideIndex,animationStep);
        }
    }

    @JavascriptInterface
    public void dom_cordinate_of_click(double x,double y){
        if (webViewJsListener!=null){
            webViewJsListener.dom_cordinate_of_click(Docid,pageId,x,y);
        }
    }
    @JavascriptInterface
    public void getPptviewSize(int w,int h){
        if (webViewJsListener!=null){
            webViewJsListener.getPptviewSize(w,h);
        }
    }
    @JavascriptInterface
    public void getPptFrameSize(int w,int h){
        if (webViewJsListener!=null){
            webViewJsListener.getPptFrameSize(w,h);
        }
    }
    @JavascriptInterface
    public void playbackComplete(){
        if (webViewJsListener!=null){
            webViewJsListener.playbackComplete();
        }
    }

    @JavascriptInterface
    public void test(String str){
        Log.i("testViewe","str = "+str);
    }

    /**
     * 页面步骤改变；stepCount 大于0时跳过本次通知
     * @param steps 当前步骤
     */
    @JavascriptInterface
    public void stepChange(int steps){
        // Non-positive steps return before stepCount is checked, so they never use up a pending
        // skip.
        if (steps<=0){
            return;
        }
        // With stepCount 2, the next two positive steps are dropped and the third is forwarded.
        if (stepCount>0){
            stepCount--;
            return;
        }else {
            // Sets a negative value back to 0.
            if (stepCount<=0){
                stepCount = 0;
            }
        }
        if (webViewJsListener!=null){
            webViewJsListener.stepChange(Docid,pageId,steps);
        }
    }

    public String getPageId() {
        return pageId;
    }

    @JavascriptInterface
    public void turnPage(int page){
        if (webViewJsListener!=null){
            webViewJsListener.turnPage(page);
        }
        // Script's page value plus one is the page number: page 0 becomes 1, which gives pageId
        // and is sent to onPagerNumListener with an empty first argument; webViewJsListener has
        // already received the unchanged value.
        int currPage = page+1;
        pageId = LoadImageUtils.getPageId(currPage);
        if (onPagerNumListener != null){
            onPagerNumListener.onPageNum("",currPage);
        }
    }
    private OnPagerNumListener onPagerNumListener;
    private String Docid;

    public void setWebViewJsListener(WebViewJsListener webViewJsListener) {
        this.webViewJsListener = webViewJsListener;
    }

    private CurSlideIndexListener curSlideIndexListener;

    public void setCurSlideIndexListener(CurSlideIndexListener curSlideIndexListener) {
        this.curSlideIndexListener = curSlideIndexListener;
    }

    public void setOnPagerNumListener(OnPagerNumListener onPagerNumListener) {
        this.onPagerNumListener = onPagerNumListener;
    }

    /**
     * Receives the slide index and animation step passed on by curSlideIndex.
     */
    public interface CurSlideIndexListener {
        void onSlideIndex(int index, int sub);
    }
}
