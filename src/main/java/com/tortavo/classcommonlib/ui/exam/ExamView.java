/*
 * Hosts an exam web page in a WebView inside this panel and passes messages between the page and
 * the app. loadUrl or loadVodUrl builds the page address from the exam URL, the paper id, and the
 * token and name stored earlier by setData. It also records the page origin and shows the panel.
 * After each page finish, a delayed runnable sends an initData message. Messages in both
 * directions are Base64-encoded JSON envelopes with "eventname" and "data": the page calls the
 * "android" interface, whose calls are posted to this view's handler and dispatched by jsCallApp,
 * and the app replies through the page's appCallJs function. File-chooser requests open
 * PhotoHandler and are answered later through the stored chooser callback.
 */
package com.tortavo.classcommonlib.ui.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.photo.PhotoHandler;
import com.tortavo.classcommonlib.utils.image.QXCImageUtils;
import com.tortavo.classcommonlib.utils.photoselection.PhotoUtils;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.classcommonlib.web.WebViewSettingUtils;

public class ExamView extends BaseRelativeLayout {

    /**
     * Created on the first page finish and then reused, so that any pending post of the same
     * instance can be removed before it is posted again.
     */
    private CallAppJsRunable callAppJsRunable;
    /**
     * Registered under the name "android"; its callbacks are re-posted to this view's handler
     * before being handled.
     */
    private ExamJsInterface jsInterface;

    /**
     * Codes passed as the start argument of loadUrl and loadVodUrl; only exam_start and
     * explain_start set a title, and any other value leaves the title as it was.
     */
    public static final  int exam_null = 0;
    public static final  int exam_start = 1;
    public static final  int exam_stop = 2;

    public static final  int explain_start = 3;
    public static final  int explain_stop = 4;

    private WebView webView;

    private PhotoHandler photoHandler;

    /**
     * Set in onShowFileChooser and answered by onActivityResult or by the photo handler's
     * empty-result path, which completes the page's pending file request.
     */
    private ValueCallback<Uri[]> uploadFileCallback;


    private int examState = exam_null;

    /**
     * Concatenated into the query string on load, so calling loadUrl before setData puts the text
     * "null" into both parameters.
     */
    private String token,name;

    /**
     * Scheme plus authority of the last loaded exam URL; page permission requests are granted only
     * when their origin matches this value.
     */
    private String examOrigin;

    private TextView titleTv;

    private AppCompatImageView closeIv,expandIv;

    /**
     * True while the expand button has doubled the panel width; setFullScreen resets it to false.
     */
    private boolean isShowFull = false;

    public OnExamView onExamView;

    public void setOnExamView(OnExamView onExamView) {
        this.onExamView = onExamView;
    }

    public ExamView(Context context) {
        super(context);
    }

    public ExamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        photoHandler = PhotoHandler.create();
        photoHandler.setOnPhotoHandlerListener(new PhotoHandler.OnPhotoHandlerListener() {
            @Override
            public void onResult(String path) {
                KLog.d("select photo file path = " + path);
            }
        });
        // An empty selection answers the stored chooser callback with an empty array, so the
        // page's file input completes instead of waiting.
        photoHandler.setOnNullData(new PhotoUtils.OnNullData() {
            @Override
            public void onNullData() {
                uploadFileCallback.onReceiveValue(new Uri[]{});
            }
        });

        webView = (WebView) bindViewId(R.id.webView);
        titleTv = (TextView) bindViewId(R.id.exam_title);
        closeIv = (AppCompatImageView) bindViewId(R.id.close_iv);
        expandIv = (AppCompatImageView) bindViewId(R.id.expand_iv);

