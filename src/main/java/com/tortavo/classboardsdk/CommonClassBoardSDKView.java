/*
 * Hosts a board of drag-and-scale document windows inside a 16:9 area and keeps it in step with a
 * board server through BoardProtoConnect. initWB fetches the server line list, then connect()
 * builds the connection and registers listeners whose callbacks post onto the main thread to open,
 * move, page and draw into the windows held by dialogBeanListManager, for documents catalogued in
 * documentModuleListManager. Local strokes go the other way through the DrawPointListener
 * installed by initWBEvent, and shapeCacheType routes them to the server, the local ShapeCache or
 * CloudNote. Public methods that share names with the listener callbacks apply the same events
 * directly and without the listener's delay. docAddedMap and showPageStoreMap, filled only when
 * isWbVod is set, hold page requests that arrive before a window is ready.
 */
package com.tortavo.classboardsdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tortavo.classboardproto.BoardProtoConnect;
import com.tortavo.classboardproto.BoardProtoConnectBuilder;
import com.tortavo.classboardproto.inter.OnBoardProtoMsgListener;
import com.tortavo.classboardproto.inter.OnGraffitiMgsListener;
import com.tortavo.classboardproto.inter.OnPPTSwitchModeListener;
import com.tortavo.classboardsdk.bean.DialogBean;
import com.tortavo.classboardsdk.bean.PositionSize;
import com.tortavo.classboardsdk.cache.ShapeCache;
import com.tortavo.classboardsdk.cloudnote.CloudNote;
import com.tortavo.classboardsdk.format.DataFormToJsonUtils;
import com.tortavo.classboardsdk.format.DataFormatToModeUtils;
import com.tortavo.classboardsdk.format.IDUtils;
import com.tortavo.classboardsdk.format.JsonUtils;
import com.tortavo.classboardsdk.http.HttpReqUtils;
import com.tortavo.classboardsdk.inter.MyOnViewClickListener;
import com.tortavo.classboardsdk.utils.ImageLoadUtils;
import com.tortavo.classboardsdk.utils.LineWidthUtils;
import com.tortavo.classboardsdk.utils.Utils;
import com.tortavo.classcommonlib.api.CommonApiUtils;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.lines.LinesManager;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.utils.VersionUtils;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;
import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.BitmapInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.doodle.module.TextInfo;
import com.tortavo.classwhiteboardview.doodle.utils.DrawItemUtil;
import com.tortavo.classwhiteboardview.event.MyEvent;
import com.tortavo.classwhiteboardview.whiteboard.WhiteBoardView;
import com.tortavo.classwhiteboardview.whiteboard.core.AddWBListener;
import com.tortavo.classwhiteboardview.whiteboard.core.AddWhitePageListener;
import com.tortavo.classwhiteboardview.whiteboard.core.DocPage;
import com.tortavo.classwhiteboardview.whiteboard.core.DragChildViewInter;
import com.tortavo.classwhiteboardview.whiteboard.core.DragFrameListener;
import com.tortavo.classwhiteboardview.whiteboard.core.DrawDataListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerNumListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerSelectListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnSwitchModeListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.core.WebViewJsListener;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;
import com.tortavo.classwhiteboardview.whiteboard.dragsale.DragScaleViewHelper;
import com.tortavo.classwhiteboardview.whiteboard.module.DocumentModule;
import com.tortavo.classwhiteboardview.whiteboard.multimediawindow.webview.WebViewBoardView;
import com.tortavo.classwhiteboardview.whiteboard.utils.LoadImageUtils;

import boardproto.BoardDrawMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each of the three constructors runs init, so the layout is inflated and the size, click and drag
 * listeners are attached before any setter or toolbar method is called; setters that touch
 * forbidLayout or dialogBeanListManager rely on that.
 */
public class CommonClassBoardSDKView extends RelativeLayout {


    private Context context;

    /**
     * Overlay whose visibility updateForClickView ties to the interaction state: it is shown only
     * while curCanDrawType is 1004. Clicks on it are passed to onClassBoradClickListener, and
     * setShowPageControl hides it.
     */
    private RelativeLayout forbidLayout;

    /**
     * Assigned only in connect(), which runs after initWB's server-list request succeeds, so every
     * method that sends through it must be called after that point.
     */
    private BoardProtoConnect boardProtoConnect;
    /**
     * Inner container kept at 16:9 by updateMainViewSize; DragScaleViewHelper places every
     * document window inside it. Window positions passed around in this class are fractions of
     * this area, with 0, 0, 1, 1 filling it, as the full-screen branches of docFullScreenBC show.
     */
    private RelativeLayout mainView;


    private OnKooClassBoardSDKListener onKooClassBoardSDKListener;

    private QXCClassBoardParams params;
    /**
     * Holds the server lines returned by CommonApiUtils; connect() uses getSerLine for the first
     * connection, and onGetNewAddress hands out getNextLine when the connection asks for another
     * address.
     */
    private LinesManager linesManager;
    private Line curLine;
    //拖动层帮助类
    private DragScaleViewHelper dragScaleViewHelper;

    /**
     * The listener receives each list of cloud-note shapes after loadCloudNotShape has drawn them
     * into the matching window.
     */
    public void setOnShapesRqListener(OnShapesRqListener onShapesRqListener) {
        this.onShapesRqListener = onShapesRqListener;
    }

    private OnShapesRqListener onShapesRqListener;

    public void setOnGetLocalPathListener(OnGetLocalPathListener onGetLocalPathListener) {
        this.onGetLocalPathListener = onGetLocalPathListener;
    }

    /**
     * Consulted only by the public onDrawShape: a bitmap shape's stored image URL is passed in as
     * the argument and the returned string replaces it before the shape is drawn.
     */
    public interface OnGetLocalPathListener {
        String getPathByDocId(String docid);
    }

    public interface OnShapesRqListener {
        void onCallback(String docId, String pageId, List<BaseLineInfo> list);
    }

    private OnGetLocalPathListener onGetLocalPathListener;

    private CloudNote cloudNote;

    /**
     * Playback hook: loadShapeByPageId calls requestShape at most once per document and page,
     * guarded by the load-shape map kept in dialogBeanListManager.
     */
    public interface OnPlayDataCommonClassBoardSDKView{
        public void requestShape(String docId, String pageId);
    }

    public OnPlayDataCommonClassBoardSDKView onPlayDataCommonClassBoardSDKView;

    public void setOnPlayDataCommonClassBoardSDKView(OnPlayDataCommonClassBoardSDKView onPlayDataCommonClassBoardSDKView) {
        this.onPlayDataCommonClassBoardSDKView = onPlayDataCommonClassBoardSDKView;
    }

    /**
     * Main-looper handler; server callbacks that touch views post through it so view work runs on
     * the main thread, and postDelayed with delayTime holds remote events back before they are
     * shown.
     */
    private Handler mainHandle = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds applied to most remote events before they reach the views;
     * setFrameTime derives it and onDrawShape snapshots it into fixedDelayTime.
     */
    public int delayTime = 0;
    /**
     * Maps each docId to its open window (a DialogBean) and applies toolbar settings such as
     * colour, width, draw type and state to the windows it holds.
     */
    private DialogBeanListManager dialogBeanListManager = new DialogBeanListManager();
    /**
     * Catalogue of documents announced by addDoc and onAddBoard; addDialogWinForRemote returns
     * without opening anything for a docId that is not listed here, so a document must be
     * catalogued before its window can be shown.
     */
    private DocumentModuleListManager documentModuleListManager = new DocumentModuleListManager();

    /**
     * One-shot flag: when it is set, the next addDoc opens the added document with showDocView and
     * clears the flag again.
     */
    public boolean isSelectDoc = false;
    private MyOnViewClickListener myOnViewClickListener;
    private OnDocListListener onDocListListener;
    //当前使用的颜色
    private int curColor = 0Xffff0000;
    private String roomId;
    private String userId;
    //当前文本使用的颜色
    private int curTextColor = 0Xffff0000;
    //课堂状态
    private int curCanDrawType = 1003;
    //画画颜色
    private int brushColor = 0Xffff0000;
    /**
     * Index into LineWidthUtils' brush widths; onBrushThickness sets it and onBrushBtnClick
     * applies it when the brush tool is selected. penThinessIndex plays the same role for the pen
     * in onColorBtnClick.
     */
    private int brushThinessIndex = 0;
    private int penThinessIndex = 0;
    /**
     * 上一次显示的激光笔的位置
     */
    private PointInfo lastLaserPen;


    private onClassBoradClickListener onClassBoradClickListener;
    private int textSizeInde = 0;
    /**
     * Opacity stamped onto each new stroke in drawPointStart: 0.3 while the brush tool is selected
     * and 1 after it is deselected.
     */
    private float alpha = 1.0f;
    /**
     * Read only when a window is created and passed to isShowPageUpView, so changing it affects
     * windows opened afterwards.
     */
    private boolean isShowPageControl = true;
    /**
     * When false, local page turns and scroll positions are no longer sent to the server, while
     * remote ones are still applied.
     */
    public boolean isCanPageToServe = true;

    /**
     * The flag takes effect only for windows created later; forbidLayout is also hidden here
     * regardless of the value passed.
     */
    public void setShowPageControl(boolean showPageControl) {
        isShowPageControl = showPageControl;
        forbidLayout.setVisibility(View.GONE);
    }

    public void setOnDocListListener(OnDocListListener onDocListListener) {
        this.onDocListListener = onDocListListener;
    }

    public void setOnClassBoradClickListener(CommonClassBoardSDKView.onClassBoradClickListener onClassBoradClickListener) {
        this.onClassBoradClickListener = onClassBoradClickListener;
    }

    public void setOnKooClassBoardSDKListener(OnKooClassBoardSDKListener onKooClassBoardSDKListener) {
        this.onKooClassBoardSDKListener = onKooClassBoardSDKListener;
    }

    public void setMyOnViewClickListener(MyOnViewClickListener myOnViewClickListener) {
        this.myOnViewClickListener = myOnViewClickListener;
    }

    /**
     * curCanDrawType is the interaction state pushed to windows through setState and setStuState;
     * it starts at 1003, toolbar methods set 1001, 1002 or 1003, and the two notify methods set
     * 1004 or 1005. This check is true only at 1005.
     */
    public boolean isPPTClick() {
        return curCanDrawType == 1005;
    }

    /**
     * False only while curCanDrawType is 1004, the same state in which updateForClickView shows
     * forbidLayout.
     */
    public boolean isCanOp() {
        return curCanDrawType != 1004;
    }


    /**
     * When false, the server's miniWindowShowTop event is ignored; when true, it brings the named
     * window to the front.
     */
    private boolean isSupportMiniDialog = false;

    public void setSupportMiniDialog(boolean supportMiniDialog) {
        isSupportMiniDialog = supportMiniDialog;
    }

    public CommonClassBoardSDKView(Context context) {
        super(context);
        init(context);
    }

    public CommonClassBoardSDKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonClassBoardSDKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public interface onClassBoradClickListener {
        void onClick(View view);
    }

    /**
     * connectResult calls onEnterKooClassSuccess or onEnterKooClassError on the main thread
     * without checking for null, so this listener must be set before initWB. onClick fires when a
     * window reports a click through listenerVieClick.
     */
    public interface OnKooClassBoardSDKListener {
        void onEnterKooClassSuccess();

        void onEnterKooClassError(String s, String describe);

        void onClick();
    }


    public interface OnDocListListener {
        void onChange(List<DocumentModule> list);
    }

    /**
     * Parsed with Color.parseColor each time addDialogWinForRemote opens or repositions a window,
     * so it must be a colour string that method accepts.
     */
    private String wbBGColor = "#000000";

    public void setWbBGColor(String wbBGColor) {
        this.wbBGColor = wbBGColor;
        setBackgroundColor(Color.parseColor(wbBGColor));
    }

    /**
     * bindView must run before initEvent because initEvent attaches listeners to forbidLayout,
     * mainView and dragScaleViewHelper, which bindView creates. shapeCache is built here so it
     * exists before any server callback reads it, and the white background stays until the first
     * window switches it to wbBGColor.
     */
    private void init(Context context) {
        this.context = context;
        bindView();
        initEvent();
        shapeCache = new ShapeCache(context);
        setBackgroundColor(Color.parseColor("#ffffff"));


    }

    private final double defalutSize = 1f;
    /**
     * 图片放置的标识
     */
    private int initSize = 50;
    /**
     * When set, connect() parses the token's user id as a long for the connection; otherwise the
     * connection gets user id 0, and a non-numeric id makes Long.parseLong throw.
     */
    private boolean isUseUserId = false;

    public void setUseUserId(boolean useUserId) {
        isUseUserId = useUserId;
    }

    /**
     * Playback switch: it changes how requestPageShappe loads shapes, stops local page turns being
     * sent, forces animated documents into the board-style window, and makes addDialogWinForRemote
     * record ready documents in docAddedMap.
     */
    private boolean isWbVod = false;

    public void setWbVod(boolean wbVod) {
        isWbVod = wbVod;
    }

    /**
     * The DragScaleViewHelper is built over mainView, not over this layout, so every window lives
     * inside the 16:9 container.
     */
    private void bindView() {
        LayoutInflater.from(context).inflate(R.layout.view_commom_board, this);
        mainView = findViewById(R.id.main_view);
        forbidLayout = findViewById(R.id.forbidLayout);
        dragScaleViewHelper = new DragScaleViewHelper(getContext(), mainView);

    }

