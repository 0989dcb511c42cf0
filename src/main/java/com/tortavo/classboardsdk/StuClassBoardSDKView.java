/*
 * A RelativeLayout that shows a student's whiteboard. It inflates a tool menu, a transparent click
 * overlay and a region that holds document windows. initWB fetches a list of server lines, and
 * enterKooLiveClass connects a BoardProtoConnect to one of them. Remote messages are posted to the
 * main thread, most of them delayed by delayTime so board changes line up with a video stream, and
 * they add, move, page or remove windows through DragScaleViewHelper and DialogBeanListManager.
 * Strokes drawn in those windows go back out through the draw-point listener and are sent to the
 * server, written to ShapeCache, or both, as shapeCacheType selects. Paging, clearing and drawing
 * calls need initWB to have connected first, because boardProtoConnect stays null until then.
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
import com.tortavo.classboardsdk.bean.DialogBean;
import com.tortavo.classboardsdk.bean.WBSize;
import com.tortavo.classboardsdk.cache.ShapeCache;
import com.tortavo.classboardsdk.format.DataFormToJsonUtils;
import com.tortavo.classboardsdk.format.DataFormatToModeUtils;
import com.tortavo.classboardsdk.format.JsonUtils;
import com.tortavo.classboardsdk.http.HttpReqUtils;
import com.tortavo.classboardsdk.inter.MyOnViewClickListener;
import com.tortavo.classboardsdk.utils.LineWidthUtils;
import com.tortavo.classboardsdk.utils.Utils;
import com.tortavo.classcommonlib.api.CommonApiUtils;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.lines.LinesManager;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.menu.Menu;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.utils.VersionUtils;
import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.doodle.module.TextInfo;
import com.tortavo.classwhiteboardview.event.MyEvent;
import com.tortavo.classwhiteboardview.whiteboard.WhiteBoardView;
import com.tortavo.classwhiteboardview.whiteboard.core.AddWhitePageListener;
import com.tortavo.classwhiteboardview.whiteboard.core.DocPage;
import com.tortavo.classwhiteboardview.whiteboard.core.DragAnimatorListener;
import com.tortavo.classwhiteboardview.whiteboard.core.DragChildViewInter;
import com.tortavo.classwhiteboardview.whiteboard.core.DragFrameListener;
import com.tortavo.classwhiteboardview.whiteboard.core.DrawDataListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerSelectListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.core.WebViewJsListener;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;
import com.tortavo.classwhiteboardview.whiteboard.dragsale.DragScaleViewHelper;
import com.tortavo.classwhiteboardview.whiteboard.module.DocumentModule;
import com.tortavo.classwhiteboardview.whiteboard.multimediawindow.mediaplay.MediaPlayView;
import com.tortavo.classwhiteboardview.whiteboard.multimediawindow.webview.WebViewBoardView;

import boardproto.BoardDrawMessages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Windows are keyed by document ID, and "0000" is the main board. Document descriptions must
 * arrive (addDoc or onAddBoard) before a window can be shown for them, because
 * addDialogWinForRemote returns early when no description is stored.
 */
public class StuClassBoardSDKView extends RelativeLayout {

    /**
     * Callbacks to the host. connectResult on the main thread reports entry success or failure,
     * and onClick comes from the click overlay and from views passed to listenerVieClick.
     */
    public interface OnKooClassBoardSDKListener {
        void onEnterKooClassSuccess();
        void onEnterKooClassError(String code, String describe);
        void onWBInited();
        void onClick();
        void onWbSize(float w, float h, int x, int y);
    }

    /**
     * Bound to the main looper. Protocol callbacks and HTTP results go through it before they
     * touch views, and postDelayed on it applies delayTime.
     */
    private Handler mainHandle = new Handler(Looper.getMainLooper());

    /**
     * Shown only when updateForClickView finds the student may neither draw nor click (state 1004
     * with clicks off), or when setDisable forces it. While shown, its clicks are passed to the
     * host listener.
     */
    private RelativeLayout forClickll;                      //点击事件透明
    private AppCompatButton pptClickBtn;                    //ppt可点击标识
    private Menu menuView;                                  //控制UI
    /**
     * Parent of every document window. DragScaleViewHelper adds children here, and setCenterW and
     * setWbSize resize it.
     */
    private RelativeLayout dialogView;                      //动态窗口加载区域
    private OnKooClassBoardSDKListener onKooClassBoardSDKListener;

    private DragScaleViewHelper dragScaleViewHelper;        //拖动辅助类

    private BoardProtoConnect boardProtoConnect;            //板书连接，业务接口
    /**
     * Holds each created window under its document ID. Remote messages use it to look up the view
     * to page or draw on, and menu actions use it to apply changes to all views at once.
     */
    private DialogBeanListManager dialogBeanListManager = new DialogBeanListManager(); //组件管理类
    /**
     * Document descriptions keyed by document ID, filled by addDoc and onAddBoard. cleanData
     * replaces it with a new empty instance.
     */
    private DocumentModuleListManager documentModuleListManager = new DocumentModuleListManager();

    /**
     * Applied to each new view by setCurStatus, so windows opened later start with the colour last
     * picked in the menu.
     */
    private int curColor = Color.RED;                       //当前笔的颜色
    /**
     * Holds one of the state codes 1001, 1002, 1004 or 1005. The menu and the two permission calls
     * (WbNotifyUserClickRq, WbNotifyUserInteractiveRq) change it, setCurStatus copies it into new
     * views, and updateForClickView reads it.
     */
    private int curCanDrawType = 1004;                      //学生当前涂鸦状态
    private Line curLine;

    /**
     * Local clock minus server clock, in ms, as estimated from heartbeats. 0 means no heartbeat
     * has been seen yet.
     */
    private Long timeDiff = 0L;
    /**
     * Extra ms added to the delay by setFrameTime.
     */
    private Long bufferTime = 0L;
    /**
     * The laser-pen point drawn most recently, kept so cleanLasePen can redraw it at 0,0 and then
     * drop it.
     */
    private PointInfo lastLaserPen;
    private boolean pptClickEnanle = true;
    /**
     * Delay in ms that most remote page, clear, click and show messages wait before they reach the
     * views.
     */
    public int delayTime = 0;
    /**
     * Count of onDrawShape runnables posted but not yet run. Each post adds one and each run
     * subtracts one.
     */
    private int delayCount = 0;

    /**
     * The delay shared by every shape in the current burst. It is captured from delayTime only
     * when delayCount is zero.
     */
    private long fixedDelayTime = 0;

    /**
     * When false, miniWindowShowTop does nothing.
     */
    private boolean isSupportMiniDialog = true;
    private String roomId;

    /**
     * 1 caches strokes locally, 2 sends them to the server, 3 does both; isCacheLocal and
     * isCacheServer test it. With any other value neither path runs, though drawText still sends.
     */
    private int shapeCacheType = 2;
    private ShapeCache shapeCache;

