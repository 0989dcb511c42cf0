/*
 * Hosts a shared classroom whiteboard. It fetches a list of server lines, opens a board protocol
 * connection on one of them, and keeps local document windows and their drawings in step with that
 * connection in both directions. Inbound connection callbacks are mostly posted to a main-looper
 * handler. There they create, move, remove or page the draggable windows that dragScaleViewHelper
 * holds and dialogBeanListManager indexes, while documentModuleListManager holds the document
 * metadata those windows are built from. Outbound, the tool menus, the drag helper, the document
 * list and the per-window listeners turn local strokes, page turns and window moves into protocol
 * requests. A document's metadata must be registered before its window can be added, and a window
 * must be registered before shapes for its pages can be requested.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.tortavo.classboardproto.BoardProtoConnect;
import com.tortavo.classboardproto.BoardProtoConnectBuilder;
import com.tortavo.classboardproto.inter.OnBoardProtoMsgListener;
import com.tortavo.classboardproto.inter.OnPPTSwitchModeListener;
import com.tortavo.classboardsdk.bean.DialogBean;
import com.tortavo.classboardsdk.bean.WBSize;
import com.tortavo.classboardsdk.doclist.DocItem;
import com.tortavo.classboardsdk.doclist.DocListView;
import com.tortavo.classboardsdk.format.DataFormToJsonUtils;
import com.tortavo.classboardsdk.format.DataFormatToModeUtils;
import com.tortavo.classboardsdk.format.JsonUtils;
import com.tortavo.classboardsdk.http.HttpReqUtils;
import com.tortavo.classboardsdk.inter.MyOnViewClickListener;
import com.tortavo.classboardsdk.utils.ImageLoadUtils;
import com.tortavo.classboardsdk.utils.LineWidthUtils;
import com.tortavo.classboardsdk.view.ScrollToolsView;
import com.tortavo.classcommonlib.api.CommonApiUtils;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.lines.LinesManager;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.menu.Menu;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.utils.VersionUtils;
import com.tortavo.classcommonlib.utils.dimen.DimenUtil;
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
import com.tortavo.classwhiteboardview.whiteboard.core.DragAnimatorListener;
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
import com.tortavo.classwhiteboardview.whiteboard.multimediawindow.mediaplay.MediaPlayView;
import com.tortavo.classwhiteboardview.whiteboard.multimediawindow.webview.WebViewBoardView;
import com.tortavo.classwhiteboardview.whiteboard.utils.LoadImageUtils;

import boardproto.BoardDrawMessages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * RelativeLayout whose children come from an inflated layout. Every constructor funnels into
 * initView, so each instance has its tool bars, window container, document list and drag helper
 * wired before any public method can be called.
 */
public class TeaClassBoardSDKView extends RelativeLayout {

    /**
     * Built in the connect method and null until then. The drag, menu and document-list callbacks
     * wired in initView and initEvent call it directly, so they assume the connection exists by
     * the time the user interacts.
     */
    private BoardProtoConnect boardProtoConnect;

    /**
     * Handler bound to the main looper. Protocol callbacks post through it so that view changes
     * run on the main thread, whatever thread delivered them. Several posts are delayed, either by
     * delayTime or by fixed amounts such as 50, 100 or 1000 ms.
     */
    private Handler mainHandle = new Handler(Looper.getMainLooper());

    private boolean isWBInited = false;

    //包含所有连接需要画笔数据View.比如白板，文档，PPT等
    private DialogBeanListManager dialogBeanListManager = new DialogBeanListManager();
    //所有文档的列表
    private DocumentModuleListManager documentModuleListManager = new DocumentModuleListManager();

    private AppCompatButton pptClickBtn;//PPT滑页
    private Menu menuView;
    private ScrollToolsView scrollToolsView;

    /**
     * Container that the draggable windows live in. setWbSize sets both of its dimensions in
     * pixels, while updateDialogView changes only its width.
     */
    private RelativeLayout dialogView;
    /**
     * List of known documents. Its show and hide taps become docShowRq requests, and docShowRs
     * replies refresh one entry in it.
     */
    private DocListView docListView;
    private OnDocListListener onDocListListener;
    /**
     * Used by addImageShape as the screen aspect ratio centerW / centerH. centerW also sets the
     * container width through updateDialogView, while setCenterH only stores its value.
     */
    private int centerW;
    private int centerH;
    /**
     * Owns the window views inside dialogView, keyed by doc id. It adds, removes and raises them,
     * and animates them to fractional rects. Its drag listener reports every move to the server.
     */
    private DragScaleViewHelper dragScaleViewHelper;
    /**
     * Host callbacks for clicks, the connection result and heartbeats. connectResult calls it
     * without a null check.
     */
    private OnKooClassBoardSDKListener onKooClassBoardSDKListener;
    /**
     * Receives a click from any window wired by initWBEvent, with this whole view passed as the
     * argument.
     */
    private MyOnViewClickListener myOnViewClickListener;

    /**
     * Last pen colour chosen. setCurStatus applies it to each window created afterwards, and
     * checking the colour button applies it again.
     */
    private int curColor = Color.RED;
    /**
     * Kept apart from curColor so that switching between pen and text modes restores each mode's
     * own colour.
     */
    private int curTextColor = Color.RED;
    /**
     * Mode code that setCurStatus hands to new windows and that addDialogWinForRemote passes to
     * setState after each add. The menu and PPT button handlers overwrite it with values from 1001
     * to 1005, but they do not call setState themselves, so the new value reaches the manager with
     * the next window that is added.
     */
    private int curCanDrawType = 1003;
    /**
     * Toggled by the PPT button. It starts true, so the button starts selected.
     */
    private boolean pptClickEnanle = true;//默认开启滑页

    /**
     * When true, every document announced by addDoc is also opened full size through showDocView.
     */
    public boolean isSelectDoc = false;
    //是否为多白板
    private boolean isMutiWB = false;
    //每次绘制的延时时间
    public int delayTime = 0;
    //是否支持mini
    private boolean isSupportMiniDialog = true;

    /**
     * When false, miniWindowShowTop broadcasts are dropped before anything is posted to the main
     * thread.
     */
    public void setSupportMiniDialog(boolean supportMiniDialog) {
        isSupportMiniDialog = supportMiniDialog;
    }

    /**
     * Milliseconds that onDrawShape, onAddWBPageBC, onPageToXBC and webPlayStep wait before
     * touching views. With 0 the work still runs on a later main-loop turn, not inline.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Optional. addDoc and docsShowList check it for null before notifying it.
     */
    public void setOnDocListListener(OnDocListListener onDocListListener) {
        this.onDocListListener = onDocListListener;
    }

    /**
     * Host-facing callbacks. onClick comes from windows wired through listenerVieClick. Success or
     * error comes from the connection result, with the numeric error code turned into a decimal
     * string. onTs receives each heartbeat timestamp.
     */
    public interface OnKooClassBoardSDKListener {
        void onClick();

        void onEnterKooClassSuccess();
        void onEnterKooClassError(String code,String describe);
        void onWbSize(float width, float height, int offsetX, int offsetY);

        void onTs(long ts);

        void onWBInited();
    }

    /**
     * Sizes the window container directly in pixels from WBSize. dialogView is only found in
     * initView, so this works only on a constructed instance.
     */
    public void setWbSize(WBSize wbSize) {
        ViewGroup.LayoutParams params = dialogView.getLayoutParams();
        params.width = wbSize.getW();
        params.height = wbSize.getH();
        dialogView.setLayoutParams(params);
    }

    /**
     * Stores the width for the aspect ratio in addImageShape and applies it as the container width
     * at once.
     */
    public void setCenterW(int centerW) {
        this.centerW = centerW;
        updateDialogView();
    }

    public void setCenterH(int centerH) {
        this.centerH = centerH;
    }


    /**
     * Every constructor inflates and wires the view the same way through initView.
     */
    public TeaClassBoardSDKView(Context context) {
        super(context);
        initView(context);
    }