    /**
     * Forwards a window's click to onKooClassBoardSDKListener. createWB and createMainWB call this
     * after initWBEvent, which also sets a view click listener on the same window.
     */
    public void listenerVieClick(DragChildViewInter dragChildViewInter) {
        dragChildViewInter.setViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick() {
                if (onKooClassBoardSDKListener != null)
                    onKooClassBoardSDKListener.onClick();
            }
        });
    }


    /**
     * Runs whenever mainView's size changes and re-applies each open document's stored fractional
     * position so the windows scale with the container. Catalogued documents without a window are
     * skipped, and a document with no stored position gets getPositionSize's full-area default 0,
     * 0, 1, 1.
     */
    private void updateAllViewSize() {
        if (documentModuleListManager == null || documentModuleListManager.getDocumentModuleList() == null) {
            return;
        }
        if (dialogBeanListManager == null) {
            return;
        }
        for (DocumentModule item : documentModuleListManager.getDocumentModuleList()) {
            if (dialogBeanListManager.get(item.getDocID()) == null) {
                continue;
            }
            PositionSize positionSize = getPositionSize(item.getDocID());
            dragScaleViewHelper.setViewChangeAnimator(item.getDocID(), positionSize.getX(), positionSize.getY(), positionSize.getW(), positionSize.getH());
        }

    }

    /**
     * Fits the largest 16:9 rectangle into this view and centres it. For a 1920x1200 host the
     * ratio 1.6 is below 16:9, so width 1920 and height 1920 / 1.777... = 1080; for 2400x1000 the
     * ratio 2.4 is above it, so height 1000 and width 1777.
     */
    private void updateMainViewSize() {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mainView.getLayoutParams();
        int mainWidth = getWidth();
        int mainHeight = getHeight();
        // 保持 16:9 的比例
        if (1.7777777777777777 > (mainWidth * 1d) / (1d * mainHeight)) {
            layoutParams.width = mainWidth;
            layoutParams.height = (int) (mainWidth / 1.7777777777777777);
        } else {
            layoutParams.height = mainHeight;
            layoutParams.width = (int) (mainHeight * 1.7777777777777777);
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainView.setLayoutParams(layoutParams);
    }

    /**
     * The two size observers form a chain: a host resize recomputes mainView through
     * updateMainViewSize, and mainView's own resize then re-applies window positions through
     * updateAllViewSize. All three drag phases send the same docMove, so other clients follow a
     * window while it is dragged, not only when the drag ends.
     */
    private void initEvent() {
        forbidLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClassBoradClickListener != null)
                    onClassBoradClickListener.onClick(v);
            }
        });
        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int w, int h) {

                updateMainViewSize();

            }
        });
        ViewSizeChangeObserver.getInstance().listener(mainView, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int w, int h) {

                updateAllViewSize();
            }
        });
        dragScaleViewHelper.setDragFrameListener(new DragFrameListener() {
            @Override
            public void dragMovingStart(String tag, double x, double y, double w, double h) {
                KLog.d("dragMoving tag + x=" + x + " y=" + y + " w=" + w + " h=" + h);
                boardProtoConnect.docMove(tag, x, y, w, h);
            }

            @Override
            public void dragMoving(String tag, double x, double y, double w, double h) {
                KLog.d("dragMoving tag + x=" + x + " y=" + y + " w=" + w + " h=" + h);
                boardProtoConnect.docMove(tag, x, y, w, h);
            }

            @Override
            public void dragMoveEnd(String tag, double x, double y, double w, double h) {
                KLog.d("dragMoving tag + x=" + x + " y=" + y + " w=" + w + " h=" + h);
                boardProtoConnect.docMove(tag, x, y, w, h);
            }
        });
    }

    /**
     * Sets params and a fresh CloudNote without connecting, which initWB does as well before
     * connecting. roomId is passed as it stands now; setCacheId updates the CloudNote later if the
     * room is set afterwards.
     */
    public void initParams(QXCClassBoardParams params) {
        PublicData.isShowCloudNote = true;
        //初始化参数
        this.params = params;
        cloudNote = new CloudNote(params.params, context);
        cloudNote.setRoomId(roomId);
    }


    public void initWB(final QXCClassBoardParams params) {
        PublicData.isShowCloudNote = true;
        this.params = params;
        cloudNote = new CloudNote(params.params, context);
        cloudNote.setRoomId(roomId);

        // On success the returned object is cast to a list of Line and connect() runs straight
        // from that callback; on failure only a toast is shown, posted to the main thread, and no
        // connection is made.
        CommonApiUtils.reqRoomServerList(params.proxy, new CommonApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(final Object o) {
                linesManager = new LinesManager();
                linesManager.setLineList((List<Line>) o);
                connect();
            }

            @Override
            public void onError(int code, String error) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "获取白板服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Builds the connection from the first server line and the token in params, publishes the user
     * id and name into PublicData for shape ids and isSelfShape, then registers the three
     * listeners; connect() is called last so no message arrives before the listeners are in place.
     */
    private void connect() {
        userId = TokenParse.getUserId(params.params);
        Long userIdCom = 0L;
        if (isUseUserId) {
            userIdCom = Long.parseLong(userId);
        }
        curLine = linesManager.getSerLine();
        boardProtoConnect = BoardProtoConnectBuilder
                .newBuilder()
                .ip(curLine.getIp())
                .port(curLine.getPort())
                .devType("android|" + VersionUtils.getPackageName(getContext()))
                .name(params.name)
                .params(params.params)
                .slave(false)
                .srcType(0)
                .type(1)
                .userId(userIdCom)
                .build();
        PublicData.USER_ID = userId;
        PublicData.USER_NAME = params.name;
        PublicData.USER_TYPE = 0;
        boardProtoConnect.setOnBoardProtoMsgListener(new OnBoardProtoMsgListener() {
            @Override
            public void connectResult(final long result, final long proxyId, final String describe) {
                // A result of 0 reports success; any other value is passed to onEnterKooClassError
                // as its decimal string along with the server's description.
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        String stringBuilder = "connectResult:" + result +
                                " " + proxyId +
                                " " + describe;
                        if (result == 0) {
                            onKooClassBoardSDKListener.onEnterKooClassSuccess();
                        } else {
                            onKooClassBoardSDKListener.onEnterKooClassError(result + "", describe);
                        }
                        KLog.d(stringBuilder);
                    }
                });

            }

            @Override
            public void userInNotify(long userId, int userType, String userName) {
                KLog.d("userInNotify userType:" + userId + " userType:" + userType + " userName:" + userName);
            }

            @Override
            public void userOutNotify(long userId) {
                KLog.d("userOutNotify:" + userId);
            }

            @Override
            public void soureOpRs(long result) {
                KLog.d("soureOpRs :" + result);
            }

            @Override
            public void slaveCountRs(long count) {
                KLog.d("slaveCountRs:" + count);
            }

            // A connection error removes every window and empties the document catalogue on the
            // main thread.
            @Override
            public void onError(Exception e) {
                KLog.d("onError:" + e.getMessage());
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        cleanData();
                    }
                });
            }

            // Each reconnect attempt takes the next line from linesManager, so repeated failures
            // walk through the server list.
            @Override
            public IPPort onGetNewAddress() {
                Line line = linesManager.getNextLine();
                return new IPPort(line.getIp(), line.getPort());
            }

            @Override
            public void docShowRs(String docId, long result) {

            }

            // Each listed document is opened or repositioned with status 1; entries not in the
            // catalogue are skipped inside addDialogWinForRemote.
            @Override
            public void docsShowList(List<BoardDrawMessages.DocShowList.DocShowItem> shows) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BoardDrawMessages.DocShowList.DocShowItem item : shows) {
                            addDialogWinForRemote(item.getDocId(), item.getPageId(), item.getPos(), item.getX(), item.getY(), item.getW(), item.getH(), 1);
                        }
                    }
                });

            }

            @Override
            public void docMove(String docId, double x, double y, double w, double h) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        moveDialogwinForRemote(docId, x, y, w, h);
                    }
                });

            }

            @Override
            public void docFullScreenRs(String docId, long pageId) {

            }

            // isFullScreen 1 fills the area with 0, 0, 1, 1 and ignores the sent rectangle; any
            // other value applies x, y, w, h.
            @Override
            public void docFullScreenBC(String docId, String pageId, double pos, double x, double y, double w, double h, int isFullScreen) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFullScreen == 1) {
                            moveDialogwinForRemote(docId, 0, 0, 1, 1);
                        } else {
                            moveDialogwinForRemote(docId, x, y, w, h);
                        }
                    }
                });
            }

            @Override
            public void heartBeat(long timestamp) {
                // timeDiff keeps the smallest local-minus-server time difference seen: samples of
                // 340 and then 120 leave 120. A stored value of exactly 0 counts as unset, so the
                // next sample replaces it.
                if (timeDiff == 0) {
                    timeDiff = System.currentTimeMillis() - timestamp;
                } else {
                    long timeDiff1 = System.currentTimeMillis() - timestamp;
                    if (timeDiff1 < timeDiff) {
                        timeDiff = timeDiff1;
                    }
                }

            }

            @Override
            public void onDrawShape(final String docId, final String pageId, int shapeIndex, final String shapeData) {
                // fixedDelayTime is refreshed from delayTime only when no shape is pending, so the
                // shapes of one burst all wait the same time and run in arrival order even if
                // delayTime changes during the burst; delayCount counts shapes posted but not yet
                // run.
                if (delayCount == 0) {
                    fixedDelayTime = delayTime;
                }
                delayCount++;
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        delayCount--;
                        // The branch is chosen by the type read from the JSON, not by the
                        // shapeIndex argument, which is only logged.
                        int shapeType = JsonUtils.getShapeTypeBy(shapeData);
                        final DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(docId);
                        if (drawDataListener == null) {
                            return;
                        }
                        // 11、12：图形绘制中的点更新
                        if (shapeType == 11 || shapeType == 12) {
                            PostPointInfo postPointInfo = DataFormatToModeUtils.toDwawMode(shapeData);
                            postPointInfo.setDocId(docId);
                            postPointInfo.setPagerId(pageId);
                            drawDataListener.updatePoint(postPointInfo);
                            return;
                        } else if (shapeType == 13) {
                            // 激光笔
                            PointInfo pointInfo = DataFormatToModeUtils.toLaserPenMode(shapeData);
                            pointInfo.setDocId(docId);
                            pointInfo.setPagerId(pageId);
                            drawDataListener.showLaserPen(pointInfo);
                            lastLaserPen = pointInfo;
                            return;
                        } else if (shapeType == 101) {
                            // 移动
                            PostPointInfo pointInfo = DataFormatToModeUtils.toMoveMode(shapeData);
                            pointInfo.setDocId(docId);
                            pointInfo.setPagerId(pageId);
                            drawDataListener.moveAndScaleItem(pointInfo);
                            // A move of one of this user's own shapes is mirrored into shapeCache,
                            // so the cached copy matches what other clients see.
                            if (isSelfShape(pointInfo.getId())) {
                                shapeCache.moveDraw(pointInfo);
                            }
                            return;
                        } else if (shapeType == 102) {
                            // 缩放
                            PostPointInfo pointInfo = DataFormatToModeUtils.toScaleMode(shapeData);
                            pointInfo.setDocId(docId);
                            pointInfo.setPagerId(pageId);
                            drawDataListener.moveAndScaleItem(pointInfo);
                            if (isSelfShape(pointInfo.getId())) {
                                shapeCache.scaleDraw(pointInfo);
                            }
                            return;
                        }
                        BaseLineInfo baseLineInfo = DataFormatToModeUtils.convertJsonToModule(shapeData);
                        if (baseLineInfo == null) {
                            return;
                        }
                        baseLineInfo.setDocId(docId);
                        baseLineInfo.setPageid(pageId);
                        // For event 2 on this user's own shape, opType 1 drops the message
                        // entirely; any other opType removes the shape from shapeCache first, and
                        // the message still reaches addItem.
                        if (baseLineInfo.getEvent() == 2) {
                            if (isSelfShape(baseLineInfo.getId()) && baseLineInfo.getOpType() == 1) {
                                return;
                            }
                            if (isSelfShape(baseLineInfo.getId())) {
                                deleteGraffitShape(baseLineInfo);
                            }
                        }
                        drawDataListener.addItem(baseLineInfo, false);


                    }
                }, fixedDelayTime);

                KLog.d("onDrawShape docId:" + docId + " pageId:" + pageId + " shapeType:" + shapeIndex);
            }

            // Parses the server list and reads cached shapes on the calling thread, appends the
            // cached shapes after the server ones, starts the cloud-note load, and posts only the
            // drawing to the main thread. When both lists are null nothing is drawn and no
            // cloud-note load starts.
            @Override
            public void onPageShapesRs(final String docId, final String pageId, String shapesData) {
                final List<BaseLineInfo> parsedList = DataFormatToModeUtils.toModeBaseShapeList(shapesData);
                List<BaseLineInfo> list = shapeCache.loadDataByDocPageId(docId, pageId);
                final List<BaseLineInfo> baseLineInfoList = (parsedList == null && list != null) ? new ArrayList<BaseLineInfo>() : parsedList;
                // If the server list is null but the cache list is not, an empty list is used so
                // the cached shapes are still merged.
                if (list != null && baseLineInfoList != null) {
                    baseLineInfoList.addAll(list);
                }
                if (baseLineInfoList == null) {
                    return;
                }
                loadCloudNotShape(docId, pageId);
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        addShapeToWb(docId, pageId, baseLineInfoList);
                    }
                });
            }

            // The catalogue entry must be added before addDialogWinForRemote, which ignores
            // unknown docIds; the new board opens across the whole area at page "0001" with status
            // 2, and the document-list listener then receives the updated list.
            @Override
            public void onAddBoard(final String docId, final int pageCount) {
                KLog.d("onAddBoard docId:" + docId + " pageCount:" + pageCount);
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        DocumentModule documentModule = new DocumentModule();
                        documentModule.setBKFile("");
                        documentModule.setDocID(docId);
                        documentModule.setPageCount("" + pageCount);
                        documentModule.setDocType("doc");
                        documentModule.setDocName("白板");
                        documentModule.setWhiteBoard(true);
                        documentModuleListManager.add(documentModule);
                        //创建新窗口
                        addDialogWinForRemote(docId, "0001", 0, 0, 0, 1, 1, 2);
                        if (onDocListListener != null) {
                            onDocListListener.onChange(documentModuleListManager.getDocumentModuleList());
                        }
                        return;
                    }
                });

            }

            // Shown at once, unlike most events here, which wait for delayTime; a document with no
            // open window is ignored.
            @Override
            public void onShowBoardPage(final String docId, final String pageId) {
                KLog.d("onShowBoardPage docId:" + docId + " pageId:" + pageId);
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        DocPage docPage = dialogBeanListManager.getDocPageView(docId);
                        if (docPage != null) {
                            docPage.showPage(docId, pageId);
                        }

                    }
                });

            }

            // After delayTime, a page is added to the document's board window if one is open; the
            // page-count callback is left empty.
            @Override
            public void onAddWBPageBC(final String docId) {
                KLog.d("onAddWBPageBC docId:" + docId);
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WhiteBoardView whiteBoardView = (WhiteBoardView) dialogBeanListManager.getView(docId);
                        if (whiteBoardView != null) {
                            whiteBoardView.addWhitePage(new AddWhitePageListener() {
                                @Override
                                public void whiteTotalPage(int pageCount) {

                                }
                            });
                        }
                    }
                }, delayTime);


            }

            @Override
            public void onPageClearRs(String docId, String pageId, final int code) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            Toast.makeText(getContext(), "清屏成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "清屏失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // After delayTime, the page is cleared both in the open window and in shapeCache, so a
            // later GraffitiUserShapeRq no longer returns the cleared shapes.
            @Override
            public void onPageClearBC(final String docId, final String pageId) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(docId);
                        if (drawDataListener != null) {
                            drawDataListener.deleteForPageId(docId, pageId);
                        }
                        if (shapeCache != null) {
                            shapeCache.cleanShapeByPageId(docId, pageId);
                        }
                    }
                }, delayTime);
            }

            @Override
            public void onPageToXRs(String docId, String pageId, int code) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            // After delayTime, a web window that is still loading or mid page change keeps the
            // target in initGoPage for turnPage to apply later; otherwise the page is shown at
            // once and selections are cancelled. The shape request for the page is sent
            // immediately, ahead of the delayed page change.
            @Override
            public void onPageToXBC(final String docId, final String pageId, String imgUrl) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DocPage docPage = dialogBeanListManager.getDocPageView(docId);
                        DialogBean dialogBean = dialogBeanListManager.get(docId);
                        if (dialogBean == null) {
                            return;
                        }
                        if (dialogBean.getObject() instanceof WebViewBoardView) {
                            final WebViewBoardView webViewBoardView = (WebViewBoardView) dialogBean.getObject();
                            if (webViewBoardView.isGoPage || webViewBoardView.isLoading()) {
                                KLog.d("test to page ... initGoPage = " + pageId);
                                webViewBoardView.initGoPage = pageId;
                            } else {
                                KLog.d("test to page ... onPageToXBC = " + pageId);
                                docPage.showPage(docId, pageId);
                            }
                        } else {
                            docPage.showPage(docId, pageId);
                        }

                        MyEvent.cancelAllSelect();
                        return;
                    }
                }, delayTime);
                requestPageShappe(docId, pageId);
            }

            // Posts to the outer addDoc so catalogue changes and listener calls happen on the main
            // thread.
            @Override
            public void addDoc(final String docId, String pageCount, final String bkFile, String docType, String docDate, String docExt, String docName, String docMd5) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        CommonClassBoardSDKView.this.addDoc(docId, pageCount, bkFile, docType, docDate, docExt, docName, docMd5);
                    }
                });

            }

            @Override
            public void delDoc(final String docId) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        documentModuleListManager.del(docId);
                        delDialogWinForRemote(docId);
                        if (onDocListListener != null) {
                            onDocListListener.onChange(documentModuleListManager.getDocumentModuleList());
                        }
                    }
                });
            }

            // Status 1 closes the document's window; any other status opens it or moves it to the
            // sent rectangle.
            @Override
            public void docShowBC(final String docId, final String pageId, final double pos, final double x, final double y, final double w, final double h, final int status) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == 1) {
                            delDialogWinForRemote(docId);
                        } else {
                            addDialogWinForRemote(docId, pageId, pos, x, y, w, h, status);
                        }
                    }
                });

            }

            // After delayTime, the click coordinates are passed into the web page of the
            // document's web window; other window types ignore it.
            @Override
            public void pptClickNotify(final String docId, String step, final double x, final double y) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogBean dialogBean = dialogBeanListManager.get(docId);
                        if (dialogBean != null && dialogBean.getObject() instanceof WebViewBoardView) {
                            WebViewBoardView webViewBoardView = (WebViewBoardView) dialogBean.getObject();
                            webViewBoardView.uiTellJsClickDom(x, y);
                        }
                    }
                }, delayTime);
            }

            @Override
            public void wbPageAddRs(String docId, long trans) {

            }

            @Override
            public void miniWindowShowTop(final String docId) {

                if (isSupportMiniDialog) {
                    mainHandle.post(new Runnable() {
                        @Override
                        public void run() {
                            dragScaleViewHelper.bringChildToFront(docId);
                        }
                    });
                } else {
                    return;
                }
            }

            // After delayTime, the scroll position is applied to the document's window as a float
            // page position.
            @Override
            public void staticDocScrollPage(final String docId, final double pos) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DocPage docPage = dialogBeanListManager.getDocPageView(docId);
                        if (docPage != null) {
                            docPage.showPage(docId, (float) pos);
                        }
                    }
                }, delayTime);
            }


            // curDocId changes at once, but the window work waits a fixed 1000 ms rather than
            // delayTime. An existing window is filled to the full area and brought to the front;
            // otherwise a catalogued document is opened full-area at page "0001" with status 1.
            @Override
            public void curTabWindowDoc(final String docId) {
                curDocId = docId;
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dragScaleViewHelper.isExitWindow(docId)) {
                            moveDialogwinForRemote(docId, 0, 0, 1, 1);
                            dragScaleViewHelper.bringChildToFront(docId);
                        } else {
                            if (documentModuleListManager.get(docId) == null) {
                                return;
                            }
                            addDialogWinForRemote(docId, "0001", 0, 0, 0, 1, 1, 1);
                        }
                    }
                }, 1000);


            }

            @Override
            public void wbBackgroudSet(final String docId, final String image) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        // The server sends a file name. The ".png" suffix is stripped to form the
                        // background tag. It is ignored unless the window for docId is a
                        // WhiteBoardView.
                        String bg = image.replace(".png", "");
                        // An empty file name, or exactly ".png", yields an empty tag, which the
                        // code below passes on as the empty background.
                        Log.d("wbBackgroudSet", bg);
                        if (!(dialogBeanListManager.getView(docId) instanceof WhiteBoardView)) {
                            return;
                        }
                        WhiteBoardView whiteBoardView = (WhiteBoardView) dialogBeanListManager.getView(docId);
                        if (bg == null || bg.equals("")) {
                            whiteBoardView.setWhiteBoardBackTag("");
                        } else {
                            whiteBoardView.setWhiteBoardBackTag(bg);
                        }
                    }
                });


            }

            // Step "0" is ignored. gotoStep runs only when pageId matches
            // ToolUtils.getPageId(current index + 1), the page the window is on; otherwise, or
            // while loading, the page and step are stored in initPage and initStep for turnPage.
            // With reset false the step becomes 1. Exceptions, such as a non-numeric step or a
            // window that is not a WebViewBoardView, are caught and printed.
            @Override
            public void webPlayStep(final String docId, final String pageId, final String step, final boolean reset) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if ("0".equals(step)) {
                                return;
                            }
                            WebViewBoardView whiteBoardView = (WebViewBoardView) dialogBeanListManager.getView(docId);
                            if (whiteBoardView.isLoading()) {
                                whiteBoardView.initPage = pageId;
                                whiteBoardView.initStep = reset ? Integer.parseInt(step) : 1;
                            } else {
                                String nextPageId = ToolUtils.getPageId(whiteBoardView.getPageId() + 1);
                                if ((pageId).equals(nextPageId)) {
                                    if (reset)
                                        whiteBoardView.gotoStep(Integer.parseInt(step));
                                    else
                                        whiteBoardView.gotoStep(1);
                                } else {
                                    whiteBoardView.initPage = pageId;
                                    whiteBoardView.initStep = reset ? Integer.parseInt(step) : 1;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, delayTime);

            }

        });
        // The server's answer to a mode-switch request shows the source document at the source
        // page through showDocViewForPageId.
        boardProtoConnect.setOnPPTSwitchModeListener(new OnPPTSwitchModeListener() {
            @Override
            public void onPPTSwitchModeRs(final String srcDocId, final String srcPageId, final String docId) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        showDocViewForPageId(srcDocId, srcPageId, docId, true);
                    }
                });

            }
        });
        // Handles requests about this user's graffiti: GraffitiUserRq answers whether shapeCache
        // holds shapes for the page, and GraffitiUserShapeRq returns the cached shapes as JSON.
        // The two broadcasts draw or remove another user's shapes on the page.
        boardProtoConnect.setOnGraffitiMgsListener(new OnGraffitiMgsListener() {
            @Override
            public void GraffitiUserRq(String docId, String pageId) {
                boolean isShape = shapeCache.hasShapeByDocPageId(docId, pageId);
                boardProtoConnect.graffitiUserRs(docId, pageId, isShape, userId, params.name);
            }

            @Override
            public void GraffitiUserShapeRq(String docId, String pageId, String __userId) {
                KLog.d("CommonClassBoardSDKView GraffitiUserShapeRq docId=" + docId + " pageId" + pageId + " userId=" + __userId + " localUserId=" + __userId);
                String data = shapeCache.loadDataJsonStrByDocPageId(docId, pageId);
                boardProtoConnect.graffitiUserShapeRs(docId, pageId, __userId, data);
            }

            @Override
            public void GraffitiUserShapeSyncAllBC(final String docId, final String pageId, final String data, final String userName, final String __userId) {
                KLog.d("CommonClassBoardSDKView GraffitiUserShapeSyncAllBC docId=" + docId + " pageId" + pageId + " shapeData=" + data);
                final List<BaseLineInfo> baseLineInfoList = DataFormatToModeUtils.toModeBaseShapeList(data);
                if (baseLineInfoList == null) {
                    return;
                }
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the synced data is this user's own, only a toast is shown and
                        // nothing is drawn, because the shapes are already on this board.
                        if (userId.equals(__userId)) {
                            ToastUtils.showCenter(context, "已同步您的涂鸦板数据");
                            return;
                        }
                        ToastUtils.showCenter(context, "已同步用户" + userName + "涂鸦板数据");

                        for (BaseLineInfo baseLineInfo : baseLineInfoList) {
                            if (baseLineInfo == null) {
                                continue;
                            }
                            baseLineInfo.setDocId(docId);
                            baseLineInfo.setPageid(pageId);
                            final DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(docId);
                            if (drawDataListener != null) {
                                drawDataListener.addItem(baseLineInfo, false);
                            }

                        }

                    }
                }, getDelayTime());
            }

            @Override
            public void GraffitiClearUserShape(final String docId, final String pageId, final String __userId) {
                // Clears for this user's own id are ignored; for any other user the shapes
                // carrying that user id are removed from the page after the delay.
                if (userId.equals(__userId)) {
                    return;
                }
                KLog.d("CommonClassBoardSDKView GraffitiClearUserShape docId=" + docId + " pageId" + pageId + " userId=" + userId + " localUserId=" + userId);
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(docId);
                        if (drawDataListener != null) {
                            drawDataListener.deleteForPageIdAndUserId(docId, pageId, __userId);
                        }
                    }
                }, getDelayTime());

            }
        });
        // Starts the connection only after every listener above has been registered.
        boardProtoConnect.connect();

    }

    public Line getLine() {
        return curLine;
    }

    /**
     * The document that onPageClearRq and getCurShowDocView act on; showDocView, curTabWindowDoc
     * and switchToWB update it, and it starts as the main board "0000".
     */
    private String curDocId = "0000";

    /**
     * Removes each catalogued document's window, then replaces the catalogue with an empty one;
     * stored positions and dialogBeanListManager itself are kept.
     */
    public void cleanData() {
        for (DocumentModule item : documentModuleListManager.getDocumentModuleList()) {
            delDialogWinForRemote(item.getDocID());
        }
        if (documentModuleListManager != null) {

            documentModuleListManager = new DocumentModuleListManager();

        }
    }

    /**
     * Opens or repositions the window for a catalogued document. An existing window is only
     * animated to x, y, w, h, and pageId, pos and status are then unused. A new window takes one
     * of four paths: "0000" gets the main board, static documents fetch page sizes before the
     * window exists, animated documents outside playback get a web window, and the rest get a
     * board whose page sizes are fetched after it is added.
     */
    private void addDialogWinForRemote(final String docId, final String pageId, final double pos,
                                       final double x, final double y, final double w, final double h, final int status) {
        DocumentModule documentModule = documentModuleListManager.get(docId);
        if (documentModule == null) {
            return;
        }
        if (dialogBeanListManager.get(docId) != null) {
            dragScaleViewHelper.setViewChangeAnimator(docId, x, y, w, h);
        } else {
            // The board is fixed in place with its top bar hidden, registered before the current
            // state is applied with setState, and shapes are requested only if isNeedGetPaint says
            // the page still lacks them.
            if ("0000".equals(docId)) {
                final WhiteBoardView whiteBoardView = createMainWB(docId);
                dragScaleViewHelper.addDragScaleWindow(whiteBoardView, docId, x, y, w, h);
                updatePositionSize(docId, x, y, w, h);
                dragScaleViewHelper.isCanMove(docId, false);
                dragScaleViewHelper.hideTopLayout(docId);
                dialogBeanListManager.add(new DialogBean(docId, whiteBoardView));
                whiteBoardView.setImageTrueSize(900, 1600);
                whiteBoardView.showPage(docId, pageId);
                if (whiteBoardView.isNeedGetPaint(docId, pageId)) {
                    requestPageShappe(docId, pageId);
                }
                dialogBeanListManager.setState(curCanDrawType);
                whiteBoardView.setWhiteBoardBackTag("bk1");
                if (isWbVod) {
                    docAddedMap.put(docId, docId);
                }
            } else if (documentModule.isStatic()) {
                // The window is created only once the size request answers, so until then
                // dialogBeanListManager has no entry for this docId. A page count that is not an
                // integer makes parseInt throw here.
                final int pageCount = Integer.parseInt(documentModule.getPageCount());
                HttpReqUtils.reqDocSize(docId, documentModule.getBKFile(), pageCount, new HttpReqUtils.OnHttpReqUtilsListener() {
                    @Override
                    public void onDocSize(Map<String, Point> map) {
                        // isAllWHEqual comes from Utils and is passed into the board's view type.
                        // Page sizes are keyed by docId followed by the map key, the same
                        // docId-plus-page-id form that the error path builds with numToPageId.
                        boolean isAllWHEqual = Utils.isAllWHEqual(map);
                        final WhiteBoardView whiteBoardView = createStaticWb(docId, x, y, w, h, isAllWHEqual);
                        Map<String, DocumentModule.PageSize> pageSizeMap = new HashMap<>();
                        for (String key : map.keySet()) {
                            Point point = map.get(key);
                            DocumentModule.PageSize pageSize = documentModule.new PageSize(point.x, point.y);
                            pageSizeMap.put(docId + key, pageSize);
                        }
                        documentModule.setPageSizeMap(pageSizeMap);
                        mainHandle.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (isWbVod) {
                                    docAddedMap.put(docId, docId);
                                    if (showPageStoreMap.containsKey(docId)) {
                                        String pageIdTmp = showPageStoreMap.get(docId);
                                        // In playback, a page parked in showPageStoreMap wins over
                                        // pos: a four-character value with no dot, such as "0003",
                                        // is shown as a page id, and anything else, such as "0.25"
                                        // from staticDocScrollPage, is parsed as a float position.
                                        if (pageIdTmp.length() == 4 && pageIdTmp.indexOf(".") < 0) {
                                            whiteBoardView.showPage(docId, pageIdTmp);
                                        } else {
                                            float page = Float.parseFloat(pageIdTmp);
                                            whiteBoardView.showPage(docId, page);
                                        }
                                    } else {
                                        whiteBoardView.showPage(docId, (float) pos);
                                    }
                                } else {
                                    whiteBoardView.showPage(docId, (float) pos);
                                }

                            }
                        }, 50);


                    }

                    @Override
                    public void onError() {
                        // When sizes cannot be fetched, the window is built as if every page had
                        // the same size, and that size is read from the first page image, whose
                        // path is formed by replacing "xxxx.png" in the background template with
                        // "0001.png".
                        final WhiteBoardView whiteBoardView = createStaticWb(docId, x, y, w, h, true);
                        String imgPath = documentModule.getBKFile();
                        imgPath = imgPath.replace("xxxx.png", "0001.png");
                        ImageLoadUtils.onLoadSize(getContext(), imgPath, new ImageLoadUtils.OnImageLoadSize() {
                            @Override
                            public void onSize(int iw, int ih, boolean suc) {
                                if (!suc) {
                                    // If the image size cannot be read, 1200 by 1698 is used for
                                    // every page; with pageCount 3 the map gets three entries with
                                    // that same size.
                                    iw = 1200;
                                    ih = 1698;
                                }
                                Map<String, DocumentModule.PageSize> pageSizeMap = new HashMap<>();
                                for (int i = 0; i < pageCount; i++) {
                                    DocumentModule.PageSize pageSize = documentModule.new PageSize(iw, ih);
                                    pageSizeMap.put(docId + JsonUtils.numToPageId(i + 1), pageSize);
                                }
                                documentModule.setPageSizeMap(pageSizeMap);
                                mainHandle.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isWbVod) {
                                            docAddedMap.put(docId, docId);
                                            float page;
                                            // This path always parses the parked value as a float,
                                            // so a stored page id "0003" becomes position 3.0.
                                            if (showPageStoreMap.containsKey(docId)) {
                                                page = Float.parseFloat(showPageStoreMap.get(docId));
                                            } else {
                                                page = (float) pos;
                                            }
                                            whiteBoardView.showPage(docId, page);
                                        } else {
                                            whiteBoardView.showPage(docId, (float) pos);
                                        }


                                    }
                                }, 50);
                            }
                        });

                    }

                    @Override
                    public void onOneSize(int whichPage, int totalPage) {

                    }
                });
            } else {

                // The background template's "xxxx.png" is replaced with "index.html" and written
                // back into the module, so the web window loads the HTML version; in playback,
                // animated documents skip this and use the board branch below.
                if (!isWbVod && documentModule.isAnimation()) {
                    String path = documentModule.getBKFile();
                    path = path.replace("xxxx.png", "index.html");
                    documentModule.setBKFile(path);
                    final WebViewBoardView webViewBoardView = createAnimationWB(docId, pageId);
                    dragScaleViewHelper.addDragScaleWindow(webViewBoardView, docId, x, y, w, h);
                    updatePositionSize(docId, x, y, w, h);
                    webViewBoardView.setImageTrueSize(900, 1600);
                    dragScaleViewHelper.isCanMove(docId, false);
                    dragScaleViewHelper.hideTopLayout(docId);
                    dialogBeanListManager.add(new DialogBean(docId, webViewBoardView));
                    dialogBeanListManager.setState(curCanDrawType);
                } else {
                    final WhiteBoardView whiteBoardView = createMainWB(docId);
                    dragScaleViewHelper.addDragScaleWindow(whiteBoardView, docId, x, y, w, h);
                    updatePositionSize(docId, x, y, w, h);
                    dragScaleViewHelper.isCanMove(docId, false);
                    dragScaleViewHelper.hideTopLayout(docId);
                    dialogBeanListManager.add(new DialogBean(docId, whiteBoardView));
                    whiteBoardView.setImageTrueSize(900, 1600);
                    dialogBeanListManager.setState(curCanDrawType);
                    whiteBoardView.setWhiteBoardBackTag("bk1");

                    // Here the board is added and registered at once, and the size request only
                    // fills page sizes and then shows the page 50 ms later. Animated documents in
                    // playback get 1600 by 900 for every page instead of the measured size.
                    final int pageCount = Integer.parseInt(documentModule.getPageCount());
                    HttpReqUtils.reqDocSize(docId, documentModule.getBKFile(), pageCount, new HttpReqUtils.OnHttpReqUtilsListener() {
                        @Override
                        public void onDocSize(Map<String, Point> map) {
                            Map<String, DocumentModule.PageSize> pageSizeMap = new HashMap<>();
                            for (String key : map.keySet()) {
                                Point point = map.get(key);
                                DocumentModule.PageSize pageSize;
                                if (isWbVod && documentModule.isAnimation()) {
                                    pageSize = documentModule.new PageSize(1600, 900);
                                } else {
                                    pageSize = documentModule.new PageSize(point.x, point.y);
                                }
                                pageSizeMap.put(docId + key, pageSize);
                            }
                            documentModule.setPageSizeMap(pageSizeMap);
                            mainHandle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // In playback the page parked in showPageStoreMap replaces the
                                    // requested pageId, and shapes are requested for whichever
                                    // page is actually shown.
                                    String tmpPageId = pageId;
                                    if (isWbVod) {
                                        docAddedMap.put(docId, docId);
                                        if (showPageStoreMap.containsKey(docId)) {
                                            tmpPageId = showPageStoreMap.get(docId);
                                        }
                                    }
                                    whiteBoardView.showPage(docId, tmpPageId);
                                    if (whiteBoardView.isNeedGetPaint(docId, tmpPageId)) {
                                        requestPageShappe(docId, tmpPageId);
                                    }
                                }
                            }, 50);
                        }

                        @Override
                        public void onError() {
                            String imgPath = documentModule.getBKFile();
                            imgPath = imgPath.replace("xxxx.png", "0001.png");
                            ImageLoadUtils.onLoadSize(getContext(), imgPath, new ImageLoadUtils.OnImageLoadSize() {
                                @Override
                                public void onSize(int iw, int ih, boolean suc) {
                                    Map<String, DocumentModule.PageSize> pageSizeMap = new HashMap<>();
                                    for (int i = 0; i < pageCount; i++) {
                                        DocumentModule.PageSize pageSize = documentModule.new PageSize(iw, ih);
                                        pageSizeMap.put(docId + JsonUtils.numToPageId(i + 1), pageSize);
                                    }
                                    documentModule.setPageSizeMap(pageSizeMap);

                                    mainHandle.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            String tmpPageId = pageId;
                                            if (isWbVod) {
                                                docAddedMap.put(docId, docId);
                                                if (showPageStoreMap.containsKey(docId)) {
                                                    tmpPageId = showPageStoreMap.get(docId);
                                                }
                                            }

                                            whiteBoardView.showPage(docId, tmpPageId);
                                            if (whiteBoardView.isNeedGetPaint(docId, tmpPageId)) {
                                                requestPageShappe(docId, tmpPageId);
                                            }
                                        }
                                    }, 50);
                                }
                            });

                        }

                        @Override
                        public void onOneSize(int thisTimePage, int totalPage) {

                        }
                    });
                }


            }
        }
        // Applied after every open or reposition of a catalogued document; the early return for
        // unknown documents skips it.
        setBackgroundColor(Color.parseColor(wbBGColor));


    }


    /**
     * The window is removed from the container and from the manager; its entry in poistionSizeMap
     * stays, and updateAllViewSize skips it because no DialogBean remains.
     */
    private void delDialogWinForRemote(String docId) {
        dragScaleViewHelper.removeDragScaleWindow(docId);
        dialogBeanListManager.remove(docId);
    }

    /**
     * The fraction is recorded as well as animated, so updateAllViewSize can re-apply it after
     * mainView is resized.
     */
    private void moveDialogwinForRemote(String docId, double x, double y, double w, double h) {
        dragScaleViewHelper.setViewChangeAnimator(docId, x, y, w, h);
        updatePositionSize(docId, x, y, w, h);
    }


    /**
     * Board used for static documents: view type 1 with the equal-size flag, starting state from
     * setCurStatus, and the document attached before events are wired.
     */
    private WhiteBoardView createWB(String docId, boolean isAllWHEqual) {
        DocumentModule documentModule = documentModuleListManager.get(docId);
        final WhiteBoardView whiteBoardView = new WhiteBoardView(getContext());
        whiteBoardView.setViewType(1, isAllWHEqual);
        setCurStatus(whiteBoardView);
        whiteBoardView.addDocument(documentModule);
        initWBEvent(whiteBoardView);
        whiteBoardView.isShowPageUpView(isShowPageControl);
        listenerVieClick(whiteBoardView);

        return whiteBoardView;
    }

    /**
     * Board without a border in view type 0. Its add-page button asks the server for a page on
     * board "0000", and its switch-mode button sends the shown page: a zero-based index 0 becomes
     * numToPageId(1).
     */
    private WhiteBoardView createMainWB(final String docId) {
        DocumentModule documentModule = documentModuleListManager.get(docId);
        final WhiteBoardView whiteBoardView = new WhiteBoardView(getContext());
        whiteBoardView.setNoBorder();
        whiteBoardView.setViewType(0);
        setCurStatus(whiteBoardView);
        whiteBoardView.addDocument(documentModule);
        initWBEvent(whiteBoardView);
        whiteBoardView.isShowPageUpView(isShowPageControl);
        whiteBoardView.setAddWBListener(new AddWBListener() {
            @Override
            public void adWbClick() {
                boardProtoConnect.addWhitePage("0000");
            }
        });
        whiteBoardView.setOnSwitchModeListener(new OnSwitchModeListener() {
            @Override
            public void onClick() {
                int pageId = whiteBoardView.getPageId();
                String pageIdStr = JsonUtils.numToPageId(pageId + 1);
                boardProtoConnect.PPTSwitchModeRq(docId, pageIdStr);
            }
        });
        listenerVieClick(whiteBoardView);
        return whiteBoardView;
    }

    /**
     * initWBEvent runs only when the web view reports through callback, not at creation. After
     * onFilished, a page-select listener is installed 100 ms later and the initial page is shown;
     * isGoPage is cleared at once when that page is "0001", otherwise turnPage clears it.
     */
    private WebViewBoardView createAnimationWB(String docId, String pageId) {
        DocumentModule documentModule = documentModuleListManager.get(docId);
        final WebViewBoardView whiteBoardView = new WebViewBoardView(getContext(), documentModule, new WebViewBoardView.OnWebViewLoadStateListener() {
            @Override
            public void callback(WebViewBoardView view) {
                initWBEvent(view);

            }

            @Override
            public void onFilished(final WebViewBoardView webViewBoardView) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webViewBoardView.setOnPagerSelectListener(new OnPagerSelectListener() {
                            @Override
                            public void onPageSelect(String docId, String pageId) {
                                requestPageShappe(docId, pageId);
                            }

                            @Override
                            public void onScrollPageSelect(String docId, String pageId) {

                            }
                        });
                        webViewBoardView.showPage(docId, pageId);
                        if ("0001".equals(pageId)) {
                            webViewBoardView.isGoPage = false;
                        }
                    }
                }, 100);
            }
        });
        setCurStatus(whiteBoardView);
        whiteBoardView.isShowPageUpView(isShowPageControl);
        whiteBoardView.setOnSwitchModeListener(new OnSwitchModeListener() {
            @Override
            public void onClick() {
                int pageId = whiteBoardView.getPageId();
                String pageIdStr = ToolUtils.getPageId(pageId + 1);
                boardProtoConnect.PPTSwitchModeRq(docId, pageIdStr);
            }
        });
        listenerVieClick(whiteBoardView);
        return whiteBoardView;
    }

    /**
     * Live mode asks the server only when the window says the page still needs shapes, marking it
     * first so repeated selections do not resend. Playback skips static pages that already hold
     * shapes and debounces per docId by 200 ms: selecting 0003, 0004 and 0005 within 200 ms
     * reposts one runnable three times, and only 0005 is loaded.
     */
    private void requestPageShappe(final String docId, String pageId) {
        if (!isWbVod) {
            final DrawDataListener drawDataListenerRequest = dialogBeanListManager.getDrawView(docId);
            if (drawDataListenerRequest != null && drawDataListenerRequest.isNeedGetPaint(docId, pageId)) {
                drawDataListenerRequest.setGetPaintState(docId, pageId);
                boardProtoConnect.pageShapesRq(docId, pageId);
            }
        } else {
            KLog.d("requestPageShappe_wb1 pageid=" + docId + pageId);
            if (documentModuleListManager != null) {
                DocumentModule module = documentModuleListManager.get(docId);
                if (module != null && module.isStatic()) {
                    if (hasShapesByDocPageId(docId, pageId)) {
                        return;
                    }
                }
            }
            KLog.d("requestPageShappe_wb2 pageid=" + docId + pageId);
            if (requestShapeRunnableMap.containsKey(docId)) {
                RequestShapeRunnable requestShapeRunnable = requestShapeRunnableMap.get(docId);
                mainHandle.removeCallbacks(requestShapeRunnable);
                requestShapeRunnable.setPageId(pageId);
                mainHandle.postDelayed(requestShapeRunnable, 200);
            } else {
                RequestShapeRunnable requestShapeRunnable = new RequestShapeRunnable();
                requestShapeRunnable.setDocId(docId);
                requestShapeRunnable.setPageId(pageId);
                requestShapeRunnableMap.put(docId, requestShapeRunnable);
                mainHandle.postDelayed(requestShapeRunnable, 200);
            }


        }
    }

    /**
     * Playback loading goes through onPlayDataCommonClassBoardSDKView; each document and page is
     * asked for at most once, and nothing is recorded while that listener is unset.
     */
    private void loadShapeByPageId(String docId, String pageId) {
        KLog.d("loadShapeByPageId docId = " + docId + " " + pageId);
        if (onPlayDataCommonClassBoardSDKView != null && !dialogBeanListManager.isLoadShape(docId, pageId)) {
            dialogBeanListManager.setLoadShapeMap(docId, pageId);
            onPlayDataCommonClassBoardSDKView.requestShape(docId, pageId);
        }


    }

    /**
     * Despite the name, only the page before pageId is loaded, and only for static documents:
     * "0005" parses to 5 and requests ToolUtils.getPageId(4), while "0001" requests
     * ToolUtils.getPageId(0). pageId must parse as an integer.
     */
    private void loadPreAndNextPageShape(String docId, String pageId) {
        if (documentModuleListManager == null || !documentModuleListManager.isStaticDoc(docId)) {
            return;
        }
        DocumentModule module = documentModuleListManager.get(docId);
        if (module == null) {
            return;
        }
        int curPageInt = Integer.parseInt(pageId);
        int preDocId = curPageInt - 1;

        if (curPageInt >= 1) {
            loadShapeByPageId(docId, ToolUtils.getPageId(preDocId));
        }

    }

    /**
     * One instance per docId lives in requestShapeRunnableMap and is reused, so changing its
     * pageId before reposting decides which page the debounced load fetches.
     */
    public class RequestShapeRunnable implements Runnable {
        private String docId;
        private String pageId;

        public String getDocId() {
            return docId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        /**
         * Loads the page's playback shapes, then the previous page for static documents, then the
         * page's cloud-note shapes.
         */
        @Override
        public void run() {
            loadShapeByPageId(docId, pageId);
            if (documentModuleListManager != null) {
                DocumentModule module = documentModuleListManager.get(docId);
                if (module != null && module.isStatic()) {
                    loadPreAndNextPageShape(docId, pageId);
                }
            }
            loadCloudNotShape(docId, pageId);
        }
    }

    private Map<String, RequestShapeRunnable> requestShapeRunnableMap = new HashMap<>();

    /**
     * For web windows, JavaScript clicks and step changes are sent to the server, and turnPage
     * applies pending page or step targets. The object is then cast to DocPage, DragChildViewInter
     * and DrawDataListener, so every window passed in must implement all three.
     */
    private void initWBEvent(Object object) {
        if (object instanceof WebViewBoardView) {
            final WebViewBoardView webViewBoardView = (WebViewBoardView) object;
            webViewBoardView.setWebViewJsListener(new WebViewJsListener() {
                @Override
                public void dom_cordinate_of_click(String docId, String pageId, double x, double y) {
                    boardProtoConnect.pptClickNotify(docId, pageId, x, y);
                }

                @Override
                public void stepChange(final String docId, String pageId, int curStep) {
                    boardProtoConnect.pptPlayStep(docId, pageId, curStep + "");
                }

                @Override
                public void turnPage(final int curIndex) {
                    mainHandle.post(new Runnable() {
                        @Override
                        public void run() {
                            webViewBoardView.isGoPage = false;
                            String pageId = ToolUtils.getPageId(curIndex + 1);
                            webViewBoardView.removeShowPageTime();
                            KLog.d("test to page ... turnPage = " + pageId);

                            // A pending initGoPage that differs from the page just reached wins
                            // and is shown, then cleared; otherwise, landing on initPage plays
                            // initStep and clears both. For example, initGoPage "0004" while
                            // landing on "0002" jumps to "0004".
                            if(!"".equals(webViewBoardView.initGoPage)&&!pageId.equals(webViewBoardView.initGoPage)){
                                KLog.d("test to page ... turnPage showpage= " + webViewBoardView.initGoPage);
                                webViewBoardView.showPage(webViewBoardView.getDocid(), webViewBoardView.initGoPage);
                                webViewBoardView.initGoPage = "";
                            }else
                            if (pageId.equals(webViewBoardView.initPage)) {
                                KLog.d("test to page ... turnPage gotoStep= " + pageId);
                                webViewBoardView.gotoStep(webViewBoardView.initStep);
                                webViewBoardView.initStep = 0;
                                webViewBoardView.initPage = "";
                            }
                        }
                    });
                }

                @Override
                public void getPptviewSize(int width, int height) {

                }

                @Override
                public void getPptFrameSize(int width, int height) {

                }

                @Override
                public void playbackComplete() {

                }

                @Override
                public void presentationStateStart() {

                }

                @Override
                public void presentationStateSuspect() {

                }

                @Override
                public void presentationStateStopped() {

                }

                @Override
                public void curSlideIndex(int curIndex, int totalSlide) {

                }
            });
        }

        DocPage docPage = (DocPage) object;
        // Local page turns go to the server only in live mode and while isCanPageToServe is set;
        // scroll positions are sent in both modes, subject to the same flag.
        docPage.setOnPagerNumListener(new OnPagerNumListener() {
            @Override
            public void onPageNum(String docId, int pageIndex) {
                if (!isWbVod) {
                    if (!isCanPageToServe) {
                        return;
                    }
                    boardProtoConnect.pageToXRq(docId, LoadImageUtils.getPageId(pageIndex));
                }
            }

            @Override
            public void onScrollPercent(String docId, float percent) {
                KLog.d("scroll page = " + percent);
                if (!isCanPageToServe) {
                    return;
                }
                boardProtoConnect.staticDocScrollPage(docId, percent);
            }
        });


        // Selecting a page requests its shapes; a page reached by scrolling loads its cloud-note
        // shapes, and only in playback.
        docPage.setOnPagerSelectListener(new OnPagerSelectListener() {
            @Override
            public void onPageSelect(String docId, String pageId) {
                requestPageShappe(docId, pageId);
            }

            @Override
            public void onScrollPageSelect(String docId, String pageId) {
                if (isWbVod) {
                    loadCloudNotShape(docId, pageId);
                }
            }
        });
        ((DragChildViewInter) object).setViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick() {
                KLog.d("OnViewClickListener");
                if (myOnViewClickListener != null) {
                    myOnViewClickListener.onClick(CommonClassBoardSDKView.this);
                }
            }
        });
        ((DrawDataListener) object).setDrawPointListener(new DrawPointListener() {
            @Override
            public void drawPointStart(BaseLineInfo baseLineInfo) {
                KLog.d("start ---shapeId:" + baseLineInfo.getId());
                baseLineInfo.setOperatorName(params.name);
                baseLineInfo.setAlpha(alpha);
                String json = DataFormToJsonUtils.convertModuleToJson(baseLineInfo);
                KLog.d("drawPointStart json:" + json);
                int type = DataFormatToModeUtils.getIntTypeByDrawType(baseLineInfo.getType());
                if (type == -1) {
                    return;
                }
                // Exactly one destination receives the stroke according to shapeCacheType: 2 sends
                // to the server, 1 writes shapeCache, 4 writes CloudNote, and any other value
                // stores it nowhere.
                if (isCacheServer()) {
                    boardProtoConnect.sendShapeData(baseLineInfo.getDocId(), baseLineInfo.getPageid(), type, json);
                } else if (isCacheLocal()) {
                    shapeCache.startDraw(baseLineInfo);
                } else if (isCacheCloud()) {
                    cloudNote.startDraw(baseLineInfo);
                }

            }

            @Override
            public void drawPoint(PostPointInfo postPointInfo) {
                KLog.d("draw ---shapeId:" + postPointInfo.getId());
                String json = DataFormToJsonUtils.toDrawIngJson(postPointInfo);
                if (isCacheServer()) {
                    boardProtoConnect.sendShapeData(postPointInfo.getDocId(), postPointInfo.getPagerId(), postPointInfo.getType(), json);
                } else if (isCacheLocal()) {
                    shapeCache.drawing(postPointInfo);
                } else if (isCacheCloud()) {
                    cloudNote.drawing(postPointInfo);
                }
            }


            @Override
            public void drawPointEnd(PostPointInfo postPointInfo) {
                KLog.d("start ---shapeId:" + postPointInfo.getId());
                String json = DataFormToJsonUtils.toDrawEndJson(postPointInfo);
                KLog.d("drawPointEnd json:" + json);
                if (isCacheServer()) {
                    boardProtoConnect.sendShapeData(postPointInfo.getDocId(), postPointInfo.getPagerId(), postPointInfo.getType(), json);
                }
                // With the local cache, the page is first announced as having shapes through
                // notifyTeaHasShape, and the stroke is then committed to shapeCache.
                if (isCacheLocal()) {
                    notifyTeaHasShape(postPointInfo.getDocId(), postPointInfo.getPagerId());
                    shapeCache.endDraw(postPointInfo);
                } else if (isCacheCloud()) {
                    cloudNote.endDraw(postPointInfo);
                }
            }

            @Override
            public void moveAndScaling(PostPointInfo postPointInfo) {
                // 102：缩放
                if (postPointInfo.getType() == 102) {
                    // Type 102 is a scale and 101 a move, each routed by cache type; any other
                    // type is sent only to the server, with null JSON.
                    String json = DataFormToJsonUtils.toScaleJson(postPointInfo);
                    if (isCacheServer()) {
                        boardProtoConnect.sendShapeData(postPointInfo.getDocId(), postPointInfo.getPagerId(), postPointInfo.getType(), json);
                    } else if (isCacheLocal()) {
                        shapeCache.scaleDraw(postPointInfo);
                    } else if (isCacheCloud()) {
                        cloudNote.scaleDraw(postPointInfo);
                    }
                } else if (postPointInfo.getType() == 101) {
                    // 101：移动
                    String json = DataFormToJsonUtils.toMoveJson(postPointInfo);
                    if (isCacheServer()) {
                        boardProtoConnect.sendShapeData(postPointInfo.getDocId(), postPointInfo.getPagerId(), postPointInfo.getType(), json);
                    } else if (isCacheLocal()) {
                        shapeCache.moveDraw(postPointInfo);
                    } else if (isCacheCloud()) {
                        cloudNote.moveDraw(postPointInfo);
                    }
                } else if (isCacheServer()) {
                    boardProtoConnect.sendShapeData(postPointInfo.getDocId(), postPointInfo.getPagerId(), postPointInfo.getType(), null);
                }
            }

            @Override
            public void rotatDegree(int degree) {

            }

            @Override
            public void drawText(TextInfo textInfo) {
                // The text shape follows the same routing as a stroke end, including the has-shape
                // notice for the local cache; unmapped types stop at the -1 check.
                String json = DataFormToJsonUtils.convertModuleToJson(textInfo);
                int type = DataFormatToModeUtils.getIntTypeByDrawType(textInfo.getType());
                if (type == -1) {
                    return;
                }
                if (isCacheServer()) {
                    boardProtoConnect.sendShapeData(textInfo.getDocId(), textInfo.getPageid(), type, json);
                }
                if (isCacheLocal()) {
                    notifyTeaHasShape(textInfo.getDocId(), textInfo.getPageid());
                    shapeCache.addTextShape(textInfo);
                } else if (isCacheCloud()) {
                    cloudNote.addTextShape(textInfo);
                }
            }
        });

    }


    /**
     * With an open window it is filled to the full area, announced as the current tab and brought
     * to the front. Without one the server is asked to show it at "0001" with status 0, and the
     * window opens when docShowBC comes back. Hiding sends status 1, which docShowBC treats as
     * close.
     */
    public void showDocView(String docId, boolean isShow) {
        if (docId == null || docId.equals("")) {
            return;
        }
        curDocId = docId;
        if (isShow) {
            if (dialogBeanListManager.get(docId) != null) {
                moveDialogwinForRemote(docId, 0, 0, 1, 1);
                boardProtoConnect.curTabWindowDoc(docId);
                dragScaleViewHelper.bringChildToFront(docId);
            } else {
                boardProtoConnect.docShowRq(docId, "0001", 0, 0, 0, 1, 1, 0);
                boardProtoConnect.curTabWindowDoc(docId);
            }
        } else {
            boardProtoConnect.docShowRq(docId, "0001", 0, 0, 0, 1, 1, 1);
        }

    }

    /**
     * First asks the server to hide docId with status 1, then shows srcDocId full screen at
     * srcPageId: locally at once if its window is open, otherwise through show and full-screen
     * requests whose broadcasts open it.
     */
    public void showDocViewForPageId(String srcDocId, String srcPageId, String docId, boolean isShow) {
        if (srcDocId == null || srcDocId.equals("")) {
            return;
        }
        boardProtoConnect.docShowRq(docId, srcPageId, 0, 0, 0, 1, 1, 1);
        if (isShow) {
            if (dialogBeanListManager.get(srcDocId) != null) {
                moveDialogwinForRemote(srcDocId, 0, 0, 1, 1);
                boardProtoConnect.docFullScreenRq(srcDocId, srcPageId, 0, 0, 0, 1, 1, true);
                boardProtoConnect.curTabWindowDoc(srcDocId);
                dragScaleViewHelper.bringChildToFront(srcDocId);
                showLocalPage(srcDocId, srcPageId);
            } else {
                boardProtoConnect.docShowRq(srcDocId, srcPageId, 0, 0, 0, 1, 1, 0);
                boardProtoConnect.docFullScreenRq(srcDocId, srcPageId, 0, 0, 0, 1, 1, true);
                boardProtoConnect.curTabWindowDoc(srcDocId);
            }
        }

    }

    /**
     * Web windows also send the page to the server, because their own page turns are reported
     * through turnPage rather than through a page request.
     */
    private void showLocalPage(String srcDocId, String srcPageId) {
        DocPage docPage = (DocPage) dialogBeanListManager.getView(srcDocId);
        if (docPage == null) {
            return;
        }
        docPage.showPage(srcDocId, srcPageId);
        if (docPage instanceof WebViewBoardView) {
            boardProtoConnect.pageToXRq(srcDocId, srcPageId);
        }
    }


    /**
     * New windows start in hand-write mode with the current pen colour and interaction state; line
     * width is not set here.
     */
    private void setCurStatus(DrawDataListener drawDataListener) {
        drawDataListener.setDrawType(DrawType.HAND_WRITE);
        drawDataListener.setLineColor(curColor);
        drawDataListener.setStuState(curCanDrawType);
    }

    /**
     * PublicData.isClean is reset here and set again by cleanAllShape.
     */
    public void destory() {
        if (dialogBeanListManager != null)
            dialogBeanListManager.release();
        if (boardProtoConnect != null) {
            boardProtoConnect.release();
        }
        if (cloudNote != null) {
            cloudNote.release();
        }
        PublicData.isClean = false;
    }

    /**
     * Selecting the drag tool puts windows in edit state with state 1002; deselecting returns to
     * 1001. Selections are cancelled either way.
     */
    public void onDragBtnCilck(boolean isSelect) {
        dialogBeanListManager.setWBEditState(isSelect);
        if (isSelect) {
            curCanDrawType = 1002;
        } else {
            curCanDrawType = 1001;
        }
        MyEvent.cancelAllSelect();
    }

    /**
     * Deselecting does nothing; selecting restores the pen's colour and width in hand-write mode
     * with edit state off.
     */
    public void onColorBtnClick(boolean isSelect) {
        if (!isSelect) {
            return;
        }
        dialogBeanListManager.setWBEditState(false);
        dialogBeanListManager.setLineColor(curColor);
        dialogBeanListManager.setLineWidth(LineWidthUtils.convertWidthByIndex(penThinessIndex));
        dialogBeanListManager.setDrawType(DrawType.HAND_WRITE);
        curCanDrawType = 1001;
        MyEvent.cancelAllSelect();

    }

    public void onColorChoose(int colorIndex) {
        curColor = colorIndex;
        dialogBeanListManager.setWBEditState(false);
        dialogBeanListManager.setLineColor(curColor);
        dialogBeanListManager.setDrawType(DrawType.HAND_WRITE);
        curCanDrawType = 1001;
        MyEvent.cancelAllSelect();
    }

    public void onTextBtnClick() {
        dialogBeanListManager.setWBEditState(false);
        dialogBeanListManager.setDrawType(DrawType.TEXT);
        curCanDrawType = 1001;
        MyEvent.cancelAllSelect();
    }

    /**
     * Whether the page had cached shapes is read before the delete, so notifyTeaNoHasShape runs
     * only after the page goes from having shapes to possibly none, and it checks again that none
     * remain.
     */
    private void deleteGraffitShape(final BaseLineInfo baseLineInfo) {
        if (shapeCache == null) {
            return;
        }
        if (baseLineInfo == null) {
            return;
        }
        final boolean isHasShape = shapeCache.hasShape(baseLineInfo.getDocId(), baseLineInfo.getPageid());
        shapeCache.delDraw(baseLineInfo, new ShapeCache.OnDelListener() {
            @Override
            public void onDelComplete() {
                if (isHasShape) {
                    notifyTeaNoHasShape(baseLineInfo.getDocId(), baseLineInfo.getPageid());
                }
            }
        });

    }

    /**
     * Each deleted selected shape goes to the local cache or CloudNote depending on
     * shapeCacheType; every other cache type, including 0, sends a delete message of type 2 to the
     * server.
     */
    public void onDeleBtnClick() {
        dialogBeanListManager.deleSelectPaint(new DialogBeanListManager.OnDelectPaintListener() {
            @Override
            public void onDelectedPaint(BaseLineInfo baseLineInfo) {
                if (isCacheLocal()) {
                    deleteGraffitShape(baseLineInfo);
                } else if (isCacheCloud()) {
                    cloudNote.delDraw(baseLineInfo, null);
                } else {
                    String json = DataFormToJsonUtils.convertDelModuleToJson(baseLineInfo);
                    boardProtoConnect.sendShapeData(baseLineInfo.getDocId(), baseLineInfo.getPageid(), 2, json);
                }
            }
        });

    }

    /**
     * State 1003, the value curCanDrawType starts with, also lets windows change page again.
     */
    public void onPPTClick() {
        dialogBeanListManager.setCanChangePage();
        dialogBeanListManager.setDrawType(DrawType.HAND_WRITE);
        curCanDrawType = 1003;
        MyEvent.cancelAllSelect();
    }

    /**
     * The width is also written into PublicData.lineWidth, which is shared outside this view.
     */
    public void onThickness(int index) {
        penThinessIndex = index;
        int width = LineWidthUtils.convertWidthByIndex(index);
        dialogBeanListManager.setLineWidth(width);
        PublicData.lineWidth = width;
        MyEvent.cancelAllSelect();
    }

    public void onTextColorChoose(int colorIndex) {
        curTextColor = colorIndex;
        dialogBeanListManager.setWBEditState(false);
        dialogBeanListManager.setLineColor(curTextColor);
        MyEvent.cancelAllSelect();
    }

    public void onTextColorBtnClick(boolean isSelect) {
        if (!isSelect) {
            return;
        }
        dialogBeanListManager.setWBEditState(false);
        dialogBeanListManager.setLineColor(curTextColor);
        dialogBeanListManager.setDrawType(DrawType.TEXT);
        curCanDrawType = 1001;
        MyEvent.cancelAllSelect();
    }

    /**
     * isForbidden true sets 1005. false sets 1004 unless the state is 1001, in which case windows
     * are left alone: from 1003, false moves to 1004 and shows forbidLayout. updateForClickView
     * runs in every case.
     */
    public void WbNotifyUserClickRq(boolean isForbidden) {
        boolean isStateChanged = true;
        if (isForbidden) {
            curCanDrawType = 1005;
        } else if (curCanDrawType != 1001) {
            curCanDrawType = 1004;
        } else {
            isStateChanged = false;
        }

        if (isStateChanged) {
            dialogBeanListManager.setCanClick(isForbidden);
        }
        updateForClickView();
    }

    /**
     * 通知用户是否开启禁止交互功能
     */
    public void WbNotifyUserInteractiveRq(boolean isForbidden) {
        // true returns to drawing state 1001 with edit state off; false sets 1004 and disables all
        // windows unless the state is 1005, then cancels selections.
        if (isForbidden) {
            curCanDrawType = 1001;
            dialogBeanListManager.setWBEditState(false);
        } else {
            if (curCanDrawType != 1005) {
                curCanDrawType = 1004;
                dialogBeanListManager.setCanNotAll();
            }
            MyEvent.cancelAllSelect();
        }
        updateForClickView();
    }

    /**
     * Fits the image into a 600 box by comparing its aspect with mainView's. With mainView at
     * 1600x900, a 2000x500 image (ratio 4) is wider, so width 600 and height 150; a 1200x800 image
     * (ratio 1.5) is taller, so height 600 and width 900.
     */
    public void addImageShape(String imageUrl, int width, int height) {
        double ratio = width / (height * 1.0);
        if (ratio > mainView.getWidth() / (mainView.getHeight() * 1.0)) {
            if (width > 600) {
                width = 600;
            }
            height = (int) (width / ratio);
        } else {
            if (height > 600) {
                height = 600;
            }
            width = (int) (height * ratio);
        }
        BitmapInfo bitmapInfo = new BitmapInfo();
        bitmapInfo.setLock(0);
        bitmapInfo.setImageUrl(imageUrl);
        bitmapInfo.setType(DrawType.Bitmap);
        bitmapInfo.setDocId("0000");
        DocPage docPage = dialogBeanListManager.getDocPageView(bitmapInfo.getDocId());
        if (docPage == null) {
            return;
        }
        // The board's page index is zero-based, so index 0 gives numToPageId(1).
        bitmapInfo.setPageid(JsonUtils.numToPageId(docPage.getPageId() + 1));
        bitmapInfo.setDrawDone(true);
        int offset = initSize;
        bitmapInfo.setRectF(offset, offset, width, height);
        // 每次放置的图片错开一些，最多偏移到 200
        initSize += 50;
        // Each placed image is offset 50 more than the last, up to 200: 50, 100, 150, 200, 200.
        if (initSize >= 200) {
            initSize = 200;
        }
        bitmapInfo.setEvent(1);
        bitmapInfo.setLayer(1);
        bitmapInfo.setOperatorName(params.name);
        bitmapInfo.setId(DrawItemUtil.getShapeId(PublicData.USER_ID));
        // The image is drawn locally before the type check, so an unmapped type still shows here
        // but is not sent; a successful send also switches the view to the main board.
        dialogBeanListManager.getDrawView(bitmapInfo.getDocId()).addItem(bitmapInfo, false);
        String json = DataFormToJsonUtils.convertModuleToJson(bitmapInfo);
        int type = DataFormatToModeUtils.getIntTypeByDrawType(bitmapInfo.getType());
        if (type == -1) {
            return;
        }
        boardProtoConnect.sendShapeData(bitmapInfo.getDocId(), bitmapInfo.getPageid(), type, json);
        switchToWB();
    }

    /**
     * Makes the main board "0000" current locally and on the server, and brings it to the front.
     */
    public void switchToWB() {
        curDocId = "0000";
        boardProtoConnect.curTabWindowDoc("0000");
        dragScaleViewHelper.bringChildToFront("0000");
    }

    public boolean isHasSelectDoc(String docId) {
        return documentModuleListManager.get(docId) != null;
    }

    public void exitKooLiveClass() {
        if (boardProtoConnect != null) {
            boardProtoConnect.release();
        }
        destory();
    }

    public void setCanPageToServer(boolean canPageToServe) {
        isCanPageToServe = canPageToServe;
    }

    /**
     * 当交互状态变化的时候更新
     */
    private void updateForClickView() {
        // forbidLayout covers the board only in state 1004; every other state hides it.
        if (curCanDrawType == 1004) {
            forbidLayout.setVisibility(VISIBLE);
        } else {
            forbidLayout.setVisibility(GONE);
        }

    }

    /**
     * Last known fractional rectangle per docId, written by every open and move; updateAllViewSize
     * re-applies it after a resize.
     */
    private Map<String, PositionSize> poistionSizeMap = new HashMap<>();

    /**
     * 更新记录的文档窗口大小位置
     */
    private void updatePositionSize(String docId, double x, double y, double w, double h) {
        if (poistionSizeMap.containsKey(docId)) {
            PositionSize positionSize = poistionSizeMap.get(docId);
            positionSize.updatedouble(x, y, w, h);
        } else {
            PositionSize positionSize = new PositionSize(x, y, w, h);
            poistionSizeMap.put(docId, positionSize);
        }

    }


    public PositionSize getPositionSize(String str) {
        if (poistionSizeMap.containsKey(str)) {
            return poistionSizeMap.get(str);
        } else {
            return new PositionSize(0d, 0d, 1d, 1d);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While onClassBoradClickListener is set, the first event of each gesture is reported and
        // intercepted, so no child window receives touches.
        if (onClassBoradClickListener != null) {
            onClassBoradClickListener.onClick(this);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * timeDiff is the smallest local-minus-server difference from heartBeat; bufferTime is added
     * by setFrameTime; delayCount and fixedDelayTime batch the live onDrawShape delays.
     */
    private Long timeDiff = 0L;
    private Long bufferTime = 0L;
    private int delayCount = 0;
    private long fixedDelayTime = 0L;

    public void setBufferTime(Long bufferTime) {
        this.bufferTime = bufferTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setFrameTime(long frameTime) {
        // Delay = frameTime - timeDiff + bufferTime + 500. With timeDiff 300, bufferTime 2000 and
        // frameTime 10000 it is 12200; frameTime 0 gives just bufferTime.
        long timeDiff1 = frameTime - timeDiff;
        timeDiff1 = timeDiff1 + bufferTime + 500;
        int delayTime;
        if (frameTime == 0) {
            delayTime = (int) (bufferTime + 0);
        } else {
            delayTime = (int) (timeDiff1 + 0);
        }
        setDelayTime(delayTime);
    }

    public void cleanLasePen(String docId, String pageId) {
        // In playback the pen on docId's window is redrawn at 0, 0 at once; in live mode the last
        // remote pen point is moved to 0, 0 after delayTime and then forgotten.
        if (isWbVod) {
            if (dialogBeanListManager == null) {
                return;
            }
            PointInfo pointInfo = new PointInfo();
            pointInfo.x = 0;
            pointInfo.y = 0;
            DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(docId);
            if (drawDataListener != null) {
                drawDataListener.showLaserPen(pointInfo);
            }
        } else {
            mainHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lastLaserPen != null) {
                        lastLaserPen.x = 0;
                        lastLaserPen.y = 0;
                        DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(lastLaserPen.getDocId());
                        if (drawDataListener != null) {
                            drawDataListener.showLaserPen(lastLaserPen);
                        }
                        lastLaserPen = null;
                    }
                }
            }, delayTime);
        }

    }

    /**
     * Clears whichever document last showed a remote laser pen, after the same delay as remote
     * events, so it lands after points still queued.
     */
    public void cleanLasePen() {
        mainHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lastLaserPen != null) {
                    lastLaserPen.x = 0;
                    lastLaserPen.y = 0;
                    DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(lastLaserPen.getDocId());
                    if (drawDataListener != null) {
                        drawDataListener.showLaserPen(lastLaserPen);
                    }
                    lastLaserPen = null;
                }
            }
        }, delayTime);
    }

    private ShapeCache shapeCache;
    /**
     * 2 routes to the server, 1 to the local ShapeCache and 4 to CloudNote, as setShapeCacheType
     * documents; any other value routes strokes nowhere.
     */
    private int shapeCacheType = 2;

    private boolean isCacheServer() {
        return shapeCacheType == 2;
    }

    private boolean isCacheLocal() {
        return shapeCacheType == 1;
    }

    private boolean isCacheCloud() {
        return shapeCacheType == 4;
    }

    /**
     * Updates the room on shapeCache and on CloudNote if one exists; a CloudNote created later by
     * initWB or initParams picks up roomId from this field.
     */
    public void setCacheId(String roomId) {
        this.roomId = roomId;
        shapeCache.setRoomId(roomId);
        if (cloudNote != null) {
            cloudNote.setRoomId(roomId);
        }
    }

    /**
     * 设置从哪个地方请求白板数据
     *
     * @param type 1:本地缓存 2:服务器 4:网盘
     */
    public void setShapeCacheType(int type) {
        shapeCacheType = type;
        // PublicData.curShapeOPType becomes 0 for types 0 and 2, 1 for type 1 and 2 for type 4;
        // any other type leaves it unchanged.
        if (shapeCacheType == 0 || shapeCacheType == 2) {
            PublicData.curShapeOPType = 0;
        } else if (shapeCacheType == 1) {
            PublicData.curShapeOPType = 1;
        } else if (shapeCacheType == 4) {
            PublicData.curShapeOPType = 2;
        }
    }

    /**
     * 画笔颜色的添加
     */
    public void onBrushColorChoose(int color) {
        brushColor = color;
        dialogBeanListManager.setWBEditState(false);
        dialogBeanListManager.setLineColor(brushColor);
        dialogBeanListManager.setDrawType(DrawType.HAND_WRITE);
        curCanDrawType = 1001;
        MyEvent.cancelAllSelect();
    }

    public void onBrushBtnClick(boolean isSelect) {
        // Deselecting only restores full opacity and keeps the current colour and width.
        if (!isSelect) {
            alpha = 1f;
            return;
        }
        alpha = 0.3f;
        dialogBeanListManager.setWBEditState(false);
        dialogBeanListManager.setLineColor(brushColor);
        dialogBeanListManager.setLineWidth(LineWidthUtils.convertBrushWidthByIndex(brushThinessIndex));
        dialogBeanListManager.setDrawType(DrawType.HAND_WRITE);
        curCanDrawType = 1001;
        MyEvent.cancelAllSelect();

    }

    /**
     * 设置画笔宽度
     */
    public void onBrushThickness(int index) {
        brushThinessIndex = index;
        int brushWidth = LineWidthUtils.convertBrushWidthByIndex(index);
        dialogBeanListManager.setLineWidth(brushWidth);
        MyEvent.cancelAllSelect();
    }

    /**
     * 文字大小选择
     */
    public void onTextSize(int index) {
        textSizeInde = index;
        // Sizes grow by 20 per index from 40: index 0 gives 40 and index 2 gives 80.
        PublicData.textSize = 40 + index * 20;
    }

    /**
     * Pages for which the server has been told this user has shapes, keyed by docId followed by
     * pageId, such as "0000" + "0001".
     */
    private Map<String, Boolean> graffitShapeOpMap = new HashMap<>();

    private void notifyTeaHasShape(String docId, String pageId) {
        // The first stroke on a page is always announced; later strokes are announced again only
        // if the cache has become empty since.
        if (graffitShapeOpMap.containsKey(docId + pageId)) {
            if (shapeCache == null || shapeCache.hasShape(docId, pageId)) {
                return;
            }
        }
        KLog.d("CommonClassBoardSDKView notifyhasshape true");
        boardProtoConnect.graffitiUserRs(docId, pageId, true, userId, params.name);
        graffitShapeOpMap.put(docId + pageId, true);
    }


    private void notifyTeaNoHasShape(String docId, String pageId) {
        // Announces "no shapes" only when the cache now holds none for the page, and forgets the
        // announcement so the next stroke is announced again.
        if (shapeCache == null || shapeCache.hasShape(docId, pageId)) {
            return;
        }
        KLog.d("CommonClassBoardSDKView notifyhasshape false");
        boardProtoConnect.graffitiUserRs(docId, pageId, false, userId, params.name);
        graffitShapeOpMap.remove(docId + pageId);
    }


    /**
     * Records the ids of added shapes and of type-12 point updates received in playback, with keys
     * ending "-addshape" or "-shapeupdate"; cleanAllShape empties it.
     */
    private Map<String, String> shapeMap = new HashMap<>();

    /**
     * Playback counterpart of the live onDrawShape: it runs at once with no delay, does not mirror
     * this user's shapes into shapeCache, marks laser points with setFillData, and maps bitmap
     * URLs through onGetLocalPathListener.
     */
    public void onDrawShape(final String docId, final String pageId, int shapeType, final String shapeData) {
        int shapeTypeInt = JsonUtils.getShapeTypeBy(shapeData);
        final DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(docId);
        if (drawDataListener == null) {
            return;
        }
        // 11、12：图形绘制中的点更新
        if (shapeTypeInt == 11 || shapeTypeInt == 12) {
            PostPointInfo postPointInfo = DataFormatToModeUtils.toDwawMode(shapeData);
            String shapeKey = postPointInfo.getId() + "-shapeupdate";
            postPointInfo.setDocId(docId);
            postPointInfo.setPagerId(pageId);
            drawDataListener.updatePoint(postPointInfo);
            if (shapeTypeInt == 12) {
                shapeMap.put(shapeKey, "");
            }
            return;
        } else if (shapeTypeInt == 13) {
            // 激光笔
            PointInfo pointInfo = DataFormatToModeUtils.toLaserPenMode(shapeData);
            pointInfo.setDocId(docId);
            pointInfo.setPagerId(pageId);
            pointInfo.setFillData(true);
            drawDataListener.showLaserPen(pointInfo);
            lastLaserPen = pointInfo;
            return;
        } else if (shapeTypeInt == 101) {
            // 移动
            PostPointInfo pointInfo = DataFormatToModeUtils.toMoveMode(shapeData);
            pointInfo.setDocId(docId);
            pointInfo.setPagerId(pageId);
            drawDataListener.moveAndScaleItem(pointInfo);
            return;
        } else if (shapeTypeInt == 102) {
            // 缩放
            PostPointInfo pointInfo = DataFormatToModeUtils.toScaleMode(shapeData);
            pointInfo.setDocId(docId);
            pointInfo.setPagerId(pageId);
            drawDataListener.moveAndScaleItem(pointInfo);
            return;
        }
        BaseLineInfo baseLineInfo = DataFormatToModeUtils.convertJsonToModule(shapeData);

        if (baseLineInfo == null) {
            return;
        }

        String shapeKey = baseLineInfo.getId() + "-addshape";
        shapeMap.put(shapeKey, "");
        baseLineInfo.setDocId(docId);
        baseLineInfo.setPageid(pageId);

        if (DrawType.Bitmap == baseLineInfo.getType() && onGetLocalPathListener != null) {
            BitmapInfo bitmapInfo = (BitmapInfo) baseLineInfo;
            bitmapInfo.setImageUrl(onGetLocalPathListener.getPathByDocId(bitmapInfo.getImageUrl()));
        }
        drawDataListener.addItem(baseLineInfo, false);
        KLog.d("onDrawShapeadd id=" + baseLineInfo.getId() + " event=" + baseLineInfo.getEvent());

    }


    /**
     * Playback version. Cached shapes are merged the same way as in the live handler.
     */
    public void onPageShapesRs(final String docId, final String pageId, String shapesData) {
        final List<BaseLineInfo> parsedList = DataFormatToModeUtils.toModeBaseShapeList(shapesData);
        List<BaseLineInfo> list = shapeCache.loadDataByDocPageId(docId, pageId);
        final List<BaseLineInfo> baseLineInfoList = (parsedList == null && list != null) ? new ArrayList<BaseLineInfo>() : parsedList;
        if (list != null && baseLineInfoList != null) {
            baseLineInfoList.addAll(list);
        }
        if (baseLineInfoList == null) {
            return;
        }
        loadCloudNotShape(docId, pageId);
        mainHandle.post(new Runnable() {
            @Override
            public void run() {
                for (BaseLineInfo baseLineInfo : baseLineInfoList) {
                    if (baseLineInfo == null) {
                        continue;
                    }
                    baseLineInfo.setDocId(docId);
                    baseLineInfo.setPageid(pageId);
                    DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(docId);
                    if (drawDataListener != null) {
                        drawDataListener.addItem(baseLineInfo, true);
                    }
                }
            }
        });
    }


    /**
     * Same as the live onAddBoard but synchronous, so it must be called on the main thread.
     */
    public void onAddBoard(final String docId, final int pageCount) {
        KLog.d("onAddBoard docId:" + docId + " pageCount:" + pageCount);
        DocumentModule documentModule = new DocumentModule();
        documentModule.setBKFile("");
        documentModule.setDocID(docId);
        documentModule.setPageCount("" + pageCount);
        documentModule.setDocType("doc");
        documentModule.setDocName("白板");
        documentModule.setWhiteBoard(true);
        documentModuleListManager.add(documentModule);
        //创建新窗口
        addDialogWinForRemote(docId, "0001", 0, 0, 0, 1, 1, 2);
        if (onDocListListener != null) {
            onDocListListener.onChange(documentModuleListManager.getDocumentModuleList());
        }

    }

    /**
     * docAddedMap holds documents whose playback window is ready; until then showPageStoreMap
     * keeps the last page id or scroll position received, which addDialogWinForRemote reads when
     * it shows the first page.
     */
    private Map<String, String> docAddedMap = new HashMap<>();
    private Map<String, String> showPageStoreMap = new HashMap<>();

    /**
     * Playback routes this to curTabWindowDoc, so pageId is only logged.
     */
    public void onShowBoardPage(final String docId, final String pageId) {
        KLog.d("onShowBoardPage docId:" + docId + " pageId:" + pageId);
        curTabWindowDoc(docId);

    }

    public void onAddWBPageBC(final String docId) {
        KLog.d("onAddWBPageBC docId:" + docId);
        WhiteBoardView whiteBoardView = (WhiteBoardView) dialogBeanListManager.getView(docId);
        if (whiteBoardView != null) {
            whiteBoardView.addWhitePage(new AddWhitePageListener() {
                @Override
                public void whiteTotalPage(int pageCount) {

                }
            });
        }


    }

    public void onPageClearRs(String docId, String pageId, int code) {
        if (code == 0) {
            Toast.makeText(getContext(), "清屏成功", Toast.LENGTH_SHORT);
        } else {
            Toast.makeText(getContext(), "清屏失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Synchronous counterpart of the live clear broadcast: the page is cleared in the open window
     * and in shapeCache.
     */
    public void onPageClearBC(final String docId, final String pageId) {
        DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(docId);
        if (drawDataListener != null) {
            drawDataListener.deleteForPageId(docId, pageId);
        }
        if (shapeCache != null) {
            shapeCache.cleanShapeByPageId(docId, pageId);
        }
    }

    public void onPageToXRs(String docId, String pageId, int code) {
        mainHandle.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * For a ready document, web windows behave as in live mode; static documents are skipped
     * because their position comes from staticDocScrollPage; other boards show the page and load
     * its cloud-note shapes. Before the window is ready the page id is parked.
     */
    public void onPageToXBC(final String docId, final String pageId, String imgUrl) {
        if (docAddedMap.containsKey(docId)) {
            DocPage docPage = dialogBeanListManager.getDocPageView(docId);
            DialogBean dialogBean = dialogBeanListManager.get(docId);
            if (dialogBean == null) {
                return;
            }
            if (dialogBean.getObject() instanceof WebViewBoardView) {
                final WebViewBoardView webViewBoardView = (WebViewBoardView) dialogBean.getObject();
                if (webViewBoardView.isGoPage || webViewBoardView.isLoading()) {
                    KLog.d("test to page ... initGoPage = " + pageId);
                    webViewBoardView.initGoPage = pageId;
                } else {
                    KLog.d("test to page ... onPageToXBC = " + pageId);
                    docPage.showPage(docId, pageId);
                }
            } else {
                if (documentModuleListManager != null) {
                    DocumentModule module = documentModuleListManager.get(docId);
                    if (module != null && module.isStatic()) {
                        return;
                    }
                }
                docPage.showPage(docId, pageId);
                loadCloudNotShape(docId, pageId);

            }

            MyEvent.cancelAllSelect();
            return;
        } else {
            showPageStoreMap.put(docId, pageId);
        }


    }

    /**
     * The last parameter is not stored. With isSelectDoc set, the document is opened right away
     * through showDocView and the flag is cleared.
     */
    public void addDoc(String docId, String pageCount, String bkFile, String docType, String docDate, String docExt, String docName, String count) {
        DocumentModule documentModule = new DocumentModule();
        documentModule.setBKFile(bkFile);
        documentModule.setDocID(docId);
        documentModule.setPageCount("" + pageCount);
        documentModule.setDocType(docType);
        documentModule.setDocName(docName);
        documentModule.setDocExt(docExt);
        documentModuleListManager.add(documentModule);
        if (isSelectDoc) {
            isSelectDoc = false;
            showDocView(docId, true);
        }
        if (onDocListListener != null) {
            onDocListListener.onChange(documentModuleListManager.getDocumentModuleList());
        }
    }

    /**
     * Status 1 closes the window; any other status opens it or moves it.
     */
    public void docShowBC(String docId, String pageId, double pos, double x, double y, double w, double h, int status) {
        if (status == 1) {
            delDialogWinForRemote(docId);
        } else {
            addDialogWinForRemote(docId, pageId, pos, x, y, w, h, status);
        }
    }

    /**
     * Each listed document is opened or repositioned with status 1.
     */
    public void docsShowList(List<BoardDrawMessages.DocShowList.DocShowItem> shows) {
        for (BoardDrawMessages.DocShowList.DocShowItem item : shows) {
            addDialogWinForRemote(item.getDocId(), item.getPageId(), item.getPos(), item.getX(), item.getY(), item.getW(), item.getH(), 1);
        }
    }

    public void docMove(String docId, double x, double y, double w, double h) {
        moveDialogwinForRemote(docId, x, y, w, h);
    }

    public void docFullScreenBC(String docId, String pageId, double pos, double x, double y, double w, double h, int isFullScreen) {
        if (isFullScreen == 1) {
            moveDialogwinForRemote(docId, 0, 0, 1, 1);
        } else {
            moveDialogwinForRemote(docId, x, y, w, h);
        }
    }

    /**
     * Before the window is ready the position is parked as text such as "0.25", whose dot makes
     * addDialogWinForRemote parse it as a float rather than a page id.
     */
    public void staticDocScrollPage(String docId, double pos) {
        if (docAddedMap.containsKey(docId)) {
            DocPage docPage = dialogBeanListManager.getDocPageView(docId);
            if (docPage != null) {
                docPage.showPage(docId, (float) pos);
            }
        } else {
            showPageStoreMap.put(docId, "" + pos);
        }

    }

    public void delDoc(String docId) {
        mainHandle.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Ignored unless the document has an open WebViewBoardView window.
     */
    public void pptClickNotify(String docId, String step, double x, double y) {
        DialogBean dialogBean = dialogBeanListManager.get(docId);
        if (dialogBean == null || !(dialogBean.getObject() instanceof WebViewBoardView)) {
            return;
        }
        WebViewBoardView webViewBoardView = (WebViewBoardView) dialogBean.getObject();
        webViewBoardView.uiTellJsClickDom(x, y);

    }

    /**
     * Synchronous version of the live handler: an open window fills the area and comes to the
     * front; otherwise a catalogued document opens at "0001".
     */
    public void curTabWindowDoc(String docId) {
        curDocId = docId;
        if (dragScaleViewHelper.isExitWindow(docId)) {
            moveDialogwinForRemote(docId, 0, 0, 1, 1);
            dragScaleViewHelper.bringChildToFront(docId);
        } else {
            if (documentModuleListManager.get(docId) == null) {
                return;
            }
            addDialogWinForRemote(docId, "0001", 0, 0, 0, 1, 1, 1);
        }
    }

    public void wbBackgroudSet(final String docId, String image) {

        String bg = image.replace(".png", "");
        Log.d("wbBackgroudSet", bg);
        if (!(dialogBeanListManager.getView(docId) instanceof WhiteBoardView)) {
            return;
        }
        WhiteBoardView whiteBoardView = (WhiteBoardView) dialogBeanListManager.getView(docId);
        if (bg == null || bg.equals("")) {
            whiteBoardView.setWhiteBoardBackTag("");
        } else {
            whiteBoardView.setWhiteBoardBackTag(bg);
        }


    }

    /**
     * Same rules as the live webPlayStep, applied at once: step "0" is ignored, a matching current
     * page plays the step, and anything else is parked for turnPage.
     */
    public void webPlayStep(final String docId, final String pageId, final String step, final boolean reset) {
        try {
            if ("0".equals(step)) {
                return;
            }
            WebViewBoardView whiteBoardView = (WebViewBoardView) dialogBeanListManager.getView(docId);
            if (whiteBoardView.isLoading()) {
                whiteBoardView.initPage = pageId;
                whiteBoardView.initStep = reset ? Integer.parseInt(step) : 1;
            } else {

                String nextPageId = ToolUtils.getPageId(whiteBoardView.getPageId() + 1);
                if ((pageId).equals(nextPageId)) {
                    if (reset)
                        whiteBoardView.gotoStep(Integer.parseInt(step));
                    else
                        whiteBoardView.gotoStep(1);
                } else {
                    whiteBoardView.initPage = pageId;
                    whiteBoardView.initStep = reset ? Integer.parseInt(step) : 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets PublicData.isClean before telling the windows to drop their shapes; destory resets the
     * flag.
     */
    public void cleanAllShape() {
        shapeMap.clear();
        PublicData.isClean = true;
        if (dialogBeanListManager != null)
            dialogBeanListManager.cleanAllShape();
    }

    /**
     * Static-document window: fixed in place, top bar hidden, registered before setState so the
     * current state reaches it too.
     */
    private WhiteBoardView createStaticWb(String docId, double x, double y, double w, double h, boolean isAllWHEqual) {
        final WhiteBoardView whiteBoardView = createWB(docId, isAllWHEqual);
        dragScaleViewHelper.addDragScaleWindow(whiteBoardView, docId, x, y, w, h);
        updatePositionSize(docId, x, y, w, h);
        dragScaleViewHelper.isCanMove(docId, false);
        dragScaleViewHelper.hideTopLayout(docId);
        dialogBeanListManager.add(new DialogBean(docId, whiteBoardView));
        dialogBeanListManager.setState(curCanDrawType);
        return whiteBoardView;
    }

    /**
     * The callback arrives later; its shapes are drawn into the document's window and then passed
     * to onShapesRqListener. Without a CloudNote nothing happens.
     */
    private void loadCloudNotShape(String docId, String pageId) {
        if (cloudNote == null) {
            return;
        }
        cloudNote.loadCloudNoteShape(docId, pageId, new CloudNote.OnCloudNoteShapeRqListener() {
            @Override
            public void callback(String docId, String pageid, List<BaseLineInfo> list) {
                addShapeToWb(docId, pageid, list);
                if (onShapesRqListener != null) {
                    onShapesRqListener.onCallback(docId, pageid, list);
                }
            }
        });
    }

    /**
     * Stamps doc and page ids onto each shape before drawing and skips null entries; nothing is
     * drawn when the document has no open window.
     */
    private void addShapeToWb(String docId, String pageId, List<BaseLineInfo> list) {
        if (list == null) {
            return;
        }
        for (BaseLineInfo baseLineInfo : list) {
            if (baseLineInfo == null) {
                continue;
            }
            baseLineInfo.setDocId(docId);
            baseLineInfo.setPageid(pageId);
            DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(docId);
            if (drawDataListener != null) {
                drawDataListener.addItem(baseLineInfo, true);
            }
        }
    }

    /**
     * A repeated value is ignored; a change updates the shared flag and asks every window to
     * redraw its shapes.
     */
    public void showCloudNote(boolean show) {
        if (PublicData.isShowCloudNote == show) {
            return;
        }
        PublicData.isShowCloudNote = show;
        dialogBeanListManager.updateShapes();
    }

    public CloudNote getCloudNote() {
        return cloudNote;
    }

    public void canLoadLocalCloudNote(boolean isLoad) {
        if (cloudNote != null) {
            cloudNote.setLocalCloudNotes(isLoad);
        }
    }

    public void initCloudNote(boolean isLoad) {
        if (cloudNote != null) {
            cloudNote.initData(isLoad);
        }
    }

    /**
     * True only when the user id that IDUtils reads from the shape id equals PublicData.USER_ID,
     * which connect() sets; false when either is null.
     */
    private boolean isSelfShape(String shapeId) {
        if (PublicData.USER_ID == null) {
            return false;
        }
        if (shapeId == null) {
            return false;
        }
        return PublicData.USER_ID.equals(IDUtils.getUserId(shapeId));
    }

    /**
     * Only board windows can answer; web windows and missing windows count as having no shapes.
     */
    private boolean hasShapesByDocPageId(String docId, String pageId) {
        DialogBean bean = dialogBeanListManager.get(docId);
        if (bean == null) {
            return false;
        }
        if (bean.getObject() == null) {
            return false;
        }

        if (bean.getObject() instanceof WhiteBoardView) {
            WhiteBoardView whiteBoardView = (WhiteBoardView) bean.getObject();
            return whiteBoardView.hasShapes(docId, pageId);
        }

        return false;
    }

    /**
     * Clears the current page of curDocId locally, in the window and in shapeCache, before asking
     * the server; a zero-based index of 2 becomes ToolUtils.getPageId(3), and a negative index
     * does nothing.
     */
    public void onPageClearRq() {
        DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(curDocId);
        DocPage docPage = (DocPage) dialogBeanListManager.getView(curDocId);
        if (docPage == null || drawDataListener == null) {
            return;
        }
        int pageId = docPage.getPageId();
        if (pageId < 0) {
            return;
        }
        pageId = pageId + 1;
        String str = ToolUtils.getPageId(pageId);
        if (drawDataListener != null) {
            drawDataListener.deleteForPageId(curDocId, str);
        }

        if (shapeCache != null) {
            shapeCache.cleanShapeByPageId(curDocId, str);
        }

        boardProtoConnect.pageClearRq(curDocId, str);
    }

    public void getCurPageId(String docId) {
        dialogBeanListManager.getView(docId);
    }

    /**
     * curDocId must have an open window. A web window is returned itself, and a board returns the
     * view it is currently showing.
     */
    public ViewGroup getCurShowDocView() {
        DialogBean dialogBean = dialogBeanListManager.get(curDocId);
        if (dialogBean.getObject() instanceof WebViewBoardView) {
            return (WebViewBoardView) dialogBean.getObject();
        } else if (dialogBean.getObject() instanceof WhiteBoardView) {
            return ((WhiteBoardView) dialogBean.getObject()).getCurShowView();
        }
        return null;

    }

    public void miniWindowShowTop(String docId) {
    }
}