    /**
     * Page target for addWhitePage, prePage, nexPage and clearShape. onShowBoardPage and
     * onPageToXBC update it at once, before their delayed view updates run.
     */
    private String curDocId = "0000";
    private String curPageId = "0001";

    public String userId;
    private String userName;

    /**
     * Created only when the server-list request in initWB succeeds. enterKooLiveClass and
     * reconnects (onGetNewAddress) read lines from it.
     */
    public LinesManager linesManager;

    /**
     * Works at any time after construction, because initView has already created shapeCache.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
        shapeCache.setRoomId(roomId);
    }

    public void setShapeCacheType(int shapeCacheType) {
        this.shapeCacheType = shapeCacheType;
    }

    public void setSupportMiniDialog(boolean supportMiniDialog) {
        isSupportMiniDialog = supportMiniDialog;
    }

    /**
     * Boxed Long. Only setFrameTime reads it.
     */
    public void setBufferTime(Long bufferTime) {
        this.bufferTime = bufferTime;
    }

    // 设置延迟时间
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Returns the int field widened to long.
     */
    public long getDelayTime() {
        return delayTime;
    }

    // 根据当前帧的时间戳，动态设置延迟时间
    public void setFrameTime(long frameTime) {
        // Shifts the frame timestamp into local time and adds buffer plus 500 ms. For example,
        // frameTime 10000, timeDiff 9000 and bufferTime 300 give 10000 - 9000 + 300 + 500 = 1800
        // ms. A negative result leaves posts without delay, since Handler treats a negative delay
        // as zero.
        long diffTs = frameTime - timeDiff + bufferTime + 500; // 多延迟500ms
        // The sum above is computed first and then replaced, so a zero frame time waits bufferTime
        // alone. bufferTime 300 gives a 300 ms delay.
        if (frameTime == 0) {
            diffTs = bufferTime; // 帧时间为0时只按缓冲时间延迟
        }
        KLog.d("test video ts diff = " + diffTs+ " bufferTime=" + bufferTime);
        // Narrowed to int. Messages posted after this wait the new delay, but onDrawShape keeps
        // the delay of a burst already under way.
        setDelayTime((int) diffTs);
    }



    /**
     * Each of the three constructors runs initView, so code creation and XML inflation give the
     * same children and listeners.
     */
    public StuClassBoardSDKView(Context context) {
        super(context);
        initView(context);
    }

    public StuClassBoardSDKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StuClassBoardSDKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Stores the width and resizes the dialog region at once, through updateDialogView.
     */
    public void setCenterW(int centerWidth) {
        this.centerW = centerWidth;
        updateDialogView();
    }

    /**
     * Sets the dialog region to the given width and height in pixels. Other children keep their
     * size.
     */
    public void setWbSize(WBSize wbSize) {
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = wbSize.getW();
        layoutParams.height = wbSize.getH();
        dialogView.setLayoutParams(layoutParams);
    }

    /**
     * Inflates the layout into this view, creates ShapeCache, then finds the child views.
     * initEvent and setBoardParams run last because both use menuView and forClickll, which are
     * found only just before. The drag and animator callbacks set here do nothing.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.stu_view_kooclasss_board, this);
        shapeCache = new ShapeCache(context);
        forClickll = findViewById(R.id.forClickll);
        pptClickBtn = (AppCompatButton) findViewById(R.id.clickPPTBtn);
        pptClickBtn.setSelected(pptClickEnanle);
        menuView = (Menu) findViewById(R.id.menu);
        dialogView = (RelativeLayout) findViewById(R.id.dialog_view);
        // Window positions and sizes passed to this helper elsewhere in the class use 0,0,1,1 for
        // a window that fills the dialog region.
        dragScaleViewHelper = new DragScaleViewHelper(getContext(), dialogView);

        dragScaleViewHelper.setSpeed(0.9f);
        dragScaleViewHelper.setDragFrameListener(new DragFrameListener() {
            @Override
            public void dragMovingStart(final String fileId, double xPosition, double yPosition, double wPosition, double hPosition) {

            }

            @Override
            public void dragMoving(final String fileId, double xPosition, double yPosition, double wPosition, double hPosition) {

            }

            @Override
            public void dragMoveEnd(final String fileId, double xPosition, double yPosition, double wPosition, double hPosition) {


            }
        });
        dragScaleViewHelper.setAnimatorListener(new DragAnimatorListener() {
            @Override
            public void onAnimatorEnd(final String fileId, boolean isWide) {
            }
        });


        // Wires the overlay click and the menu actions.
        initEvent();
        // Selects the pen button and default colour index 4 in the menu.
        setBoardParams();
    }

    /**
     * Needed before connecting, because connectResult calls this listener without a null check.
     */
    public void setOnKooClassBoardSDKListener(OnKooClassBoardSDKListener l) {
        this.onKooClassBoardSDKListener = l;
    }

    /**
     * Asks the server for the stored shapes of one page. The answer comes back in onPageShapesRs,
     * and only after enterKooLiveClass has created boardProtoConnect.
     */
    private void requestPageShappe(String docId, String pageId) {
        boardProtoConnect.pageShapesRq(docId, pageId);
    }

    /**
     * Sets the static roomtype used by DataFormatToModeUtils, so it applies to every instance.
     * Then it requests the server list through the proxy. On success the lines feed a new
     * LinesManager and the class is entered. On failure a toast is posted to the main thread and
     * the call is not retried.
     */
    public void initWB(final QXCClassBoardParams params) {
        DataFormatToModeUtils.roomtype = params.roomtype;
        CommonApiUtils.reqRoomServerList(params.proxy, new CommonApiUtils.ApiUtilsListener() {

            @Override
            public void onSuccess(Object data) {
                linesManager = new LinesManager();
                // The success payload is cast to List<Line> without a check.
                linesManager.setLineList((List<Line>) data);
                enterKooLiveClass(params);
            }

            @Override
            public void onError(int code, String message) {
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
     * Takes the current server line, reads the user ID from the token in params, builds the
     * connection with fixed source, type and slave settings, registers the protocol listener and
     * connects. Results arrive later through connectResult.
     */
    public void enterKooLiveClass(final QXCClassBoardParams params) {
        curLine = linesManager.getSerLine();
        userId = TokenParse.getUserId(params.params);

        boardProtoConnect = BoardProtoConnectBuilder.newBuilder()
                .ip(curLine.getIp())
                .port(curLine.getPort())
                .devType("android|" + VersionUtils.getPackageName(getContext()))
                .name(params.name)
                .params(params.params)
                .slave(false)
                .srcType(3)
                .type(0)
                .userId(0L)
                .build();
        // PublicData fields are static, so entering from a second instance overwrites these
        // values.
        PublicData.USER_ID = userId;
        PublicData.USER_NAME = params.name;
        PublicData.USER_TYPE = 0;
        this.userName = params.name;

        boardProtoConnect.setOnBoardProtoMsgListener(new OnBoardProtoMsgListener() {
            @Override
            public void connectResult(final long result, long clientId, final String errorMsg) {

                // Result 0 means success. Any other value goes to the host as a decimal string
                // along with the error message.
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        String msg = "ProtoConnectClient connectResult:" + result + " " + clientId + " " + errorMsg;

                        if (result == 0) {
                            //成功
                            onKooClassBoardSDKListener.onEnterKooClassSuccess();
                        } else {
                            onKooClassBoardSDKListener.onEnterKooClassError(result + "", errorMsg);
                        }
                        KLog.d(msg);
                    }
                });
            }

            @Override
            public void soureOpRs(long result) {
                KLog.d("soureOpRs :" + result);
            }

            @Override
            public void userInNotify(long clientId, int userType, String name) {
                String msg = "userInNotify userType:" + clientId + " userType:" + userType + " userName:" + name;
                KLog.d(msg);
            }

            @Override
            public void userOutNotify(long clientId) {
                String msg = "userOutNotify:" + clientId;
                KLog.d(msg);
            }

            @Override
            public void slaveCountRs(long slaveCount) {
                String msg = "slaveCountRs:" + slaveCount;
                KLog.d(msg);
            }

            @Override
            public void addDoc(String docID, String pageCount, String bkFile, String isDynamic, String strAllFilename, String strMime, String pptShowServer, String wideImg) {
                DocumentModule documentModule = new DocumentModule();
                documentModule.setBKFile(bkFile);
                documentModule.setDocID(docID);
                documentModule.setPageCount("" + pageCount);
                documentModule.setDocType(isDynamic);
                documentModuleListManager.add(documentModule);
            }

            @Override
            public void delDoc(String docID) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        documentModuleListManager.del(docID);
                        delDialogWinForRemote(docID);
                    }
                });
            }