    public TeaClassBoardSDKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TeaClassBoardSDKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Fractional size 1.0. Together with origin 0,0 it makes a window span the whole container, as
     * in the full-screen paths of docFullScreenBC, curTabWindowDoc and onAddBoard.
     */
    private final double defalutSize = 1.0;
    /**
     * Top-left offset for the next inserted image. It grows by 50 with each image and is capped at
     * 200, so successive images cascade: 50, 100, 150, 200, 200.
     */
    private int initSize = 50;

    /**
     * Order matters. Inflate first so that findViewById finds the children, create
     * dragScaleViewHelper before initEvent registers its control listener, and finish with
     * setBoardParams and updateToolsView, which use the views found here. The PPT button starts
     * hidden and the menu starts invisible.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_kooclasss_board, this);
        pptClickBtn = findViewById(R.id.clickPPTBtn);
        pptClickBtn.setSelected(pptClickEnanle);
        pptClickBtn.setVisibility(GONE);
        menuView = findViewById(R.id.menu);
        menuView.setVisibility(INVISIBLE);

        scrollToolsView = findViewById(R.id.scrolltools_view);//多白板目录
        dialogView = findViewById(R.id.dialog_view);
        //缩放拖动帮助类
        dragScaleViewHelper = new DragScaleViewHelper(getContext(), dialogView);
        dragScaleViewHelper.setSpeed(0.9f);

        // Each drag phase (start, every move and end) sends the window's current fractional rect
        // with docMove, so other clients follow the drag while it happens rather than only at
        // release.
        dragScaleViewHelper.setDragFrameListener(new DragFrameListener() {
            @Override
            public void dragMovingStart(String docId, double x, double y, double w, double h) {
                KLog.d("dragMoving tag + x=" + x + " y=" + y + " w=" + w + " h=" + h);
                boardProtoConnect.docMove(docId, x, y, w, h);
            }

            @Override
            public void dragMoving(String docId, double x, double y, double w, double h) {
                KLog.d("dragMoving tag + x=" + x + " y=" + y + " w=" + w + " h=" + h);
                boardProtoConnect.docMove(docId, x, y, w, h);
            }

            @Override
            public void dragMoveEnd(String docId, double x, double y, double w, double h) {
                KLog.d("dragMoving tag + x=" + x + " y=" + y + " w=" + w + " h=" + h);
                boardProtoConnect.docMove(docId, x, y, w, h);
            }
        });
        // The helper needs an animator listener, and this one does nothing when an animation ends.
        dragScaleViewHelper.setAnimatorListener(new DragAnimatorListener() {
            @Override
            public void onAnimatorEnd(String dragDialogId, boolean isRemeaure) {
            }
        });

        docListView = findViewById(R.id.doclist_view);

        // Attaches listeners to views found above, so it must run after every findViewById call.
        initEvent();
        setBoardParams();
        // isMutiWB is still false at this point, so the single-board tool bar layout is applied.
        // initWB calls this again after reading the flag.
        updateToolsView();
    }


    public void setOnKooClassBoardSDKListener(OnKooClassBoardSDKListener onKooClassBoardSDKListener) {
        this.onKooClassBoardSDKListener = onKooClassBoardSDKListener;
    }

    /**
     * Fetches the stored shapes for one page. It needs a registered window for the doc and returns
     * silently when there is none. It asks that window whether the page still needs data and marks
     * the page as requested before sending pageShapesRq. The drawing itself happens later, when
     * onPageShapesRs delivers the reply.
     */
    private void requestPageShappe(String docId, String pageId) {
        DrawDataListener drawView = dialogBeanListManager.getDrawView(docId);
        if (drawView == null) {
            return;
        }
        if (!drawView.isNeedGetPaint(docId, pageId)) {//判断是否需要获取绘画数据
            return;
        }
        //设置获取状态
        drawView.setGetPaintState(docId, pageId);
        //请求绘制数据,成功后会回调onPageShapesRs
        boardProtoConnect.pageShapesRq(docId, pageId);//获取绘画数据

    }