        WebViewSettingUtils.initWebSettings(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true below tells WebView that the app will deliver the result itself,
                // through this stored callback.
                uploadFileCallback = filePathCallback;
                String[] acceptTypes = new String[]{};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    acceptTypes = fileChooserParams.getAcceptTypes();
                }
                StringBuilder types = new StringBuilder();
                if (acceptTypes.length > 0) {
                    for (String type : acceptTypes) {
                        types.append(type).append(';');
                    }
                }
                if (types.length() > 0) {
                    String typesStr = types.toString();
                    String substring = typesStr.substring(0, typesStr.length() - 1);
                }
                // The photo picker is shown for every request, whatever types the page accepts.
                photoHandler.show(webView.getContext());
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri origin = request.getOrigin();
                    String requestOrigin = origin == null ? null : originOf(origin.toString());
                    if (examOrigin != null && examOrigin.equalsIgnoreCase(requestOrigin)) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                KLog.d("exam_progress = " + newProgress);
            }
        });

        jsInterface = new ExamJsInterface(webView);
        jsInterface.setOnExamJsInterface(new ExamJsInterface.OnExamJsInterface() {
            @Override
            public void onJSCallApp(final String data) {
                // getHandler returns null while the view is detached, so such calls are dropped;
                // posting runs jsCallApp on the handler's thread, where the WebView may be used.
                if (ExamView.this.getHandler() != null) {
                    ExamView.this.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            jsCallApp(data);
                        }
                    });
                }
            }
        });
        // The page must call its bridge by this exact name.
        webView.addJavascriptInterface(jsInterface, "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigation in this same WebView instead of handing the link to
                // another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                KLog.d("exam_onPageFinished = " + url);
                if (callAppJsRunable == null) {
                    callAppJsRunable = new CallAppJsRunable();
                }
                if (ExamView.this.getHandler() != null) {
                    // Removing before re-posting keeps at most one initData pending: two page
                    // finishes 200 ms apart send a single message 600 ms after the second.
                    ExamView.this.getHandler().removeCallbacks(callAppJsRunable);
                    ExamView.this.getHandler().postDelayed(callAppJsRunable, 600);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Called once per failing request, so one failed page can show several toasts.
                ToastUtils.showCenter(getContext(), "加载考试页面失败，请检查网络");
            }
        });

        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExamView != null) {
                    onExamView.closeClick();
                }
            }
        });
        expandIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state and doubles or halves the current width, e.g. 400
                // becomes 800 and then 400 again.
                isShowFull = !isShowFull;
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = isShowFull ? layoutParams.width * 2 : layoutParams.width /2;
                setLayoutParams(layoutParams);
                updateExpanView();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1: camera capture, 2: album pick
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // An album pick returns its content URI directly; a camera result's thumbnail
                // bitmap from the "data" extra is written to the file behind PhotoUtils.IMAGE_URI,
                // and that URI is returned. A cancelled result returns an empty array.
                if (requestCode == 2) {
                    Uri uri = data.getData();
                    uploadFileCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    String s = PhotoUtils.IMAGE_URI.getPath();
                    QXCImageUtils.getIntance().bitmap2Path(bitmap, s);
                    uploadFileCallback.onReceiveValue(new Uri[]{PhotoUtils.IMAGE_URI});
                }
            } else {
                uploadFileCallback.onReceiveValue(new Uri[]{});
            }
        }
    }

    /**
     * Tells the page which platform it runs on by sending initData with {"dev":"android"}.
     */
    private class CallAppJsRunable implements Runnable {
        @Override
        public void run() {
            JSONObject object = new JSONObject();
            object.put("dev", "android");
            sendDataToJs("initData", object.toJSONString());
        }
    }


    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_examview;
    }

    public void setData(String token, String name) {
        this.token = token;
        this.name = name;
    }

    /**
     * Parameters are appended without URL encoding, e.g. examId 12 gives
     * "...?paperid=12&token=<token>&name=<name>"; the liveId argument is not part of the URL.
     */
    public void loadUrl(String examUrl, String examId, String liveId, int start) {
        examState = start;
        examOrigin = originOf(examUrl);
        String url = examUrl + "?paperid="+examId+"&" +
                "token="+token+"&name="+name;
        webView.loadUrl(url);
        setVisibility(View.VISIBLE);
        if (start == exam_start) {
            titleTv.setText("开始考试");
        }else if(start == explain_start){
            titleTv.setText("考试解答");
        }
    }

    /**
     * Same as loadUrl, but the query also carries beginTs with the start time.
     */
    public void loadVodUrl(String examUrl, String examId, String courseId, int start,int startTime) {
        examState = start;
        examOrigin = originOf(examUrl);
        String url = examUrl + "?" +
                "paperid="+examId+"&" +
                "token="+token+"&name="+name+"&beginTs="+startTime;
        webView.loadUrl(url);
        setVisibility(View.VISIBLE);
        if (start == exam_start) {
            titleTv.setText("开始考试");
        }else if(start == explain_start){
            titleTv.setText("考试解答");
        }
    }

    public void clean(){
        webView.loadUrl("");
        setVisibility(View.GONE);
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            return null;
        }
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    private void jsCallApp(String data) {
        // The page sends Base64 of JSON text; only the "refreshDealyTime" event is acted on, and
        // other event names are ignored.
        JSONObject parseObject = JSONObject.parseObject(new String(Base64.decode(data.getBytes(), Base64.DEFAULT)));
        String eventname = parseObject.getString("eventname");
        if ("refreshDealyTime".equals(eventname)) {
            setDelayToJs();
        }
    }

    private void setDelayToJs() {
        if (onExamView != null) {
            int delay = onExamView.getDelay();
            JSONObject data = new JSONObject();
            // The host's delay is divided by 1000 before sending, so 2500 is sent as 2.5.
            data.put("delay", delay / 1000.0f);
            sendDataToJs("liveDelay", data.toJSONString());
        }
    }


    /**
     * The payload is nested as a JSON string inside the envelope; Base64-encoding the envelope
     * keeps quotes and backslashes from breaking the single-quoted literal in the javascript: URL.
     */
    private void sendDataToJs(String event_name, String data) {
        JSONObject object = new JSONObject();
        object.put("eventname", event_name);
        object.put("data", data);
        String s = object.toString();
        String base64s = android.util.Base64.encodeToString(s.getBytes(), android.util.Base64.DEFAULT);
        webView.loadUrl("javascript:appCallJs('" + base64s + "')");

    }

    /**
     * Sends examTs to the page as a "playbackOptions" event.
     */
    public void sendExamTsToJs(int examTs) {
        JSONObject data = new JSONObject();
        data.put("examTs",examTs);
        sendDataToJs("playbackOptions",data.toJSONString());
    }

    /**
     * Supplies the delay value that is sent to the page and handles the close button.
     */
    public interface OnExamView {
        int getDelay();
        void closeClick();
    }


    /**
     * Shows the expand button only in full-screen mode and resets the icon to the collapsed arrow;
     * the current width is not changed here.
     */
    public void setFullScreen(boolean showFull) {
        expandIv.setVisibility(showFull?View.VISIBLE:View.GONE);
        isShowFull = false;
        updateExpanView();
    }

    /**
     * The left arrow is shown while expanded and the right arrow while collapsed.
     */
    private void updateExpanView() {
        if (isShowFull) {
            expandIv.setImageResource(R.drawable.qxc_left_drop_arrow_black);
        }else {
            expandIv.setImageResource(R.drawable.qxc_right_drop_arrow_black);
        }
    }
}