            @Override
            public void docMove(final String docID, final double posx, final double posy, final double wScale, final double hScale) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        moveDialogwinForRemote(docID, posx, posy, wScale, hScale);
                    }
                });
            }

            @Override
            public void docShowRs(String docID, long result) {
            }

            @Override
            public void wbPageAddRs(String docID, long result) {
            }

            @Override
            public void onShowBoardPage(final String booadId, final String pageId) {
                String msg = "onShowBoardPage docId:" + booadId + " pageId:" + pageId;
                KLog.d(msg);
                curDocId = booadId;
                curPageId = pageId;
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        DocPage docPageView = dialogBeanListManager.getDocPageView(booadId);
                        if (docPageView == null) {
                            return;
                        }
                        docPageView.showPage(booadId, pageId);
                    }
                });
            }

            @Override
            public void onAddBoard(final String boardId, final int pageCount) {
                String msg = "onAddBoard docId:" + boardId + " pageCount:" + pageCount;
                KLog.d(msg);
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        DocumentModule ddsDocModule = new DocumentModule();
                        ddsDocModule.setBKFile("");
                        ddsDocModule.setDocID(boardId);
                        ddsDocModule.setPageCount("" + pageCount);
                        ddsDocModule.setDocType("doc");
                        ddsDocModule.setWhiteBoard(true);
                        documentModuleListManager.add(ddsDocModule);
                        addDialogWinForRemote(boardId, "0001", 0, 0, 0, 1, 1, 2);
                    }
                });

            }

            @Override
            public void onPageToXRs(String docID, String pageID, int result) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            @Override
            public void onPageToXBC(final String booadId, final String pageId, String pageNotes) {
                curDocId = booadId;
                curPageId = pageId;
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DocPage docPageView = dialogBeanListManager.getDocPageView(booadId);
                        DialogBean dialogBean = dialogBeanListManager.get(booadId);
                        if (dialogBean == null) {
                            return;
                        }
                        Object object = dialogBean.getObject();
                        if (object instanceof WebViewBoardView) {
                            WebViewBoardView web = (WebViewBoardView) object;
                            if (web.isGoPage) {
                                KLog.d("test to page ... initGoPage = " + pageId);
                                web.initGoPage = pageId;
                            } else {
                                KLog.d("test to page ... onPageToXBC = " + pageId);
                                docPageView.showPage(booadId, pageId);
                            }
                        } else {
                            docPageView.showPage(booadId, pageId);
                        }
                    }
                }, delayTime);

            }

            @Override
            public void onAddWBPageBC(final String booadId) {
                String msg = "onAddWBPageBC docId:" + booadId;
                KLog.d(msg);
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WhiteBoardView whiteBoardView = (WhiteBoardView) dialogBeanListManager.getView(booadId);
                        if (whiteBoardView == null) {
                            return;
                        }
                        whiteBoardView.addWhitePage(new AddWhitePageListener() {
                            @Override
                            public void whiteTotalPage(int total) {
                            }
                        });
                    }
                }, delayTime);
            }

            @Override
            public void onPageClearRs(String docID, String pageID, int result) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == 0) {
                            Toast.makeText(getContext(), "清屏成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "清屏失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onPageClearBC(final String docId, final String pageId) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(docId);
                        if (drawDataListener != null) {
                            drawDataListener.deleteForPageId(docId, pageId);
                        }
                    }
                }, delayTime);

            }

            @Override
            public void onDrawShape(final String booadId, final String pageId, final int shapeType, final String shapeData) {
                if (delayCount == 0) {
                    fixedDelayTime = delayTime + 0;
                }
                delayCount++;
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        delayCount--;
                        KLog.d("test-shape onDrawShape:" + pageId);
                        // The type is read again from the JSON and hides the parameter inside the
                        // runnable. The log line after the post still prints the parameter.
                        int shapeType = JsonUtils.getShapeTypeBy(shapeData);
                        //没找到对应的view
                        DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(booadId);
                        if (drawDataListener == null) {
                            return;
                        }
                        // Codes 13, 101, 102, 11 and 12 are streaming updates to a shape, each
                        // with its own parser. Any other code is treated as a whole shape.
                        switch (shapeType) {
                            case 13:       //激光笔
                                PointInfo pointInfo = DataFormatToModeUtils.toLaserPenMode(shapeData);
                                pointInfo.setDocId(booadId);
                                pointInfo.setPagerId(pageId);
                                drawDataListener.showLaserPen(pointInfo);
                                // Kept so cleanLasePen can later redraw this point at 0,0.
                                lastLaserPen = pointInfo;
                                break;
                            case 101:         //move
                                PostPointInfo moveModule = DataFormatToModeUtils.toMoveMode(shapeData);
                                moveModule.setDocId(booadId);
                                moveModule.setPagerId(pageId);
                                drawDataListener.moveAndScaleItem(moveModule);
                                break;
                            case 102://scale
                                PostPointInfo scaleMode = DataFormatToModeUtils.toScaleMode(shapeData);
                                scaleMode.setDocId(booadId);
                                scaleMode.setPagerId(pageId);
                                drawDataListener.moveAndScaleItem(scaleMode);
                                break;
                            case 11:
                            case 12: //绘制中的点
                                PostPointInfo dwawMode = DataFormatToModeUtils.toDwawMode(shapeData);
                                dwawMode.setDocId(booadId);
                                dwawMode.setPagerId(pageId);
                                drawDataListener.updatePoint(dwawMode);
                                break;
                            default:
                                // A null parse result drops the message. Otherwise the shape is
                                // added with false, where onPageShapesRs passes true.
                                BaseLineInfo baseLineInfo = DataFormatToModeUtils.convertJsonToModule(shapeData);
                                if (baseLineInfo == null) {
                                    return;
                                }
                                baseLineInfo.setDocId(booadId);
                                baseLineInfo.setPageid(pageId);
                                drawDataListener.addItem(baseLineInfo, false);
                                break;
                        }
                    }
                }, fixedDelayTime);
                String msg = "onDrawShape docId:" + booadId + " pageId:" + pageId + " shapeType:" + shapeType;
                KLog.d(msg);
            }

            @Override
            public void onPageShapesRs(final String booadId, final String pageId, final String pageNotes) {
                KLog.d("test-shape onPageShapesRs:" + pageId + " shapeData:" + pageNotes);
                List<BaseLineInfo> baseLineInfoList= DataFormatToModeUtils.toModeBaseShapeList(pageNotes);
                List<BaseLineInfo> baseLineInfoList1 = shapeCache.loadDataByDocPageId(booadId, pageId);
                if (baseLineInfoList1 != null && baseLineInfoList != null) {
                    baseLineInfoList.addAll(baseLineInfoList1);
                } else if (baseLineInfoList1 != null && baseLineInfoList == null) {
                    baseLineInfoList = baseLineInfoList1;
                }

                if (baseLineInfoList == null) {
                    return;
                }
                final List<BaseLineInfo> shapeList = baseLineInfoList;
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        // Null entries are skipped. Every entry looks up the same document, so a
                        // missing view ends the loop on its first non-null shape and nothing is
                        // added.
                        for (BaseLineInfo baseLineInfo: shapeList) {
                            if (baseLineInfo == null) {
                                continue;
                            }
                            baseLineInfo.setDocId(booadId);
                            baseLineInfo.setPageid(pageId);
                            DrawDataListener drawView = dialogBeanListManager.getDrawView(booadId);
                            if (drawView == null) {
                                return;
                            }
                            drawView.addItem(baseLineInfo,true);
                        }


                    }
                });
            }

            @Override
            public void onError(Exception excepetion) {
                String msg = "onError:" + excepetion.getMessage();
                KLog.d(msg);
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        cleanData();
                    }
                });
            }

            @Override
            public IPPort onGetNewAddress() {
                Line serLine = linesManager.getNextLine();
                IPPort ipPort = new IPPort(serLine.getIp(), serLine.getPort());
                return ipPort;
            }

            @Override
            public void heartBeat(final long currentTime) {

                if (timeDiff == 0) {
                    timeDiff = System.currentTimeMillis() - currentTime;
                } else {
                    long newTimeDiff = System.currentTimeMillis() - currentTime;
                    timeDiff = timeDiff < newTimeDiff ? timeDiff : newTimeDiff;
                }
            }

            @Override
            public void pptClickNotify(final String docId, final String pageId, final double x, final double y) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogBean dialogBean = dialogBeanListManager.get(docId);
                        if (dialogBean == null || !(dialogBean.getObject() instanceof WebViewBoardView)) {
                            return;
                        }
                        WebViewBoardView webviewView = (WebViewBoardView) dialogBean.getObject();
                        webviewView.uiTellJsClickDom(x, y);
                    }
                }, delayTime);

            }

            @Override
            public void docShowBC(final String currentDocId, final String focusPageId, final double noteScale, final double pos_x, final double pos_y, final double wScale, final double hScale, final int visibility) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (visibility == 1) {
                            delDialogWinForRemote(currentDocId);
                        } else {
                            addDialogWinForRemote(currentDocId, focusPageId, noteScale, pos_x, pos_y, wScale, hScale, visibility);
                        }
                    }
                }, delayTime);

            }

            @Override
            public void docFullScreenRs(String booadId, long result) {
            }

            @Override
            public void docFullScreenBC(final String booadId, final String pageId, final double winId, final double x, final double y, final double w, final double h, final int isFullScreen) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFullScreen == 1) {
                            moveDialogwinForRemote(booadId, 0, 0, 1, 1);
                        } else {
                            moveDialogwinForRemote(booadId, x, y, w, h);
                        }
                    }
                });
            }

            @Override
            public void docsShowList(final List<BoardDrawMessages.DocShowList.DocShowItem> docShowItemList) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BoardDrawMessages.DocShowList.DocShowItem docShowItem : docShowItemList) {
                            addDialogWinForRemote(docShowItem.getDocId(), docShowItem.getPageId(), docShowItem.getPos(), docShowItem.getX(), docShowItem.getY(), docShowItem.getW(), docShowItem.getH(), 1);
                        }
                    }
                });

            }

            @Override
            public void curTabWindowDoc(final String booadId) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moveDialogwinForRemote(booadId, 0, 0, 1, 1);
                        dragScaleViewHelper.bringChildToFront(booadId);
                    }
                }, 1000);
            }

            @Override
            public void staticDocScrollPage(final String booadId, final double current) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DocPage docPageView = dialogBeanListManager.getDocPageView(booadId);
                        if (docPageView != null) {
                            docPageView.showPage(booadId, (float) current);
                        }

                    }
                }, delayTime);
            }

            @Override
            public void wbBackgroudSet(final String booadId, final String imgName) {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        String tagName = imgName.replace(".png", "");
                        Log.d("wbBackgroudSet", tagName);
                        Object boardView = dialogBeanListManager.getView(booadId);
                        if (!(boardView instanceof WhiteBoardView)) {
                            return;
                        }
                        WhiteBoardView whiteBoardView = (WhiteBoardView) boardView;
                        if (tagName == null || tagName.equals("")) {
                            whiteBoardView.setWhiteBoardBackTag("");
                        } else {
                            whiteBoardView.setWhiteBoardBackTag(tagName);
                        }

                    }
                });
            }

            @Override
            public void miniWindowShowTop(final String booadId) {
                // Checked before posting, so a disabled setting posts nothing.
                if (!isSupportMiniDialog) {
                    return;
                }
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        dragScaleViewHelper.bringChildToFront(booadId);
                    }
                });
            }

            @Override
            public void webPlayStep(final String booadId, final String pageId, final String step, final boolean autoGotoStep) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if ("0".equals(step)) {
                                return;
                            }
                            WebViewBoardView webView = (WebViewBoardView) dialogBeanListManager.getView(booadId);
                            if (webView.isLoading()) {
                                webView.initPage = pageId;
                                webView.initStep = autoGotoStep ? Integer.parseInt(step) : 1;
                            } else {
                                // getPageId() counts from zero, so one is added before it is
                                // turned into a page ID for the comparison.
                                String currentPageId = ToolUtils.getPageId(webView.getPageId() + 1);
                                if (pageId.equals(currentPageId)) {
                                    if (autoGotoStep) {
                                        webView.gotoStep(Integer.parseInt(step));
                                    } else {
                                        webView.gotoStep(1);
                                    }
                                } else {
                                    webView.initPage = pageId;
                                    webView.initStep = autoGotoStep ? Integer.parseInt(step) : 1;
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, delayTime);
            }
        });
        // Starts the connection. connectResult and the other callbacks report from here on.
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
     * Also runs from initView. It selects the pen tool and colour index 4 in the menu.
     */
    public void setBoardParams() {
        menuView.setPenBtnSelected(true);
        menuView.setPaintDefaultColor(4);
    }

    /**
     * A draw of 0 is moved to 1. Any other value from Utils.getRandom is passed to the menu
     * unchanged.
     */
    public void randomPenColor() {
        int color = Utils.getRandom(1, 8);
        color = color == 0 ? 1 : color;
        menuView.setPaintDefaultColor(color);
    }

    /**
     * Lets the host hear clicks on a child view that it supplies itself.
     */
    public void listenerVieClick(DragChildViewInter dragChildViewInter) {
        dragChildViewInter.setViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick() {
                if (onKooClassBoardSDKListener != null) {
                    onKooClassBoardSDKListener.onClick();
                }
            }
        });
    }


    /**
     * The overlay forwards clicks to the host. Each menu action applies its change to every open
     * window through dialogBeanListManager, updates the fields that setCurStatus copies into later
     * windows, and clears current selections through MyEvent.
     */
    private void initEvent() {
        forClickll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onKooClassBoardSDKListener != null) {
                    onKooClassBoardSDKListener.onClick();
                }
            }
        });


        menuView.setMenuListener(new Menu.MenuListener() {
            @Override
            public void onDragBtnCilck(boolean isDragable) {
                // Drag mode sets state 1002, and leaving it sets 1001.
                dialogBeanListManager.setWBEditState(isDragable);
                if (isDragable) {
                    curCanDrawType = 1002;
                } else {
                    curCanDrawType = 1001;
                }
                MyEvent.cancelAllSelect();

            }

            @Override
            public void onColorBtnClick(boolean isInEditMode) {
                dialogBeanListManager.setDrawType(DrawType.HAND_WRITE);
                curCanDrawType = 1001;
                MyEvent.cancelAllSelect();

            }

            @Override
            public void onThickness(int thickness) {
                dialogBeanListManager.setLineWidth(LineWidthUtils.convertWidthByIndex(thickness));
                MyEvent.cancelAllSelect();

            }

            @Override
            public void onColorChoose(int color) {
                curColor = color;
                dialogBeanListManager.setLineColor(color);
                MyEvent.cancelAllSelect();

            }

            @Override
            public void onDeleBtnClick() {
                // Each deleted shape is also removed from ShapeCache. The JSON built for it is not
                // used further.
                dialogBeanListManager.deleSelectPaint(new DialogBeanListManager.OnDelectPaintListener() {
                    @Override
                    public void onDelectedPaint(BaseLineInfo deleModule) {
                        DataFormToJsonUtils.convertDelModuleToJson(deleModule);
                        shapeCache.delDraw(deleModule, new ShapeCache.OnDelListener() {
                            @Override
                            public void onDelComplete() {

                            }
                        });
                    }
                });
            }

            @Override
            public void onTextBtnClick() {

            }
        });

    }

    /**
     * The view must implement DocPage, DragChildViewInter and DrawDataListener, because the casts
     * below throw otherwise. A web view also gets a JS listener that forwards step changes and
     * clicks to the server and settles pending navigation in turnPage. Every view requests a
     * page's shapes the first time it shows that page, reports clicks and drawing to
     * myOnViewClickListener, and sends local strokes to the server or cache.
     */
    private void initWBEvent(final Object view) {
        if (view instanceof WebViewBoardView) {
            final WebViewBoardView webViewBoardView = (WebViewBoardView) view;
            webViewBoardView.setWebViewJsListener(new WebViewJsListener() {

                @Override
                public void presentationStateStart() {
                }

                @Override
                public void presentationStateStopped() {
                }

                @Override
                public void presentationStateSuspect() {
                }

                @Override
                public void playbackComplete() {
                }

                @Override
                public void stepChange(String fileId, String pageId, int curStep) {
                    // Sends the new step as a decimal string.
                    boardProtoConnect.pptPlayStep(fileId, pageId, curStep + "");
                }


                @Override
                public void dom_cordinate_of_click(String pageId, String dom, double cordinate_x, double cordinate_y) {
                    boardProtoConnect.pptClickNotify(pageId, dom, cordinate_x, cordinate_y);
                }

                @Override
                public void curSlideIndex(int page_index, int page_total) {
                }

                @Override
                public void getPptFrameSize(int page_width, int page_height) {
                }

                @Override
                public void getPptviewSize(int page_width, int page_height) {
                }

                // On the main thread, ends first navigation (isGoPage false) and turns the
                // zero-based index into a page ID. A pending initGoPage that differs from the page
                // reached is shown and cleared. Otherwise, when the page reached is initPage, the
                // stored step is applied and both stored values are cleared. For example, with
                // initGoPage P5 and arrival at P1, P5 is shown; when P5 then arrives, initGoPage
                // is empty, so only initPage is checked.
                @Override
                public void turnPage(int page_index) {
                    mainHandle.post(new Runnable() {
                        @Override
                        public void run() {
                            webViewBoardView.isGoPage = false;
                            String pageId = ToolUtils.getPageId(page_index + 1);
                            webViewBoardView.removeShowPageTime();
                            KLog.d("test to page ... turnPage = " + pageId);
                            if (!"".equals(webViewBoardView.initGoPage) && !pageId.equals(webViewBoardView.initGoPage)) {
                                KLog.d("test to page ... turnPage showpage= " + webViewBoardView.initGoPage);
                                webViewBoardView.showPage(webViewBoardView.getDocid(), webViewBoardView.initGoPage);
                                webViewBoardView.initGoPage = "";
                            } else if (pageId.equals(webViewBoardView.initPage)) {
                                KLog.d("test to page ... turnPage gotoStep= " + pageId);
                                webViewBoardView.gotoStep(webViewBoardView.initStep);
                                webViewBoardView.initStep = 0;
                                webViewBoardView.initPage = "";
                            }
                        }
                    });

                }
            });
        }
        ((DocPage) view).setOnPagerSelectListener(new OnPagerSelectListener() {
            @Override
            public void onPageSelect(String ddsId, String pageId) {
                DrawDataListener drawDataListener = (DrawDataListener) view;
                if (drawDataListener.isNeedGetPaint(ddsId, pageId)) {
                    drawDataListener.setGetPaintState(ddsId, pageId);
                    requestPageShappe(ddsId, pageId);
                }
            }

            @Override
            public void onScrollPageSelect(String ddsId,String pageID) {

            }
        });
        ((DragChildViewInter) view).setViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick() {
                KLog.d("OnViewClickListener");
                if (StuClassBoardSDKView.this.myOnViewClickListener != null) {
                    myOnViewClickListener.onClick(StuClassBoardSDKView.this);
                }
            }
        });
        ((DrawDataListener) view).setDrawPointListener(new DrawPointListener() {
            @Override
            public void rotatDegree(int angle) {

            }

            @Override
            public void drawPointStart(BaseLineInfo baseDrawModule) {
                if (StuClassBoardSDKView.this.myOnViewClickListener != null) {
                    myOnViewClickListener.onDrawing();
                }
                KLog.d("start ---shapeId:" + baseDrawModule.getId());
                baseDrawModule.setOperatorName(userName);
                String jsonData = DataFormToJsonUtils.convertModuleToJson(baseDrawModule);
                KLog.d("drawPointStart json:" + jsonData);
                int type = DataFormatToModeUtils.getIntTypeByDrawType(baseDrawModule.getType());
                if (type == -1) {
                    return;
                }
                // 1 本地保存， 2是server， 3两者都保存
                if (isCacheServer()) {
                    boardProtoConnect.sendShapeData(baseDrawModule.getDocId(), baseDrawModule.getPageid(), type, jsonData);
                }
                if (isCacheLocal()) {
                    shapeCache.startDraw(baseDrawModule);
                }
            }

            @Override
            public void drawPoint(PostPointInfo postPointInfo) {
                KLog.d("draw ---shapeId:" + postPointInfo.getId());
                String jsonData = DataFormToJsonUtils.toDrawIngJson(postPointInfo);

                if (isCacheServer()) {
                    boardProtoConnect.sendShapeData(postPointInfo.getDocId(), postPointInfo.getPagerId(), postPointInfo.getType(), jsonData);
                }

                if (isCacheLocal()) {
                    shapeCache.drawing(postPointInfo);
                }

            }

            @Override
            public void drawPointEnd(PostPointInfo postPointInfo) {
                KLog.d("start ---shapeId:" + postPointInfo.getId());
                String jsonData = DataFormToJsonUtils.toDrawEndJson(postPointInfo);
                KLog.d("drawPointEnd json:" + jsonData);

                if (isCacheServer()) {
                    boardProtoConnect.sendShapeData(postPointInfo.getDocId(), postPointInfo.getPagerId(), postPointInfo.getType(), jsonData);
                }
                if (isCacheLocal()) {
                    shapeCache.endDraw(postPointInfo);
                }
            }

            @Override
            public void moveAndScaling(PostPointInfo postPointInfo) {
                String jsonData = null;
                if (postPointInfo.getType() ==102) { //缩放
                    jsonData = DataFormToJsonUtils.toScaleJson(postPointInfo);
                    if (isCacheLocal()) {
                        shapeCache.scaleDraw(postPointInfo);
                    }

                } else if (postPointInfo.getType() ==101) { // 移动

                    jsonData = DataFormToJsonUtils.toMoveJson(postPointInfo);
                    if (isCacheLocal()) {
                        shapeCache.moveDraw(postPointInfo);
                    }

                }

                if (isCacheServer()) {
                    boardProtoConnect.sendShapeData(postPointInfo.getDocId(), postPointInfo.getPagerId(), postPointInfo.getType(), jsonData);
                }
            }

            @Override
            public void drawText(TextInfo baseTextModule) {

                String json = DataFormToJsonUtils.convertModuleToJson(baseTextModule);
                int type = DataFormatToModeUtils.getIntTypeByDrawType(baseTextModule.getType());
                if (type == -1) {
                    return;
                }
                boardProtoConnect.sendShapeData(baseTextModule.getDocId(), baseTextModule.getPageid(), type, json);
            }
        });
    }

    /**
     * Releases the windows and the connection. Both fields keep their objects afterwards.
     */
    public void destory() {
        if (dialogBeanListManager != null) {
            dialogBeanListManager.release();
        }
        if (boardProtoConnect != null) {
            boardProtoConnect.release();
        }
    }

    /**
     * Only sends the request. The window gets its page when onAddWBPageBC comes back.
     */
    public void addWhitePage() {
        boardProtoConnect.addWhitePage(curDocId);
    }

    /**
     * Null from JsonUtils.prePage means there is no page to move to, so nothing is sent. Nothing
     * changes locally here either: views turn pages only through the protocol callbacks.
     */
    public void prePage() {
        String pageId = JsonUtils.prePage(curPageId);
        if (pageId == null) {
            return;
        }
        boardProtoConnect.showPage(curDocId, pageId);
    }

    /**
     * Same as prePage, but asks JsonUtils.nextPage for the following page.
     */
    public void nexPage() {
        String pageId = JsonUtils.nextPage(curPageId);
        if (pageId == null) {
            return;
        }
        boardProtoConnect.showPage(curDocId, pageId);
    }

    /**
     * The result comes back as a toast through onPageClearRs, and the shapes are removed when
     * onPageClearBC arrives.
     */
    public void clearShape() {
        boardProtoConnect.pageClearRq(curDocId, curPageId);
    }

    /**
     * Tags "0", "1" and so on for media windows opened by addDialogWin. It grows by one for each
     * window.
     */
    private int tagIndex = 0;

    /**
     * Opens a media window at 0,0 with 0.4 by 0.4 of the region, fixed in place and without a top
     * bar. It is not added to dialogBeanListManager, so cleanData leaves it open.
     */
    public void addDialogWin() {
        final MediaPlayView playerView = createMediaPlay();
        String tag = "" + tagIndex;
        dragScaleViewHelper.addDragScaleWindow(playerView, tag, 0, 0, 0.4d, 0.4d);
        dragScaleViewHelper.isCanMove(tag, false);
        dragScaleViewHelper.hideTopLayout(tag);
        tagIndex++;
    }

    /**
     * Returns when no description is stored for the tag. An open window is only animated to the
     * new rectangle, and pageId and pos are ignored. Otherwise a new window is built: the main
     * board for "0000", then wide, static or animated documents as DocumentModule classifies them.
     * Each window is added to dialogBeanListManager before any HTTP request, so remote shapes can
     * find it while sizes load.
     */
    private void addDialogWinForRemote(final String tag, final String pageId, double pos, final double x, final double y, final double w, final double h, int view_type) {
        DocumentModule documentModule = documentModuleListManager.get(tag);
        if (documentModule == null) {
            return;
        }
        if (dialogBeanListManager.get(tag) != null) {
            dragScaleViewHelper.setViewChangeAnimator(tag, x, y, w, h);
        } else if ("0000".equals(tag)) { //主窗口
            final WhiteBoardView wb = createMainWB(tag);
            dragScaleViewHelper.addDragScaleWindow(wb, tag, x, y, w, h);
            dragScaleViewHelper.isCanMove(tag, false);
            dragScaleViewHelper.hideTopLayout(tag);
            dialogBeanListManager.add(new DialogBean(tag, wb));
            // Main board: default image size 900x1600, shows the page, requests its shapes once,
            // and sets background "bk1".
            wb.setImageTrueSize(900, 1600);
            wb.showPage(tag, pageId);
            if (wb.isNeedGetPaint(tag, pageId)) {
                requestPageShappe(tag, pageId);
            }
            wb.setWhiteBoardBackTag("bk1");
        } else if (documentModule.isWide()) {//宽屏白板
            final WhiteBoardView wb = createMainWB(tag);
            dragScaleViewHelper.addDragScaleWindow(wb, tag, x, y, w, h);
            dragScaleViewHelper.isCanMove(tag, false);
            dragScaleViewHelper.hideTopLayout(tag);
            dialogBeanListManager.add(new DialogBean(tag, wb));
            wb.setImageTrueSize(900, 1600);
            wb.setWhiteBoardBackTag("bk1");
            // Page sizes are fetched by HTTP and stored under the document ID with each key
            // appended. pageCount must be numeric text, or parseInt throws. After sizes arrive, or
            // after an error, the page is shown and its shapes requested 1500 ms later.
            HttpReqUtils.reqDocSize(tag, documentModule.getBKFile(), Integer.parseInt(documentModule.getPageCount()), new HttpReqUtils.OnHttpReqUtilsListener() {
                @Override
                public void onDocSize(Map<String, Point> sizeList) {
                    Map<String, DocumentModule.PageSize> myPageSize = new HashMap<>();
                    for (String key : sizeList.keySet()) {
                        Point point = sizeList.get(key);
                        DocumentModule.PageSize stuPageSize = documentModule.new PageSize(point.x, point.y);
                        myPageSize.put(tag + key, stuPageSize);
                    }
                    documentModule.setPageSizeMap(myPageSize);
                    mainHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wb.showPage(tag, pageId);
                            if (wb.isNeedGetPaint(tag, pageId)) {
                                requestPageShappe(tag, pageId);
                            }
                        }
                    }, 1500);
                }

                @Override
                public void onError() {
                    wb.setImageTrueSize(900, 1600);
                    mainHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wb.showPage(tag, pageId);
                            if (wb.isNeedGetPaint(tag, pageId)) {
                                requestPageShappe(tag, pageId);
                            }
                        }
                    }, 1500);
                }

                @Override
                public void onOneSize(int width, int height) {

                }
            });
        } else if (documentModule.isStatic()) {//静态文档

            final WhiteBoardView wb = createWB(tag);
            dragScaleViewHelper.addDragScaleWindow(wb, tag, x, y, w, h);
            dragScaleViewHelper.isCanMove(tag, false);
            dragScaleViewHelper.hideTopLayout(tag);
            dialogBeanListManager.add(new DialogBean(tag, wb));
            // Static documents use a bordered whiteboard. With a full size list the sizes are only
            // stored. On error the default size is used, page 0 is shown, and after 1000 ms the
            // view moves to pos. With one size for all pages, the view shows pos after 1000 ms and
            // again 1500 ms later, 2500 ms in all.
            HttpReqUtils.reqDocSize(tag, documentModule.getBKFile(), Integer.parseInt(documentModule.getPageCount()), new HttpReqUtils.OnHttpReqUtilsListener() {
                @Override
                public void onDocSize(Map<String, Point> sizeList) {
                    Map<String, DocumentModule.PageSize> myPageSize = new HashMap<>();
                    for (String key : sizeList.keySet()) {
                        Point point = sizeList.get(key);
                        DocumentModule.PageSize stuPageSize = documentModule.new PageSize(point.x, point.y);
                        myPageSize.put(tag + key, stuPageSize);
                    }
                    documentModule.setPageSizeMap(myPageSize);
                }

                @Override
                public void onError() {
                    wb.setImageTrueSize(900, 1600);
                    wb.showPage(tag, 0.0f);
                    mainHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wb.showPage(tag, (float) pos);
                        }
                    }, 1000);
                }

                @Override
                public void onOneSize(int width, int height) {
                    // Width and height are passed in swapped order.
                    wb.setImageTrueSize(height, width);
                    mainHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wb.showPage(tag, (float) pos);
                            mainHandle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    wb.showPage(tag, (float) pos);
                                }
                            }, 1500);
                        }
                    }, 1000);
                }
            });

        } else if (documentModule.isAnimation()) {//动态文档
            // The stored description's background file becomes the HTML entry point by text
            // replacement, which does nothing if it was already replaced. initWBEvent runs later,
            // from the web view's load callback.
            documentModule.setBKFile(documentModule.getBKFile().replace("xxxx.png", "index.html"));
            WebViewBoardView webViewBoardView = createAnimationWB(tag, pageId);
            dragScaleViewHelper.addDragScaleWindow(webViewBoardView, tag, x, y, w, h);
            webViewBoardView.setImageTrueSize(900, 1600);
            dragScaleViewHelper.isCanMove(tag, false);
            dragScaleViewHelper.hideTopLayout(tag);
            dialogBeanListManager.add(new DialogBean(tag, webViewBoardView));
        }

    }

    /**
     * Removes the window and its record. The document description stays; delDoc and cleanData
     * remove descriptions.
     */
    private void delDialogWinForRemote(final String tag) {
        dragScaleViewHelper.removeDragScaleWindow(tag);
        dialogBeanListManager.remove(tag);
    }

    private void moveDialogwinForRemote(String tag, double x, double y, double w, double h) {
        dragScaleViewHelper.setViewChangeAnimator(tag, x, y, w, h);
    }


    /**
     * Bordered whiteboard (view type 1). Menu state is applied before the document is loaded, and
     * events are wired so pages fetch shapes and strokes go out.
     */
    private WhiteBoardView createWB(final String tag) {

        DocumentModule documentModule = documentModuleListManager.get(tag);
        WhiteBoardView wb = new WhiteBoardView(getContext());
        wb.setViewType(1);
        setCurStatus(wb);
        wb.addDocument(documentModule);
        initWBEvent(wb);
        wb.isShowPageUpView(false);

        return wb;
    }

    /**
     * Main board: view type 0 with no border. Otherwise it is set up like createWB.
     */
    private WhiteBoardView createMainWB(final String tag) {

        DocumentModule documentModule = documentModuleListManager.get(tag);
        WhiteBoardView wb = new WhiteBoardView(getContext());
        wb.setViewType(0);
        wb.setNoBorder();
        setCurStatus(wb);
        wb.addDocument(documentModule);
        wb.isShowPageUpView(false);
        initWBEvent(wb);

        return wb;
    }

    /**
     * initWBEvent is deferred to the web view's callback. When loading finishes, and 100 ms later,
     * the page-select listener is replaced with one that only fetches shapes once per page, and
     * the first page is shown. For page "0001", isGoPage is cleared here, so onPageToXBC then
     * shows pages directly.
     */
    private WebViewBoardView createAnimationWB(final String tag, final String pageId) {

        DocumentModule documentModule = documentModuleListManager.get(tag);
        final WebViewBoardView webViewBoardView = new WebViewBoardView(getContext(), documentModule, new WebViewBoardView.OnWebViewLoadStateListener() {
            @Override
            public void callback(WebViewBoardView webView) {
                initWBEvent(webView);
            }

            @Override
            public void onFilished(final WebViewBoardView webView) {
                mainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.setOnPagerSelectListener(new OnPagerSelectListener() {
                            @Override
                            public void onPageSelect(String ddsId, String pageId) {
                                DrawDataListener drawDataListener = webView;
                                if (drawDataListener.isNeedGetPaint(ddsId, pageId)) {
                                    drawDataListener.setGetPaintState(ddsId, pageId);
                                    requestPageShappe(ddsId, pageId);
                                }
                            }

                            @Override
                            public void onScrollPageSelect(String ddsId,String pageID) {

                            }
                        });

                        KLog.d("test to page init showpage " + pageId);
                        webView.showPage(tag, pageId);

                        if ("0001".equals(pageId)) {
                            webView.isGoPage = false;
                        }
                    }
                }, 100);

            }
        });
        setCurStatus(webViewBoardView);
        webViewBoardView.isShowPageUpView(false);

        return webViewBoardView;
    }

    /**
     * Copies the hand-write mode, current colour and current state code into a new view, so it
     * matches windows that are already open.
     */
    private void setCurStatus(DrawDataListener drawDataListener) {
        drawDataListener.setDrawType(DrawType.HAND_WRITE);
        drawDataListener.setLineColor(curColor);
        drawDataListener.setStuState(curCanDrawType);
    }

    /**
     * Plays a fixed video address from position 0.
     */
    private MediaPlayView createMediaPlay() {

        MediaPlayView playerView = new MediaPlayView(this.getContext());
        playerView.setPlayeUrl("http://203.0.113.10:8070/presentation/data/video1.mp4");
        playerView.startPlay(0);
        return playerView;
    }


    /**
     * Allowing clicks sets state 1005, shows the button and enables clicks in every view.
     * Forbidding clicks leaves state 1001 as it is and does not touch the views' click state; any
     * other state becomes 1004 and clicks are disabled. For example, state 1001 with canClick
     * false keeps 1001, skips setCanClick and hides the overlay.
     */
    public void WbNotifyUserClickRq(boolean canClick) {
        boolean canNotInteractive = true;
        if (canClick) {
            pptClickEnanle = true;
            pptClickBtn.setVisibility(View.VISIBLE);
            curCanDrawType = 1005;
        } else {
            pptClickEnanle = false;
            pptClickBtn.setVisibility(View.GONE);
            if (curCanDrawType == 1001) {
                canNotInteractive = false;
            } else {
                curCanDrawType = 1004;
            }
        }
        pptClickBtn.setSelected(pptClickEnanle);

        if (canNotInteractive) {
            dialogBeanListManager.setCanClick(canClick);
        }
        updateForClickView();
    }

    /**
     * GONE frees the menu's layout space, unlike the INVISIBLE used in WbNotifyUserInteractiveRq.
     */
    public void isShowTools(boolean visible) {
        if (visible) {
            menuView.setVisibility(View.VISIBLE);
        } else {
            menuView.setVisibility(View.GONE);
        }
    }

    /**
     * Allowing drawing sets state 1001, shows the menu with the pen selected and leaves drag-edit
     * mode. Forbidding it hides the menu. If state 1005 (clicks allowed) is set it stays, and
     * clicks keep working. Any other state becomes 1004, and every feature in the views is
     * disabled.
     */
    public void WbNotifyUserInteractiveRq(boolean canInteractive) {
        if (canInteractive) {
            curCanDrawType = 1001;
            menuView.setVisibility(View.VISIBLE);
            menuView.setPenBtnSelected(true);
            dialogBeanListManager.setWBEditState(false);
        } else {
            menuView.setVisibility(View.INVISIBLE);
            if (curCanDrawType != 1005) {
                curCanDrawType = 1004;
                dialogBeanListManager.setCanNotAll();//所有功能不可用
            }
        }
        updateForClickView();
    }

    /**
     * Example: state 1004 with clicks off shows the overlay. State 1004 with clicks on, or any
     * other state, hides it.
     */
    private void updateForClickView() {
        if (curCanDrawType == 1004 && !pptClickEnanle) {
            forClickll.setVisibility(View.VISIBLE);
        } else {
            forClickll.setVisibility(View.GONE);
        }
    }

    /**
     * Forces the overlay on without changing state. The next permission call can hide it again.
     */
    public void setDisable() {
        forClickll.setVisibility(View.VISIBLE);
    }

    /**
     * Set by setCenterW and used only as the dialog region's width.
     */
    private int centerW;

    /**
     * Changes only the width. The height is left as the layout gives it.
     */
    private void updateDialogView() {
        LayoutParams layoutParams = (LayoutParams) dialogView.getLayoutParams();
        layoutParams.width = centerW;
        dialogView.setLayoutParams(layoutParams);
    }

    public void setMyOnViewClickListener(MyOnViewClickListener myOnViewClickListener) {
        this.myOnViewClickListener = myOnViewClickListener;
    }

    /**
     * Optional. Child views use it for clicks and for the start of drawing, and each use checks it
     * for null.
     */
    private MyOnViewClickListener myOnViewClickListener;

    /**
     * The line chosen on entry. Reconnects through onGetNewAddress do not change it.
     */
    public Line getLine() {
        return curLine;
    }

    /**
     * Closes the window of every stored description, then starts an empty description manager.
     * Windows without a description, such as media windows, stay open.
     */
    public void cleanData() {
        List<DocumentModule> documentModuleList = documentModuleListManager.getDocumentModuleList();
        for (DocumentModule docs : documentModuleList) {
            delDialogWinForRemote(docs.getDocID());
        }
        if (documentModuleListManager != null) {
            documentModuleListManager = new DocumentModuleListManager();
        }
    }

    /**
     * After delayTime, redraws the last laser-pen point at 0,0 in its document's view and then
     * forgets the point. With no point stored it does nothing.
     */
    public void cleanLasePen() {
        mainHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lastLaserPen == null) {
                    return;
                }
                lastLaserPen.x = 0;
                lastLaserPen.y = 0;
                DrawDataListener drawDataListener = dialogBeanListManager.getDrawView(lastLaserPen.getDocId());
                if (drawDataListener != null) {
                    drawDataListener.showLaserPen(lastLaserPen);
                }
                lastLaserPen = null;
            }
        }, delayTime);
    }

    public void pause() {

    }

    public void resume() {

    }

    public void stop() {

    }

    /**
     * Converts margintop from dp to pixels before setting it as the menu's top margin.
     */
    public void updateToolsView(int margintop) {
        LayoutParams layoutParams = (LayoutParams) menuView.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dp2px(getContext(), margintop);
        menuView.setLayoutParams(layoutParams);
    }

    /**
     * True for 2 and 3, so 3 both sends and caches.
     */
    private boolean isCacheServer() {
        return shapeCacheType == 2 || shapeCacheType == 3;
    }

    /**
     * True for 1 and 3.
     */
    private boolean isCacheLocal() {
        return shapeCacheType == 1 || shapeCacheType == 3;
    }
}