    /**
     * 获取服务器线路列表后进入房间
     *
     * @param tag
     */
    public void initWB(QXCClassBoardParams tag) {
        //是否为多白板
        isMutiWB = tag.isMutiWB;
        updateToolsView();
        // Sets isMutiWB and re-lays the tool bar, then asks for the room server list. On success
        // the returned lines become the pool for the first connect and for later reconnects. On
        // failure only a toast is shown, posted to the main thread because toasts touch UI.
        CommonApiUtils.reqRoomServerList(tag.proxy, new CommonApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                // Each successful reply builds a fresh LinesManager, which replaces any earlier
                // pool.
                linesManager = new LinesManager();
                linesManager.setLineList((List<Line>) data);
                enterKooLiveClass(tag);
            }

            @Override
            public void onError(int errCode, String errMsg) {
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
     * Builds and opens the connection on the line that linesManager selects, so the success path
     * of initWB must have filled linesManager first. srcType is 3 for multi-board rooms and 0
     * otherwise. The user id is parsed from tag.params.
     */
    public void enterKooLiveClass(QXCClassBoardParams tag) {
        int srcType = 0;
        if (isMutiWB) {
            srcType = 3;
        }
        userId = TokenParse.getUserId(tag.params);
        curLine = linesManager.getSerLine();
        boardProtoConnect = BoardProtoConnectBuilder.newBuilder()
                .ip(curLine.getIp())
                .port(curLine.getPort())
                .devType("android|" + VersionUtils.getPackageName(getContext()))
                .name(tag.name)
                .params(tag.params)
                .slave(false)
                .srcType(srcType)
                .type(1)
                .userId(0L)
                .build();
        // PublicData holds the user identity in static fields shared with the whiteboard library.
        // addImageShape builds new shape ids from PublicData.USER_ID, so these must be set before
        // any local drawing.
        PublicData.USER_ID = userId;
        PublicData.USER_NAME = tag.name;
        PublicData.USER_TYPE = 1;
        // Kept so that outgoing shapes can be stamped with setOperatorName in drawPointStart and
        // addImageShape.
        userName = tag.name;

        // All protocol listeners are registered here, before connect() at the end of the method,
        // so a callback arriving right after connecting always has a receiver.
        boardProtoConnect.setOnBoardProtoMsgListener(new OnBoardProtoMsgListener() {
            @Override
            public void connectResult(long code, long serverTime, String msg) {

                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 reports success to the host. Any other code is passed as a string
                        // along with the server message.
                        String connectResult = "connectResult:" + code + " " + serverTime + " " + msg;
                        if (code == 0) {
                            onKooClassBoardSDKListener.onEnterKooClassSuccess();
                        } else {
                            onKooClassBoardSDKListener.onEnterKooClassError(code+"",msg);
                        }
                        KLog.d(connectResult);
                    }
                });
            }

            @Override
            public void soureOpRs(long code) {
                KLog.d("soureOpRs :" + code);
            }

            @Override//bc
            public void userInNotify(long userType, int userId, String userName) {
                KLog.d("userInNotify userType:" + userType + " userType:" + userId + " userName:" + userName);
            }

            @Override//bc
            public void userOutNotify(long userId) {
                KLog.d("userOutNotify:" + userId);
            }

            @Override
            public void slaveCountRs(long code) {
                KLog.d("slaveCountRs:" + code);
            }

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

            @Override
            public IPPort onGetNewAddress() {
                Line line = linesManager.getNextLine();
                return new IPPort(line.getIp(), line.getPort());
            }

            @Override//bc
            public void onDrawShape(String docId, String pageId, int shapeType, String shapeData) {
                // Remote shape traffic. The whole handling is posted with delayTime, so views are
                // only touched on the main thread.
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Routing uses the type parsed from shapeData, not the shapeType argument,
                        // which is only logged.
                        int shapes = JsonUtils.getShapeTypeBy(shapeData);
                        DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(docId);
                        if (drawDataListener == null) {
                            return;
                        }
                        // Types 11 and 12 carry in-progress point data for updatePoint, and 13
                        // goes to the laser pen. Types 101 and 102 move or scale an existing item
                        // and are built with toMoveMode or toScaleMode. Anything else is parsed as
                        // a complete shape and added, or dropped when parsing returns null.
                        if (shapes == 11 || shapes == 12) {
                            PostPointInfo pointInfo = DataFormatToModeUtils.toDwawMode(shapeData);
                            pointInfo.setDocId(docId);
                            pointInfo.setPagerId(pageId);
                            drawDataListener.updatePoint(pointInfo);
                        } else if (shapes == 13) {//激光笔
                            PointInfo pointInfo = DataFormatToModeUtils.toLaserPenMode(shapeData);
                            pointInfo.setDocId(docId);
                            pointInfo.setPagerId(pageId);
                            drawDataListener.showLaserPen(pointInfo);
                        } else if (shapes == 101) {
                            PostPointInfo postPointInfo = DataFormatToModeUtils.toMoveMode(shapeData);
                            postPointInfo.setDocId(docId);
                            postPointInfo.setPagerId(pageId);
                            drawDataListener.moveAndScaleItem(postPointInfo);
                        } else if (shapes == 102) {
                            PostPointInfo postPointInfo = DataFormatToModeUtils.toScaleMode(shapeData);
                            postPointInfo.setDocId(docId);
                            postPointInfo.setPagerId(pageId);
                            drawDataListener.moveAndScaleItem(postPointInfo);
                        } else {
                            BaseLineInfo baseShapeInfo = DataFormatToModeUtils.convertJsonToModule(shapeData);
                            if (baseShapeInfo == null) {
                                return;
                            }
                            baseShapeInfo.setDocId(docId);
                            baseShapeInfo.setPageid(pageId);
                            // This call passes false, while onPageShapesRs passes true for the
                            // same addItem method. That flag is the only visible difference
                            // between a live shape and one restored from page history.
                            drawDataListener.addItem(baseShapeInfo, false);
                        }
                    }
                }, delayTime);
                KLog.d("onDrawShape docId:" + docId + " pageId:" + pageId + " shapeType:" + shapeType);
            }

            @Override//bc
            public void onPageShapesRs(String docId, String pageId, String shapesData) {
                //获取到所有的绘制数据，通知View绘制
                List<BaseLineInfo> baseShapeList = DataFormatToModeUtils.toModeBaseShapeList(shapesData);
                // Parsing happens on the callback thread before posting. A null result means
                // nothing is posted at all.
                if (baseShapeList == null) {
                    return;
                }
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each shape is tagged with the doc and page ids from the callback. The
                        // window is looked up again for every shape, and the loop stops if it is
                        // gone.
                        for (BaseLineInfo event : baseShapeList) {
                            event.setDocId(docId);
                            event.setPageid(pageId);
                            DrawDataListener dialogDrawFrameLayout = dialogBeanListManager.getDrawView(docId);
                            if (dialogDrawFrameLayout == null) {
                                return;
                            }
                            dialogDrawFrameLayout.addItem(event, true);
                        }
                    }
                });
            }

            @Override//bc
            public void onAddBoard(String docId, int pageCount) {
                KLog.d("onAddBoard docId:" + docId + " pageCount:" + pageCount);
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        DocumentModule mDocumentModule = new DocumentModule();
                        mDocumentModule.setBKFile("");
                        mDocumentModule.setDocID(docId);
                        mDocumentModule.setPageCount(pageCount + "");
                        mDocumentModule.setDocType("doc");
                        mDocumentModule.setWhiteBoard(true);

                        documentModuleListManager.add(mDocumentModule);
                        addDialogWinForRemote(docId, "0001", 0, 0, 0, defalutSize, defalutSize, 2);
                    }
                });

            }

            @Override//bc 显示某页
            public void onShowBoardPage(String docId, String pageId) {
                KLog.d("onShowBoardPage docId:" + docId + " pageId:" + pageId);
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows a page in an existing window. If no window is registered for the
                        // doc, the broadcast is ignored.
                        DocPage docPage = dialogBeanListManager.getDocPageView(docId);
                        if (docPage == null) {
                            return;
                        }
                        docPage.showPage(docId, pageId);
                    }
                });
            }

            @Override//bc 添加空白页 ID
            public void onAddWBPageBC(String docId) {
                KLog.d("onAddWBPageBC docId:" + docId);
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The cast assumes that the window for this id is a WhiteBoardView. A
                        // missing window simply ends the task, and the page-count callback is
                        // ignored.
                        WhiteBoardView whiteBoardView = (WhiteBoardView) dialogBeanListManager.getView(docId);
                        if (whiteBoardView == null) {
                            return;
                        }
                        whiteBoardView.addWhitePage(new AddWhitePageListener() {
                            @Override
                            public void whiteTotalPage(int pageId) {

                            }
                        });
                    }
                }, delayTime);
            }

            @Override
            public void onPageClearRs(String docId, String pageId, int code) {
                // Reply to this client's own clear request: code 0 shows a success toast, and any
                // other code shows a failure toast.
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

            @Override
            public void onPageClearBC(String docId, String pageId) {

                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clear broadcast from any client. It removes the items of that one page
                        // only, leaving the other pages of the document untouched.
                        DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(docId);
                        if (drawDataListener == null) {
                            return;
                        }
                        drawDataListener.deleteForPageId(docId, pageId);
                    }
                });
            }

            @Override//bc
            public void onPageToXRs(String docId, String pageId, int showNum) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override//bc
            public void onPageToXBC(String docId, String pageId, String webPlayerUrl) {
                // Page change from another client, applied after delayTime. An animation window
                // that is loading or already navigating parks the page in initGoPage instead of
                // showing it. Every other window shows the page directly.
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DocPage docPage = dialogBeanListManager.getDocPageView(docId);
                        DialogBean baseBean = dialogBeanListManager.get(docId);
                        if (baseBean == null) {
                            return;
                        }
                        if (baseBean.getObject() instanceof WebViewBoardView) {
                            WebViewBoardView webViewBoardView = (WebViewBoardView) baseBean.getObject();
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
                    }
                }, delayTime);
                // The shape request goes out at once, outside the delayed task. It can therefore
                // run before the page is shown, and it relies only on a window being registered.
                requestPageShappe(docId, pageId);
            }


            @Override//bc
            public void addDoc(String docId, String pageCount, String bkFile, String docType, String isWide, String isFromCameras, String fileName, String extendeMsg) {
                // Metadata is stored immediately, not posted, so a docShowBC for the same id that
                // follows can find it in addDialogWinForRemote. isFromCameras is stored as the doc
                // extension. The document list is told about the new entry on the main thread.
                DocumentModule mDocumentModule = new DocumentModule();
                mDocumentModule.setBKFile(bkFile);
                mDocumentModule.setDocID(docId);
                mDocumentModule.setPageCount(pageCount + "");
                mDocumentModule.setDocType(docType);//类型
                mDocumentModule.setDocName(fileName);//文档名称
                mDocumentModule.setDocExt(isFromCameras);
                documentModuleListManager.add(mDocumentModule);

                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onDocListListener != null) {
                            onDocListListener.addDocItem(pageCount, docType, docId, bkFile, fileName,false);
                        }
                    }
                });
                // With isSelectDoc set, a newly announced document is also opened full size and
                // made the current tab.
                if (isSelectDoc) {
                    showDocView(docId, true);
                }
            }

            @Override//bc
            public void docShowBC(String mainDocId, String subDocId, double animation, double x, double y, double width, double height, int isHiden) {
                // isHiden 1 closes the local window. Any other value opens the window, or animates
                // it to the given fractional rect if it already exists.
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isHiden == 1) {
                            delDialogWinForRemote(mainDocId);
                        } else {
                            addDialogWinForRemote(mainDocId, subDocId, animation, x, y, width, height, isHiden);
                        }
                    }
                });
            }

            @Override//bc 显示的文档列表
            public void docsShowList(List<BoardDrawMessages.DocShowList.DocShowItem> docShowItemList) {
                // Each listed document is opened at its stored rect and marked as shown in the
                // document list. Items whose metadata is still unknown are skipped inside
                // addDialogWinForRemote, but they are still marked in the list.
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BoardDrawMessages.DocShowList.DocShowItem docShowItem : docShowItemList) {
                            addDialogWinForRemote(docShowItem.getDocId(), docShowItem.getPageId(), docShowItem.getPos(), docShowItem.getX(), docShowItem.getY(), docShowItem.getW(), docShowItem.getH(), 1);
                            if (onDocListListener != null) {
                                onDocListListener.updateDoc(docShowItem.getDocId(), true);
                            }
                        }
                    }
                });
            }

            @Override//bc
            public void docMove(String docId, double x, double y, double width, double height) {
                // Remote drag updates animate the local window to the same fractional rect that
                // the other client sent with docMove.
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        moveDialogwinForRemote(docId, x, y, width, height);
                    }
                });
            }

            @Override
            public void docFullScreenRs(String docId, long code) {

            }


            @Override//bc
            public void docFullScreenBC(String docid, String pageId, double animation, double x, double y, double width, double height, int isFullScreen) {
                // isFullScreen 1 expands the window to (0, 0, 1.0, 1.0) and ignores the rect sent.
                // Any other value moves the window to that rect.
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFullScreen == 1) {
                            moveDialogwinForRemote(docid, 0, 0, defalutSize, defalutSize);
                        } else {
                            moveDialogwinForRemote(docid, x, y, width, height);
                        }
                    }
                });
            }


            @Override//bc
            public void staticDocScrollPage(String docId, double scrollPos) {
                // The scroll position arrives as a double and is applied as a float scroll offset
                // on the document's page view.
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        DocPage docPage = dialogBeanListManager.getDocPageView(docId);
                        docPage.showPage(docId, (float) scrollPos);
                    }
                });
            }

            @Override//bc
            public void miniWindowShowTop(String docId) {
                // The support flag is checked before posting, so an unsupported broadcast never
                // reaches the main thread.
                if (!isSupportMiniDialog) return;
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        dragScaleViewHelper.bringChildToFront(docId);
                    }
                });
            }

            @Override
            public void docShowRs(String docID, long code) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reply to a show request. It refreshes that document's row in the
                        // document list.
                        docListView.updateDoc(docID);
                    }
                });
            }

            @Override
            public void delDoc(String docId) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        // Metadata is dropped first and then the window, both inside the same
                        // main-thread task.
                        documentModuleListManager.del(docId);
                        delDialogWinForRemote(docId);
                    }
                });
            }

            @Override
            public void pptClickNotify(String docId, String pageId, double x, double y) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        // Forwards the click coordinates to the animation window's page script.
                        // Documents without a window, and windows that are not web-based, are
                        // ignored.
                        DialogBean baseBean = dialogBeanListManager.get(docId);
                        if (baseBean == null || !(baseBean.getObject() instanceof WebViewBoardView)) {
                            return;
                        }
                        WebViewBoardView webViewBoardView = (WebViewBoardView) baseBean.getObject();
                        webViewBoardView.uiTellJsClickDom(x, y);
                    }
                });
            }

            @Override//bc
            public void curTabWindowDoc(String docId) {
                // Another client switched tabs. After a fixed 1000 ms the window fills the
                // container and is raised above the others.
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moveDialogwinForRemote(docId, 0, 0, defalutSize, defalutSize);
                        dragScaleViewHelper.bringChildToFront(docId);
                    }
                }, 1000);
            }


            @Override
            public void wbBackgroudSet(String docId, String scrollPos) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        // The scrollPos argument carries a background name, and replace removes
                        // every .png it contains: bk2.png becomes bk2. Only WhiteBoardView windows
                        // are changed, and an empty result clears the background tag.
                        String url = scrollPos.replace(".png", "");
                        Log.d("wbBackgroudSet", url);
                        String tag = docId;
                        if (!(dialogBeanListManager.getView(tag) instanceof WhiteBoardView)) {
                            return;
                        }
                        WhiteBoardView whiteBoardView = (WhiteBoardView) dialogBeanListManager.getView(tag);
                        if (url == null || url.equals("")) {
                            whiteBoardView.setWhiteBoardBackTag("");
                        } else {
                            whiteBoardView.setWhiteBoardBackTag(url);
                        }
                    }
                });
            }

            @Override
            public void webPlayStep(String docId, String pageId, String step, boolean initial) {

                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Step "0" is ignored entirely.
                            if ("0".equals(step)) {
                                return;
                            }
                            WebViewBoardView document = (WebViewBoardView) (dialogBeanListManager.getView(docId));
                            boolean ready = document.isLoading();
                            // isLoading false means the page is ready. The window's current page
                            // is converted as getPageId() + 1 and compared with the target.
                            // Example: the window is at index 2, a broadcast names that same page
                            // with step "4" and initial true, so gotoStep(4) runs now. On a
                            // mismatch, or while loading, the page and step are parked for
                            // turnPage to apply when that page appears.
                            if (!ready) {//准备好了
                                String nextPageId = ToolUtils.getPageId(document.getPageId() + 1);
                                if (pageId.equals(nextPageId)) {
                                    if (initial) {
                                        document.gotoStep(Integer.parseInt(step));
                                    } else {
                                        document.gotoStep(1);
                                    }
                                } else {
                                    document.initPage = pageId;
                                    if (initial) {
                                        document.initStep = Integer.parseInt(step);
                                    } else {
                                        document.initStep = 1;
                                    }
                                }
                            } else {//没有准备好
                                document.initPage = pageId;
                                if (initial) {
                                    document.initStep = Integer.parseInt(step);
                                } else {
                                    document.initStep = 1;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, delayTime);
            }

            @Override
            public void heartBeat(long timestamp) {
                if(onKooClassBoardSDKListener!=null){
                    onKooClassBoardSDKListener.onTs(timestamp);
                }
            }

            @Override
            public void wbPageAddRs(String docId, long code) {
            }
        });
        boardProtoConnect.setOnPPTSwitchModeListener(new OnPPTSwitchModeListener() {
            @Override
            public void onPPTSwitchModeRs(String tarDocId, String tarPageId, String srcDocId) {
                // Reply to a switch-mode request. It hides the source document and opens the
                // target document at the requested page.
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        showDocViewForPageId(tarDocId, tarPageId, srcDocId, true);
                    }
                });
            }
        });
        // Connecting is the last step, after both listeners are in place.
        boardProtoConnect.connect();
    }

    /**
     * Releases the connection and then calls destory, which also releases the windows.
     */
    public void exitKooLiveClass() {
        if (boardProtoConnect != null) {
            boardProtoConnect.release();
        }
        destory();
    }


    /**
     * Selects the pen on both tool bars, leaves the PPT button unselected and applies default
     * colour index 4 to both.
     */
    public void setBoardParams() {
        menuView.setPenBtnSelected(true);
        menuView.setPaintDefaultColor(4);

        scrollToolsView.setPPTSelectedBtn(false);
        scrollToolsView.setPenBtnSelected(true);

        scrollToolsView.setPaintDefaultColor(4);
    }

    /**
     * Public hook that forwards clicks of a draggable child to the host's onClick, as opposed to
     * initWBEvent, which forwards clicks to myOnViewClickListener.
     */
    public void listenerVieClick(DragChildViewInter view) {
        view.setViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick() {
                if (onKooClassBoardSDKListener != null) {
                    onKooClassBoardSDKListener.onClick();
                }
            }
        });
    }

    private void initEvent() {
        //监听View事件
        dragScaleViewHelper.setDragControlListener(new DragScaleViewHelper.DragControlListener() {
            @Override
            public void onCloseWindow(String docId) {
                // Closing a window only sends a hide request, with 1L as the last argument.
                // Nothing is removed locally here; removal happens in docShowBC when a broadcast
                // with isHiden 1 arrives.
                boardProtoConnect.docShowRq(docId, "0001", 0, 0, 0, 0.5, 0.5, 1L);
            }

            @Override
            public void onMinimumWindow(String tag) {

            }

            @Override
            public void onFullWindow(String tag) {

            }
        });

        //底部Menu
        pptClickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles page clicking. The selected state mirrors the flag, and the flag is
                // pushed to every managed window through setCanClick.
                pptClickEnanle = !pptClickEnanle;
                pptClickBtn.setSelected(pptClickEnanle);
                if (pptClickEnanle) {
                    // 1005 when enabled and 1004 when disabled. Existing windows only learn the
                    // new code through setState on a later window add.
                    curCanDrawType = 1005;
                } else {
                    curCanDrawType = 1004;
                }
                dialogBeanListManager.setCanClick(pptClickEnanle);

            }
        });
        //顶部Menu
        scrollToolsView.setMenuListener(new ScrollToolsView.MenuListener() {
            @Override
            public void onPPTClick() {
                // Page-turn mode: page changing is allowed, the hand-write draw type is set, 1003
                // is stored and any selection is cancelled.
                dialogBeanListManager.setCanChangePage();
                dialogBeanListManager.setDrawType(DrawType.HAND_WRITE);
                curCanDrawType = 1003;//滑页模式
                MyEvent.cancelAllSelect();
            }

            @Override
            public void onColorBtnClick(boolean isCheck) {
                // An uncheck is ignored. A check puts every window back into pen drawing with the
                // remembered pen colour.
                if (!isCheck) return;
                dialogBeanListManager.setWBEditState(false);
                dialogBeanListManager.setLineColor(curColor);
                dialogBeanListManager.setDrawType(DrawType.HAND_WRITE);
                curCanDrawType = 1001;

                MyEvent.cancelAllSelect();
            }

            @Override
            public void onColorChoose(int color) {
                // Storing the colour means that windows created later start with it through
                // setCurStatus.
                curColor = color;
                dialogBeanListManager.setWBEditState(false);
                dialogBeanListManager.setLineColor(color);
                dialogBeanListManager.setDrawType(DrawType.HAND_WRITE);
                curCanDrawType = 1001;
                MyEvent.cancelAllSelect();
            }

            @Override
            public void onBrushBtnClick(boolean isCheck) {
            }

            @Override
            public void onTextBtnClick() {
                // Text mode keeps the current line colour, which may still be the pen colour until
                // onTextColorBtnClick or onTextColorChoose sets a text colour.
                dialogBeanListManager.setWBEditState(false);
                dialogBeanListManager.setDrawType(DrawType.TEXT);
                curCanDrawType = 1001;
                MyEvent.cancelAllSelect();
            }

            @Override
            public void onDeleBtnClick() {
                // Each shape deleted locally is reported as protocol type 2, with delete JSON sent
                // to its own doc and page.
                dialogBeanListManager.deleSelectPaint(new DialogBeanListManager.OnDelectPaintListener() {
                    @Override
                    public void onDelectedPaint(BaseLineInfo lineInfo) {
                        String json = DataFormToJsonUtils.convertDelModuleToJson(lineInfo);
                        boardProtoConnect.sendShapeData(lineInfo.getDocId(), lineInfo.getPageid(), 2, json);
                    }
                });
            }

            @Override
            public void onThickness(int index) {
                // The thickness index from the menu is turned into a width by LineWidthUtils
                // before it is applied to all windows.
                dialogBeanListManager.setLineWidth(LineWidthUtils.convertWidthByIndex(index));
                MyEvent.cancelAllSelect();
            }

            @Override
            public void onDragBtnCilck(boolean isCheck) {
                // Edit state on stores 1002 and off stores 1001. In both cases selections are
                // cancelled.
                dialogBeanListManager.setWBEditState(isCheck);
                if (isCheck) {
                    curCanDrawType = 1002;
                } else {
                    curCanDrawType = 1001;
                }
                MyEvent.cancelAllSelect();
            }

            @Override
            public void onTextColorChoose(int color) {
                // Updates the text colour and the live line colour but leaves the draw type
                // unchanged.
                curTextColor = color;
                dialogBeanListManager.setWBEditState(false);
                dialogBeanListManager.setLineColor(color);
                MyEvent.cancelAllSelect();
            }

            @Override
            public void onTextColorBtnClick(boolean isCheck) {
                // Like onColorBtnClick, but it restores the text colour and the text draw type.
                if (!isCheck) return;
                dialogBeanListManager.setWBEditState(false);
                dialogBeanListManager.setLineColor(curTextColor);
                dialogBeanListManager.setDrawType(DrawType.TEXT);
                curCanDrawType = 1001;
                MyEvent.cancelAllSelect();
            }

            @Override
            public void onBrushColorChoose(int color) {

            }

            @Override
            public void onBrushThickness(int index) {

            }
        });

        //文档列表的相关操作
        docListView.setOnDocListViewListener(new DocListView.OnDocListViewListener() {
            @Override
            public void onShow(boolean isShow, DocItem docItem) {
                // The last argument 0L shows and 1L hides. Either way the request names page 0001
                // and a half-size rect at the origin.
                if (isShow) {
                    boardProtoConnect.docShowRq(docItem.getDocID(), "0001", 0, 0, 0, 0.5, 0.5, 0L);
                } else {
                    boardProtoConnect.docShowRq(docItem.getDocID(), "0001", 0, 0, 0, 0.5, 0.5, 1L);
                }
            }
        });

    }

    //dialog
    private void initWBEvent(final Object baseBean) {
        // Wires a window to the connection. Web animation windows also get JS callbacks for page
        // turns, clicks and steps. Every object passed must implement DocPage, DragChildViewInter
        // and DrawDataListener, because it is cast to each one without a check.
        if (baseBean instanceof WebViewBoardView) {
            WebViewBoardView webViewBoardView = (WebViewBoardView) baseBean;
            webViewBoardView.setWebViewJsListener(new WebViewJsListener() {
                @Override
                public void getPptviewSize(int width, int height) {

                }

                @Override
                public void getPptFrameSize(int width, int height) {

                }

                @Override
                public void curSlideIndex(int index, int totalNum) {

                }

                @Override
                public void turnPage(int index) {
                    // Runs when the web page reports a slide change. If that slide is the one
                    // parked by webPlayStep, the parked step is applied.
                    mainHandle.post(new Runnable() {
                        @Override
                        public void run() {
                            webViewBoardView.removeShowPageTime();
                            // The index is offset by one before conversion, the same offset
                            // webPlayStep uses when comparing against getPageId().
                            String pageId = ToolUtils.getPageId(index + 1);

                            if (pageId.equals(webViewBoardView.initPage)) {
                                webViewBoardView.gotoStep(webViewBoardView.initStep);
                                // Clearing both fields after use means the parked step is applied
                                // once only.
                                webViewBoardView.initStep = 0;
                                webViewBoardView.initPage = "";
                            }
                        }
                    });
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
                public void dom_cordinate_of_click(String pageId, String tag, double x, double y) {
                    // JS click coordinates are relayed so that other clients can replay them
                    // through pptClickNotify.
                    boardProtoConnect.pptClickNotify(pageId, tag, x, y);
                }

                @Override
                public void stepChange(String docId, String pageId, int step) {
                    // Steps are sent as text, matching the string step that webPlayStep receives.
                    boardProtoConnect.pptPlayStep(docId, pageId, step + "");
                }

                @Override
                public void playbackComplete() {

                }
            });
        }
        DocPage docPage = ((DocPage) baseBean);
        // Local page turns become pageToXRq with an id from LoadImageUtils. Scroll positions are
        // sent as the raw percent.
        docPage.setOnPagerNumListener(new OnPagerNumListener() {
            @Override
            public void onPageNum(String tag, int page) {
                KLog.d("scroll page = " + page);
                String pageId = LoadImageUtils.getPageId(page);
                boardProtoConnect.pageToXRq(tag, pageId);
            }

            @Override
            public void onScrollPercent(String tag, float percent) {
                KLog.d("scroll page = " + percent);
                boardProtoConnect.staticDocScrollPage(tag, percent);
            }
        });

        docPage.setOnPagerSelectListener(new OnPagerSelectListener() {
            @Override
            public void onPageSelect(String docId, String pageId) {
                // Selecting a page locally fetches its stored shapes, once per page according to
                // the window's own bookkeeping.
                requestPageShappe(docId, pageId);
            }

            @Override
            public void onScrollPageSelect(String docId, String pageId) {

            }
        });

        DragChildViewInter dragChildViewInter = ((DragChildViewInter) baseBean);
        // Clicks inside any wired window reach myOnViewClickListener, not the host SDK listener.
        dragChildViewInter.setViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick() {
                KLog.d("OnViewClickListener");
                if (myOnViewClickListener != null) {
                    myOnViewClickListener.onClick(TeaClassBoardSDKView.this);
                }
            }
        });
        DrawDataListener drawDataListener = ((DrawDataListener) baseBean);
        // Outbound drawing. Start, progress, end, move/scale and text events are each serialised
        // and sent to the event's own doc and page.
        drawDataListener.setDrawPointListener(new DrawPointListener() {

            @Override
            public void drawPointStart(BaseLineInfo bitmapInfo) {
                KLog.d("start ---shapeId:" + bitmapInfo.getId());
                // The operator name is stamped before serialising so that it travels inside the
                // JSON.
                bitmapInfo.setOperatorName(userName);
                String json = DataFormToJsonUtils.convertModuleToJson(bitmapInfo);
                KLog.d("drawPointStart json:" + json);
                int drawType = DataFormatToModeUtils.getIntTypeByDrawType(bitmapInfo.getType());

                // -1 means the draw type has no protocol code, so nothing is sent.
                if (drawType == -1) return;
                boardProtoConnect.sendShapeData(bitmapInfo.getDocId(), bitmapInfo.getPageid(), drawType, json);
            }

            @Override
            public void drawPoint(PostPointInfo event) {
                KLog.d("draw ---shapeId:" + event.getId());
                String json = DataFormToJsonUtils.toDrawIngJson(event);
                // Progress and end events carry their own protocol type, so no mapping is needed.
                boardProtoConnect.sendShapeData(event.getDocId(), event.getPagerId(), event.getType(), json);
            }

            @Override
            public void drawPointEnd(PostPointInfo event) {
                KLog.d("start ---shapeId:" + event.getId());
                String json = DataFormToJsonUtils.toDrawEndJson(event);
                KLog.d("drawPointEnd json:" + json);
                boardProtoConnect.sendShapeData(event.getDocId(), event.getPagerId(), event.getType(), json);
            }

            @Override
            public void moveAndScaling(PostPointInfo postPointInfo) {
                String json = null;
                // 102 is serialised with the scale builder and 101 with the move builder, matching
                // how onDrawShape routes those types inbound.
                if (postPointInfo.getType() == 102) {
                    json = DataFormToJsonUtils.toScaleJson(postPointInfo);
                } else if (postPointInfo.getType() == 101) {
                    json = DataFormToJsonUtils.toMoveJson(postPointInfo);
                }
                boardProtoConnect.sendShapeData(postPointInfo.getDocId(), postPointInfo.getPagerId(), postPointInfo.getType(), json);
            }

            @Override
            public void drawText(TextInfo textInfo) {
                String json = DataFormToJsonUtils.convertModuleToJson(textInfo);
                // Same mapping as drawPointStart, and unmapped types are not sent.
                int drawType = DataFormatToModeUtils.getIntTypeByDrawType(textInfo.getType());
                if (drawType == -1) return;
                boardProtoConnect.sendShapeData(textInfo.getDocId(), textInfo.getPageid(), drawType, json);
            }

            @Override
            public void rotatDegree(int degree) {

            }
        });
    }

    /**
     * Releases the windows first and then the connection. Both are null-checked, so calling it
     * again is harmless.
     */
    public void destory() {
        if (dialogBeanListManager != null) {
            dialogBeanListManager.release();
        }
        if (boardProtoConnect != null) {
            boardProtoConnect.release();
        }
    }


    //根据文档类型初始化对应的view
    //白板默认是900*1600,加载动画的需要添加index.html
    private void addDialogWinForRemote(final String docId, final String pageId, final double animation, final double x, final double y, final double width, final double height, final int hiden) {
        // Opens or updates the window for a document. x, y, width and height are fractions of the
        // container. The type of window comes from the metadata: the main board 0000, a wide
        // image, a static document or an animation. Without metadata nothing happens, so addDoc or
        // onAddBoard must have run first.
        final DocumentModule mDocumentModule = documentModuleListManager.get(docId);
        if (mDocumentModule == null) {//x y 为 0--1  w h 为 0--1
            return;//文档本地没有就不需要添加
        }
        // The window already exists, so only its rect is animated. The page and hidden arguments
        // are not used in this case.
        if (dialogBeanListManager.get(docId) != null) {//文档已经存在 刷新画布大小
            dragScaleViewHelper.setViewChangeAnimator(docId, x, y, width, height);
        } else if ("0000".equals(docId)) {//是白板文档
            final WhiteBoardView wb = createMainWB(docId);
            dragScaleViewHelper.addDragScaleWindow(wb, docId, x, y, width, height);
            dragScaleViewHelper.isCanMove(docId, false);
            dragScaleViewHelper.hideTopLayout(docId);

            dialogBeanListManager.add(new DialogBean(docId, wb));
            wb.setImageTrueSize(900, 1600);

            wb.showPage(docId, pageId);
            if (wb.isNeedGetPaint(docId, pageId)) {
                requestPageShappe(docId, pageId);
            }
            // setState runs after the add so that the manager, including the new window, receives
            // the current mode code.
            dialogBeanListManager.setState(curCanDrawType);

            wb.setWhiteBoardBackTag("bk1");
        } else if (mDocumentModule.isWide()) {//是整图(长图)
            final WhiteBoardView wb = createMainWB(docId);
            dragScaleViewHelper.addDragScaleWindow(wb, docId, x, y, width, height);
            dragScaleViewHelper.isCanMove(docId, false);
            dragScaleViewHelper.hideTopLayout(docId);

            dialogBeanListManager.add(new DialogBean(docId, wb));
            wb.setImageTrueSize(900, 1600);
            dialogBeanListManager.setState(curCanDrawType);

            wb.setWhiteBoardBackTag("bk1");

            // The page count is stored as text, so a value that is not a number throws here.
            int pageCount = Integer.parseInt(mDocumentModule.getPageCount());
            HttpReqUtils.reqDocSize(docId, mDocumentModule.getBKFile(), pageCount, new HttpReqUtils.OnHttpReqUtilsListener() {
                @Override
                public void onDocSize(Map<String, Point> pageMap) {
                    // Keys are the doc id followed by the key from pageMap, the same form that the
                    // fallback builds from numToPageId.
                    Map<String, DocumentModule.PageSize> sizeList = new HashMap<>();
                    Iterator<String> sizeIterator = pageMap.keySet().iterator();
                    while (sizeIterator.hasNext()) {
                        String key = sizeIterator.next();
                        Point size = pageMap.get(key);
                        DocumentModule.PageSize pageSize = mDocumentModule.new PageSize(size.x, size.y);
                        sizeList.put(docId + key, pageSize);
                    }
                    mDocumentModule.setPageSizeMap(sizeList);
                    mainHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wb.showPage(docId, pageId);
                            if (wb.isNeedGetPaint(docId, pageId)) {
                                requestPageShappe(docId, pageId);
                            }
                        }
                    }, 50);

                }

                @Override
                public void onError() {
                    // Fallback: the size of the first page image is used for every page. With
                    // pageCount 3, three entries are stored, all with that one size.
                    String url = mDocumentModule.getBKFile().replace("xxxx.png", "0001.png");
                    ImageLoadUtils.onLoadSize(getContext(), url, new ImageLoadUtils.OnImageLoadSize() {
                        @Override
                        public void onSize(int width, int height, boolean isSucess) {
                            Map<String, DocumentModule.PageSize> pageMap = new HashMap<>();
                            for (int i = 0; i < pageCount; i++) {
                                DocumentModule.PageSize pageSize = mDocumentModule.new PageSize(width, height);
                                pageMap.put(docId + JsonUtils.numToPageId(i + 1), pageSize);
                            }
                            mDocumentModule.setPageSizeMap(pageMap);
                            mainHandle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    wb.showPage(docId, pageId);
                                    if (wb.isNeedGetPaint(docId, pageId)) {
                                        requestPageShappe(docId, pageId);
                                    }
                                }
                            }, 50);
                        }
                    });
                }

                @Override
                public void onOneSize(int width, int height) {

                }
            });

        } else if (mDocumentModule.isStatic()) {//静态图
            // Static document: a bordered window whose page is later shown by scroll position,
            // using the animation argument as the offset.
            final WhiteBoardView wb = createWB(docId);
            dragScaleViewHelper.addDragScaleWindow(wb, docId, x, y, width, height);
            dragScaleViewHelper.isCanMove(docId, false);
            dragScaleViewHelper.hideTopLayout(docId);
            dialogBeanListManager.add(new DialogBean(docId, wb));
            dialogBeanListManager.setState(curCanDrawType);

            int pageCount = Integer.parseInt(mDocumentModule.getPageCount());
            HttpReqUtils.reqDocSize(docId, mDocumentModule.getBKFile(), pageCount, new HttpReqUtils.OnHttpReqUtilsListener() {
                @Override
                public void onDocSize(Map<String, Point> pageMap) {
                    Map<String, DocumentModule.PageSize> sizeList = new HashMap<>();
                    Iterator<String> sizeIterator = pageMap.keySet().iterator();
                    while (sizeIterator.hasNext()) {
                        String key = sizeIterator.next();
                        Point size = pageMap.get(key);
                        DocumentModule.PageSize pageSize = mDocumentModule.new PageSize(size.x, size.y);
                        sizeList.put(docId + key, pageSize);
                    }
                    mDocumentModule.setPageSizeMap(sizeList);

                }

                @Override
                public void onError() {
                    // Without a size reply, a fixed true size is set and the scroll position is
                    // applied after 1000 ms.
                    wb.setImageTrueSize(900, 1600);
                    mainHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wb.showPage(docId, (float) animation);
                        }
                    }, 1000);
                }

                @Override
                public void onOneSize(int width, int height) {
                    wb.setImageTrueSize(height, width);
                    // The scroll position is applied after 1000 ms and then once more 1500 ms
                    // later.
                    mainHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wb.showPage(docId, (float) animation);
                            mainHandle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    wb.showPage(docId, (float) animation);
                                }
                            }, 1500);
                        }
                    }, 1000);
                }
            });

        } else if (mDocumentModule.isAnimation()) {//是动画
            // The background path is rewritten before createAnimationWB, which reads the same
            // module. Reversing the order would hand the web view the unrewritten path.
            mDocumentModule.setBKFile(mDocumentModule.getBKFile().replace("xxxx.png", "index.html"));
            final WebViewBoardView mWebViewBoardView = createAnimationWB(docId, pageId);
            dragScaleViewHelper.addDragScaleWindow(mWebViewBoardView, docId, x, y, width, height);

            // Animation windows also get a fixed true size, are pinned and have their top bar
            // hidden. Page display waits for the web view's finish callback.
            mWebViewBoardView.setImageTrueSize(900, 1600);
            dragScaleViewHelper.isCanMove(docId, false);
            dragScaleViewHelper.hideTopLayout(docId);
            dialogBeanListManager.add(new DialogBean(docId, mWebViewBoardView));
            dialogBeanListManager.setState(curCanDrawType);

        }

    }


    /**
     * Removes the view from the helper and the entry from the manager, so later lookups such as
     * getDrawView no longer find it.
     */
    private void delDialogWinForRemote(String docId) {
        dragScaleViewHelper.removeDragScaleWindow(docId);
        dialogBeanListManager.remove(docId);
    }

    /**
     * Animates a window to a fractional rect. An id without a window is left to the helper to
     * handle.
     */
    private void moveDialogwinForRemote(String docId, double x, double y, double width, double height) {
        dragScaleViewHelper.setViewChangeAnimator(docId, x, y, width, height);
    }


    //文档层级层级 DocPage
    //白板的添加
    private WhiteBoardView createWB(String docId) {
        // Bordered window with view type 1. The current draw state is applied before the document
        // is attached, and events are wired last.
        DocumentModule documentModule = documentModuleListManager.get(docId);
        WhiteBoardView wb = new WhiteBoardView(getContext());
        wb.setViewType(1);
        setCurStatus(wb);
        wb.addDocument(documentModule);
        initWBEvent(wb);
        return wb;
    }

    /**
     * Borderless window with view type 0. Its add-page and switch-mode buttons send requests. For
     * 0000 the initWBEvent wiring is skipped.
     */
    private WhiteBoardView createMainWB(final String docId) {
        DocumentModule documentModule = documentModuleListManager.get(docId);
        WhiteBoardView wb = new WhiteBoardView(getContext());
        wb.setNoBorder();
        wb.setViewType(0);
        setCurStatus(wb);
        wb.addDocument(documentModule);
        if (!"0000".equals(docId)) {
            initWBEvent(wb);
            //非主白板就设置事件监听
        }
        wb.setAddWBListener(new AddWBListener() {
            @Override
            public void adWbClick() {
                // Always adds a page to 0000, whatever docId this window was built for.
                boardProtoConnect.addWhitePage("0000");
            }
        });
        //动画和文档的切换
        wb.setOnSwitchModeListener(new OnSwitchModeListener() {
            @Override
            public void onClick() {
                // Asks to switch mode on the window's current page, converted with the same offset
                // of one.
                boardProtoConnect.PPTSwitchModeRq(docId, JsonUtils.numToPageId(wb.getPageId() + 1));
            }
        });
        return wb;
    }


    //动画层级的
    private WebViewBoardView createAnimationWB(final String docId, final String pageId) {
        // Events are wired when the web view reports back through callback. After onFilished, the
        // page listener is replaced and the page is shown 100 ms later. isGoPage is cleared only
        // when the window opened on 0001.
        DocumentModule documentModule = documentModuleListManager.get(docId);
        WebViewBoardView wb = new WebViewBoardView(getContext(), documentModule, new WebViewBoardView.OnWebViewLoadStateListener() {
            @Override
            public void callback(WebViewBoardView webViewBoard) {
                initWBEvent(webViewBoard);
            }

            @Override
            public void onFilished(final WebViewBoardView webViewBoard) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webViewBoard.setOnPagerSelectListener(new OnPagerSelectListener() {
                            @Override
                            public void onPageSelect(String docId, String pageId) {
                                requestPageShappe(docId, pageId);
                            }

                            @Override
                            public void onScrollPageSelect(String docId, String pageId) {

                            }
                        });
                        webViewBoard.showPage(docId, pageId);
                        if ("0001".equals(pageId)) {
                            webViewBoard.isGoPage = false;
                        }
                    }
                }, 100);


            }
        });
        setCurStatus(wb);
        wb.setOnSwitchModeListener(new OnSwitchModeListener() {
            @Override
            public void onClick() {
                // Same offset-of-one page id as the main board's switch button, sent through
                // ToolUtils instead of JsonUtils.
                String pageId = ToolUtils.getPageId(wb.getPageId() + 1);
                boardProtoConnect.PPTSwitchModeRq(docId, pageId);
            }
        });

        return wb;
    }

    /**
     * Parsed from the token in the connect method. It is public and stays null before connecting.
     */
    public String userId;
    private String userName;

    /**
     * Applies the hand-write draw type, the remembered colour and the current mode code, so a new
     * window matches the tool bar state.
     */
    private void setCurStatus(DrawDataListener view) {
        view.setDrawType(DrawType.HAND_WRITE);
        view.setLineColor(curColor);
        view.setStuState(curCanDrawType);
    }

    private MediaPlayView createMediaPlay() {
        MediaPlayView mediaPlayView = new MediaPlayView(getContext());
        mediaPlayView.setPlayeUrl("http://203.0.113.10:8070/presentation/data/video1.mp4");
        mediaPlayView.startPlay(0);
        return mediaPlayView;
    }

    /**
     * Sets only the width. The height is left as the layout or setWbSize last set it.
     */
    private void updateDialogView() {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) dialogView.getLayoutParams();
        layoutParams.width = centerW;
        dialogView.setLayoutParams(layoutParams);
    }

    /**
     * Hiding uses INVISIBLE, so the list keeps its layout space.
     */
    public void showDocListView(boolean isShow) {
        docListView.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    /**
     * A null or empty id is ignored. For an existing window the window is expanded locally,
     * announced as the current tab and raised. Otherwise a full-size show is requested and the tab
     * announced; the window appears when docShowBC arrives. Hiding always sends a hide request.
     */
    public void showDocView(String docId, boolean isShow) {
        if (docId == null || docId.equals("")) return;
        if (isShow) {
            //如果有就直接调全屏接口，如果没有的话就显示
            if (dialogBeanListManager.get(docId) != null) {//本地有就通知全屏
                moveDialogwinForRemote(docId, 0, 0, 1, 1);
                boardProtoConnect.curTabWindowDoc(docId);
                dragScaleViewHelper.bringChildToFront(docId);
            } else {
                boardProtoConnect.docShowRq(docId, "0001", 0, 0, 0, 1, 1, 0L);
                boardProtoConnect.curTabWindowDoc(docId);
            }
        } else {
            boardProtoConnect.docShowRq(docId, "0001", 0, 0, 0, 1, 1, 1L);
        }
    }

    /**
     * The source document is hidden first, even when isShow is false. The target is then shown
     * full screen on pageId, locally if it exists, otherwise through show and full-screen
     * requests.
     */
    public void showDocViewForPageId(String docId, String pageId, String srcDocId, boolean isShow) {
        if (docId == null || docId.equals("")) return;
        boardProtoConnect.docShowRq(srcDocId, pageId, 0, 0, 0, 1, 1, 1L);
        if (isShow) {
            //如果有就直接调全屏接口，如果没有的话就显示
            if (dialogBeanListManager.get(docId) != null) {//本地有就通知全屏
                moveDialogwinForRemote(docId, 0, 0, 1, 1);
                boardProtoConnect.docFullScreenRq(docId, pageId, 0, 0, 0, 1, 1, true);
                boardProtoConnect.curTabWindowDoc(docId);
                dragScaleViewHelper.bringChildToFront(docId);
                showLocalPage(docId, pageId);
            } else {
                boardProtoConnect.docShowRq(docId, pageId, 0, 0, 0, 1, 1, 0L);
                boardProtoConnect.docFullScreenRq(docId, pageId, 0, 0, 0, 1, 1, true);
                boardProtoConnect.curTabWindowDoc(docId);
            }
        }
    }

    /**
     * Casts the window to DocPage and shows the page. Web windows also send pageToXRq so that
     * other clients turn to the same page.
     */
    private void showLocalPage(String docId, String pageId) {
        DocPage docPage = (DocPage) dialogBeanListManager.getView(docId);
        docPage.showPage(docId, pageId);
        if (docPage instanceof WebViewBoardView) {
            boardProtoConnect.pageToXRq(docId, pageId);
        }
    }

    /**
     * Announces the main board as the current tab and raises it locally.
     */
    public void switchToWB() {
        boardProtoConnect.curTabWindowDoc("0000");
        dragScaleViewHelper.bringChildToFront("0000");
    }


    public void setMyOnViewClickListener(MyOnViewClickListener myOnViewClickListener) {
        this.myOnViewClickListener = myOnViewClickListener;
    }

    public void scrollToolTop() {
        scrollToolsView.scrollToUp();
    }

    public void scrollToolBottom() {
        scrollToolsView.scrollToBottom();
    }

    /**
     * True once metadata for the id is known, whether or not its window is open.
     */
    public boolean isHasSelectDoc(String docId) {
        return documentModuleListManager.get(docId) != null;
    }

    /**
     * Multi-board layout centres a wrap-content bar: topMargin = (screen height - 260dp) / 2, so
     * at density 2 on a 1920 px screen it is (1920 - 520) / 2 = 700. The single-board layout uses
     * a fixed 50dp top margin.
     */
    public void updateToolsView() {
        if (isMutiWB) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) scrollToolsView.getLayoutParams();
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = (DimenUtil.getScreenHeight() - DensityUtil.dp2px(getContext(), 260F)) / 2;
            scrollToolsView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) scrollToolsView.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(getContext(), 50F);
            scrollToolsView.setLayoutParams(layoutParams);
        }
    }

    //可用的连接池，获取IP
    public LinesManager linesManager;
    //当前连接上的IP
    private Line curLine;

    /**
     * The line chosen at connect time. It is null before the connect method runs.
     */
    public Line getLine() {
        return curLine;
    }

    /**
     * Removes every known window and then swaps in an empty metadata manager, so later broadcasts
     * for old ids are ignored until their metadata is announced again.
     */
    public void cleanData() {
        for (DocumentModule module : documentModuleListManager.getDocumentModuleList()) {
            delDialogWinForRemote(module.getDocID());
        }
        if (documentModuleListManager != null) {
            documentModuleListManager = new DocumentModuleListManager();
        }
    }

    /**
     * Inserts an image on the main board's current page. It is drawn locally, then sent, then the
     * main board is raised. Nothing happens if the main board has no window.
     */
    public void addImageShape(String imageUrl, int w, int h) {
        double today_ratio = w / (h * 1.0);
        // The image's aspect ratio is compared with centerW / centerH, and the longer side is
        // capped at 600. Example: 2000x500 against 1600x900 gives 4 > 1.78, so w becomes 600 and h
        // becomes 150. Example: 1200x800 gives 1.5 < 1.78, so h becomes 600 and w becomes 900.
        double screen_ratio = centerW / (centerH * 1.0);
        int maxW = 600;
        if (today_ratio > screen_ratio) {
            if (w > maxW) {//控制最大的尺寸
                w = maxW;
            }
            h = (int) (w / today_ratio);
        } else {
            if (h > maxW) {
                h = maxW;
            }
            w = (int) (h * today_ratio);
        }
        BitmapInfo info = new BitmapInfo();
        info.setLock(0);
        info.setImageUrl(imageUrl);
        info.setType(DrawType.Bitmap);
        //白板的docId
        info.setDocId("0000");
        DocPage docPage = dialogBeanListManager.getDocPageView(info.getDocId());
        if(docPage==null) return;
        // The page shown now is converted with the same offset of one used elsewhere.
        info.setPageid(JsonUtils.numToPageId(docPage.getPageId() + 1));//当前显示的页
        info.setDrawDone(true);
        info.setRectF(initSize, initSize, w, h);
        // The next image is offset by 50 more, up to 200.
        initSize += 50;
        if (initSize >= 200) {
            initSize = 200;
        }
        info.setEvent(1);
        info.setLayer(1);//图片
        info.setOperatorName(userName);
        info.setId(DrawItemUtil.getShapeId(PublicData.USER_ID));
        // Added locally with false, like live remote shapes, and only then serialised and sent. An
        // unmapped type therefore stays local.
        dialogBeanListManager.getDrawView(info.getDocId()).addItem(info, false);
        String json = DataFormToJsonUtils.convertModuleToJson(info);
        int drawType = DataFormatToModeUtils.getIntTypeByDrawType(info.getType());
        if (drawType == -1) return;
        boardProtoConnect.sendShapeData(info.getDocId(), info.getPageid(), drawType, json);
        switchToWB();
    }

    public void WbNotifyUserInteractiveRq(boolean isOn) {
    }

    public void WbNotifyUserClickRq(boolean isOn) {
    }
}
