/*
 * Shows a whiteboard during playback by driving the board SDK view with recorded events, and hosts
 * the drawing tool panel and a draggable pen box. `runWbData` routes each recorded item by kind to
 * document/page operations, page jumps or shape drawing. Shapes the SDK asks for through
 * `requestShape` come back through `renderShapeList`. There, shapes with no delay are drawn at
 * once and the rest go to `DelayListManager`, whose due batches are posted to `handler` and drawn
 * through `invokeShape`. `initData` must run before `setParams`, and `setParams` before
 * `setSupportCloudNote`, because each uses state the previous one creates. The tool panel appears
 * only while `isEnable` and `isNeedShowTool` are both true.
 */
package com.tortavo.xyandroidplayskd.view.wb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classboardsdk.CommonClassBoardSDKView;
import com.tortavo.classboardsdk.QXCClassBoardParams;
import com.tortavo.classboardsdk.cloudnote.CloudNote;
import com.tortavo.classboardsdk.utils.Utils;
import com.tortavo.classboardsdk.view.ScrollToolsView;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.ui.drag.DragRelativeLayout2;
import com.tortavo.classcommonlib.utils.AnimatorUtils;
import com.tortavo.classcommonlib.utils.ClickUtils;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.data.bean.PageBean;
import com.tortavo.xyandroidplayskd.data.bean.ShapeBean;
import com.tortavo.xyandroidplayskd.data.bean.WbInvokeBean;
import com.tortavo.xyandroidplayskd.data.bean.WbOpBean;
import com.tortavo.xyandroidplayskd.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * `wbToolsView`, `penShowIv` and `penBox` are bound in `initData`, not `initView`, so every method
 * that touches them depends on `initData` having run.
 */
public class QXCWhiteboardView extends BaseRelativeLayout {

    private CommonClassBoardSDKView boardSDKView;
    private ScrollToolsView wbToolsView;
    private AppCompatImageView penShowIv;
    private DragRelativeLayout2 penBox;
    private static final String TAG = "QXCWhiteboardViewTag";
    private boolean isEnable;
    private QXCClassBoardParams params;
    /**
     * When null, document and image URLs pass through unchanged; when set, it is used as a
     * directory prefix that local file names are appended to directly.
     */
    private String filePath = null;
    /**
     * Holds shapes whose delay is positive until its listener reports them due.
     */
    private DelayListManager delayListManager;
    /**
     * Bound to the looper of the thread that ran `initData`; delayed shape batches and the tool
     * scroll hint run on it.
     */
    private Handler handler;

    /**
     * In dp; it is both the height animated when the tool panel is shown or hidden and how far the
     * pen box may move above the top while the panel is hidden.
     */
    private int penHeight = 200;

    /**
     * In dp; used only to centre the pen box vertically in `reSetBoxView`.
     */
    private int penBoxHeight = 187;
    /**
     * Flipped only when the show/hide animation ends, so it describes the panel's settled state.
     */
    private boolean isPenShow = true;
    /**
     * Starts false, so the pen box stays hidden until `isMiniWindow(false)` is called, even if the
     * board is enabled.
     */
    private boolean isNeedShowTool = false;
    /**
     * Keyed by the timestamp string of msgType 1008 ops; entries are never removed here, so a
     * repeated timestamp is skipped for this view's lifetime.
     */
    private Map<String, String> addWBPageMap = new HashMap<>();
    /**
     * Set on the first call to `setScrollBottomTop`, so the scroll hint plays at most once.
     */
    private boolean isScrollBottomTop = false;

    public QXCWhiteboardView(Context context) {
        super(context);
    }

    public QXCWhiteboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QXCWhiteboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * `requestShape` and `onClick` are forwarded only when this is set.
     */
    private OnQXCWhiteboardViewListener onQXCWhiteboardViewListener;

    public void setFilePath(String filePath) {
        //最后补充/
        this.filePath = filePath;
        // Stored in its separator-terminated form so `getDocUrl` and `getShowImageUrl` can
        // concatenate file names onto it with no further check.
        this.filePath = UrlUtils.addLastSeparator(filePath);
    }

    public void setOnQXCWhiteboardViewListener(OnQXCWhiteboardViewListener onQXCWhiteboardViewListener) {
        this.onQXCWhiteboardViewListener = onQXCWhiteboardViewListener;
    }

    @Override
    protected void initView() {
        boardSDKView = bindViewId(R.id.commonclassboard_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_playback_qxcwhiteboard;
    }

    /**
     * The host answers `requestShape` by calling `renderShapeList` for the same docId and pageId;
     * `getTime` supplies the playback time the delay manager measures delays against.
     */
    public interface OnQXCWhiteboardViewListener {

        void requestShape(String docId, String pageId);

        int getTime();

        void onClick();
    }

    /**
     * Guards `showAndHidenPen` so taps during a running animation are ignored until
     * `onAnimationEnd` clears it.
     */
    private boolean isAniming = false;

    @Override
    protected void initData() {
        delayListManager = new DelayListManager();
        // `Looper.myLooper()` is the looper of the calling thread, so posted work runs on whatever
        // thread executed `initData`.
        handler = new Handler(Looper.myLooper());
        boardSDKView.setOnPlayDataCommonClassBoardSDKView(new CommonClassBoardSDKView.OnPlayDataCommonClassBoardSDKView() {
            @Override
            public void requestShape(String s, String s1) {
                if (onQXCWhiteboardViewListener != null) {
                    onQXCWhiteboardViewListener.requestShape(s, s1);
                }
            }
        });
        // Configures the SDK for recorded playback: no server paging, no extra delay, no page
        // controls, and no click or interactive notifications.
        boardSDKView.setWbVod(true);
        boardSDKView.setCanPageToServer(false);
        boardSDKView.setDelayTime(0);
        boardSDKView.setShowPageControl(false);
        boardSDKView.setCanPageToServer(false);
        boardSDKView.WbNotifyUserClickRq(false);
        boardSDKView.WbNotifyUserInteractiveRq(false);
        boardSDKView.setShowPageControl(false);
        boardSDKView.setCanPageToServer(false);
        // A no-op click listener; `updateWbEnable` later switches between this and null depending
        // on whether tools are active.
        boardSDKView.setOnClassBoradClickListener(new CommonClassBoardSDKView.onClassBoradClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Due batches are posted to `handler` so drawing runs on its thread; each item goes
        // through `invokeShape`, so page clears and type 1100 are handled for delayed items too.
        delayListManager.setOnDelayListListener(new DelayListManager.OnDelayListListener() {
            @Override
            public void onInvoke(List<WbInvokeBean> wbInvokeBeanList) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (WbInvokeBean wbInvokeBean : wbInvokeBeanList) {
                            invokeShape(wbInvokeBean.getShapeBean());
                        }
                    }
                });
            }

            @Override
            public int getTime() {
                // The delay manager compares queued delays against this value, which is read from
                // the host listener on each call.
                return onQXCWhiteboardViewListener.getTime();
            }
        });
        // The SDK resolves document image paths through `getShowImageUrl`, so a set `filePath`
        // redirects them to local files.
        boardSDKView.setOnGetLocalPathListener(new CommonClassBoardSDKView.OnGetLocalPathListener() {
            @Override
            public String getPathByDocId(String docId) {
                return getShowImageUrl(docId);
            }
        });
        wbToolsView = bindViewId(R.id.scrollToolsView);
        penShowIv = bindViewId(R.id.pen_show_iv);
        penBox = bindViewId(R.id.pen_box);

        // The pen button and the tool panel's own pen view both toggle the same show/hide
        // animation.
        new ClickUtils(penShowIv).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                showAndHidenPen();
            }
        });
        wbToolsView.setOnPenShowViewClick(new ScrollToolsView.OnPenShowViewClick() {
            @Override
            public void click() {
                showAndHidenPen();
            }
        });
        // Each tool-panel action is forwarded one to one to the board with the same argument.
        wbToolsView.setMenuListener(new ScrollToolsView.MenuListener() {
            @Override
            public void onColorChoose(int color) {
                boardSDKView.onColorChoose(color);
            }

            @Override
            public void onTextColorChoose(int color) {
                boardSDKView.onTextColorChoose(color);
            }

            @Override
            public void onTextBtnClick() {
                boardSDKView.onTextBtnClick();
            }

            @Override
            public void onDeleBtnClick() {
                boardSDKView.onDeleBtnClick();
            }

            @Override
            public void onDragBtnCilck(boolean isSelect) {
                boardSDKView.onDragBtnCilck(isSelect);
            }

            @Override
            public void onColorBtnClick(boolean isSelect) {
                boardSDKView.onColorBtnClick(isSelect);
            }

            @Override
            public void onTextColorBtnClick(boolean isSelect) {
                boardSDKView.onTextColorBtnClick(isSelect);
            }

            @Override
            public void onPPTClick() {
                boardSDKView.onPPTClick();
            }

            @Override
            public void onThickness(int thickness) {
                boardSDKView.onThickness(thickness);
            }

            @Override
            public void onBrushColorChoose(int color) {
                boardSDKView.onBrushColorChoose(color);
            }

            @Override
            public void onBrushBtnClick(boolean isSelect) {
                boardSDKView.onBrushBtnClick(isSelect);
            }

            @Override
            public void onBrushThickness(int thk) {
                boardSDKView.onBrushThickness(thk);
            }
        });
        wbToolsView.setOnTextSizeListener(new ScrollToolsView.OnTextSizeListener() {
            @Override
            public void onTextSize(int size) {
                if (boardSDKView != null) {
                    boardSDKView.onTextSize(size);
                }
            }
        });
        // Of these callbacks, only board taps are relayed to the host; enter success and error are
        // ignored.
        boardSDKView.setOnKooClassBoardSDKListener(new CommonClassBoardSDKView.OnKooClassBoardSDKListener() {
            @Override
            public void onEnterKooClassSuccess() {

            }

            @Override
            public void onEnterKooClassError(String code, String msg) {

            }

            @Override
            public void onClick() {
                if (onQXCWhiteboardViewListener != null) {
                    onQXCWhiteboardViewListener.onClick();
                }
            }
        });
        // On every size change, the pen box's drag bounds are updated and it is re-placed at the
        // left edge, vertically centred.
        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int w, int h) {
                penBox.updateCanDranPos(w, h);

                reSetBoxView(w, h);
            }
        });
    }

    /**
     * The stored flag alone does not show tools; `updateWbEnable` also requires `isNeedShowTool`.
     */
    public void setWbEnable(boolean isEnable) {
        this.isEnable = isEnable;
        updateWbEnable();
    }

    /**
     * Builds the params later reused by `setSupportCloudNote`, and keys the SDK cache by the live
     * id parsed from the token. The pen box is hidden here until `updateWbEnable` shows it.
     */
    public void setParams(String token, String nickName) {
        params = new QXCClassBoardParams();
        params.params = token;
        params.name = nickName;
        String liveId = TokenParse.getLiveId(token);

        boardSDKView.setCacheId(liveId);
        boardSDKView.WbNotifyUserClickRq(false);
        boardSDKView.WbNotifyUserInteractiveRq(false);
        boardSDKView.setShowPageControl(false);
        boardSDKView.setCanPageToServer(false);

        wbToolsView.showStuModel();
        wbToolsView.showTextBtn(true);
        penBox.setVisibility(GONE);
        initWBTools();
    }

    /**
     * Picks a random default paint colour index from `Utils.getRandom(3, 8)`. A result below 3 is
     * drawn once more and then clamped, so the index passed on is at least 3.
     */
    private void initWBTools() {
        int r = Utils.getRandom(3, 8);
        if (r < 3) {
            r = Utils.getRandom(3, 8);
        }
        if (r < 3) {
            r = 3;
        }
        wbToolsView.setPaintDefaultColor(r);
    }

    /**
     * Items are handled in list order; a null list is ignored, and an item that is none of the
     * three kinds is skipped.
     */
    public void runWbData(List<WbInvokeBean> wbInvokeBeanList) {
        if (wbInvokeBeanList == null) {
            return;
        }
        for (int i = 0; i < wbInvokeBeanList.size(); i++) {
            WbInvokeBean wbInvokeBean = wbInvokeBeanList.get(i);
            if (wbInvokeBean.isWbOpBean()) {
                invokeWbOp(wbInvokeBean.getWbOpBean());
            } else if (wbInvokeBean.isPageBean()) {
                invokeWbPage(wbInvokeBean.getPageBean());
            } else if (wbInvokeBean.isShapeBean()) {
                invokeWbShape(wbInvokeBean.getShapeBean());
            }
        }
    }

    /**
     * Routes an operation by msgType to the matching SDK call; listed types marked as not handled,
     * and any unlisted type, do nothing.
     */
    private void invokeWbOp(WbOpBean wbOpBean) {
        if (wbOpBean.getMsgType() == 1001) {
            //add docId pageCount
            boardSDKView.onAddBoard(wbOpBean.getDocId(), wbOpBean.getPageCount());
        } else if (wbOpBean.getMsgType() == 1002) {
            //change docId pageId
            boardSDKView.onShowBoardPage(wbOpBean.getDocId(), wbOpBean.getPageId());
        } else if (wbOpBean.getMsgType() == 1008) {
            //增加白板页，同一ts只处理一次
            if (addWBPageMap.containsKey(wbOpBean.getTs() + "")) {
                return;
            }
            // Recorded before the SDK call, so a second op with the same timestamp (e.g. two ops
            // with ts 1234) returns early and adds no second page.
            addWBPageMap.put(wbOpBean.getTs() + "", wbOpBean.getTs() + "");
            boardSDKView.onAddWBPageBC(wbOpBean.getDocId());

        } else if (wbOpBean.getMsgType() == 1011) {
            //onWhiteboard Clear docId pageId
            boardSDKView.onPageClearBC(wbOpBean.getDocId(), wbOpBean.getPageId());
        } else if (wbOpBean.getMsgType() == 1014) {
            //跳页 change docId pageId
            boardSDKView.onPageToXBC(wbOpBean.getDocId(), wbOpBean.getPageId(), "");
        } else if (wbOpBean.getMsgType() == 1015) {
            //新增文档 adddoc docId pageNum docUrl docType docSize docExt docName createTs
            boardSDKView.addDoc(wbOpBean.getDocId(), wbOpBean.getStringValue("pageNum"),
                    getDocUrl(wbOpBean.getDocId(), wbOpBean.getStringValue("docUrl")), wbOpBean.getStringValue("docType"), wbOpBean.getStringValue("docSize"),
                    wbOpBean.getStringValue("docExt"), wbOpBean.getStringValue("docName"), wbOpBean.getStringValue("createTs"));
        } else if (wbOpBean.getMsgType() == 1016) {
            //删除文档 docId
            boardSDKView.delDoc(wbOpBean.getDocId());
        } else if (wbOpBean.getMsgType() == 1019) {
            //文档 docId pageId pos x y w h hiden
            boardSDKView.docShowBC(wbOpBean.getDocId(), wbOpBean.getPageId(), wbOpBean.getIntegerValue("pos"), wbOpBean.getDoubleValue("x"),
                    wbOpBean.getDoubleValue("y"), wbOpBean.getDoubleValue("w"), wbOpBean.getDoubleValue("h"), wbOpBean.getIntegerValue("hiden"));
        } else if (wbOpBean.getMsgType() == 1021) {
            //不处理
        } else if (wbOpBean.getMsgType() == 1024) {
            //自适应文档 docId pageId showPos x y w h isFull
            boardSDKView.docFullScreenBC(wbOpBean.getDocId(), wbOpBean.getPageId(), wbOpBean.getIntegerValue("pos"), wbOpBean.getDoubleValue("x"),
                    wbOpBean.getDoubleValue("y"), wbOpBean.getDoubleValue("w"), wbOpBean.getDoubleValue("h"), wbOpBean.getIntegerValue("isFull"));
        } else if (wbOpBean.getMsgType() == 1027) {
            //不处理
        } else if (wbOpBean.getMsgType() == 1028) {
            //tab页文档显示 docId
            boardSDKView.curTabWindowDoc(wbOpBean.getDocId());
        } else if (wbOpBean.getMsgType() == 1029) {
            //不处理
        } else if (wbOpBean.getMsgType() == 1030) {
            //不处理
        } else if (wbOpBean.getMsgType() == 1034) {
            //不处理
        } else if (wbOpBean.getMsgType() == 1025) {
            //滚动页面 pos
            KLog.d(TAG + " docscroll scrollpage " + wbOpBean.getDoubleValue("pos"));
            // Passes the recorded scroll position straight to the SDK for that document.
            boardSDKView.staticDocScrollPage(wbOpBean.getDocId(), wbOpBean.getDoubleValue("pos"));
        }
    }

    /**
     * A page item with a non-negative pos is only logged; a negative pos means a page jump,
     * carrying the user from the item.
     */
    private void invokeWbPage(PageBean pageBean) {
        if (pageBean.getPos() >= 0) {
            KLog.d(TAG + " docscroll invokeWbPage " + pageBean.getPos());
        } else {
            //跳页
            boardSDKView.onPageToXBC(pageBean.getDocId(), pageBean.getPageId(), pageBean.getUser());
        }
    }

    /**
     * Plain shape data is drawn as is. A `{"shapes":[...]}` wrapper is split, and each element is
     * drawn with the wrapper's docId, pageId and shape type. Any exception, including parse errors
     * or null data, is caught and printed, so one bad shape does not stop the caller's loop.
     */
    private void invokeWbShape(ShapeBean shapeBean) {
        try {
            if (!isShapeArray(shapeBean.getShapeData())) {
                boardSDKView.onDrawShape(shapeBean.getDocId(), shapeBean.getPageId(), shapeBean.getShapeType(), shapeBean.getShapeData());
            } else {
                // For example, `{"shapes":[A,B]}` yields two `onDrawShape` calls, one with A
                // re-serialised and one with B.
                JSONObject jsonObject = JSONObject.parseObject(shapeBean.getShapeData());
                if (jsonObject.containsKey("shapes")) {
                    JSONArray shapesJson = jsonObject.getJSONArray("shapes");
                    for (int i = 0; i < shapesJson.size(); i++) {
                        JSONObject itemJson = shapesJson.getJSONObject(i);
                        boardSDKView.onDrawShape(shapeBean.getDocId(), shapeBean.getPageId(), shapeBean.getShapeType(), itemJson.toJSONString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply path for `requestShape`. Items with `delayTs` of zero or less are drawn immediately in
     * order, and the rest are collected and passed to `addOp`, which receives the list even when
     * it is empty. Each item is expected to carry a shape bean.
     */
    public void renderShapeList(String docId, String pageId, List<WbInvokeBean> shapeList) {
        KLog.d("renderShapeList-test " + docId + " " + pageId + " " + shapeList.size());
        if (shapeList.size() > 0) {
            KLog.d(TAG + " renderShapeList_size " + shapeList.size() + " docId = " + docId + " pageId = " + pageId);
        }
        List<WbInvokeBean> list = new ArrayList<>();
        for (int i = 0; i < shapeList.size(); i++) {
            WbInvokeBean wbInvokeBean = shapeList.get(i);
            ShapeBean shapeBean = wbInvokeBean.getShapeBean();
            KLog.d(TAG + " shapeBean= " + shapeBean);
            if (wbInvokeBean.getDelayTs() <= 0) {
                invokeShape(shapeBean);
            } else {
                list.add(wbInvokeBean);
            }
        }
        delayListManager.addOp(list);
    }

    /**
     * msgType 1011 clears the page and 1100 calls `cleanLasePen`; every other type is drawn as
     * shape data.
     */
    private void invokeShape(ShapeBean shapeBean) {
        if (shapeBean.getMsgType() == 1011) {
            boardSDKView.onPageClearBC(shapeBean.getDocId(), shapeBean.getPageId());
        } else if (shapeBean.getMsgType() == 1100) {
            boardSDKView.cleanLasePen(shapeBean.getDocId(), shapeBean.getPageId());
        } else {
            invokeWbShape(shapeBean);
        }
    }

    /**
     * An exact prefix test: a leading space or another key first, such as
     * `{"type":..,"shapes":..}`, makes the data count as a single shape.
     */
    private boolean isShapeArray(String shapesData) {
        if (shapesData.startsWith("{\"shapes\"")) {
            return true;
        }
        return false;
    }

    public void flushShape() {
        // Delegates to the delay manager's `flushOp`; whatever it releases reaches the board only
        // through `onInvoke`.
        delayListManager.flushOp();
    }

    public void cleanAllShape() {
        // Pending delayed shapes are dropped first so none is drawn after the board has been
        // wiped.
        delayListManager.cleanOp();
        if (boardSDKView != null) {
            boardSDKView.cleanAllShape();
        }
    }

    /**
     * With `filePath` set, the passed URL is ignored and a local name is built from the docId:
     * `filePath` "/a/" and docId "d1" give "/a/d1_xxxx.png".
     */
    private String getDocUrl(String name, String url) {
        if (filePath == null) {
            return url;
        }
        return filePath + name + "_xxxx.png";
    }

    private String getShowImageUrl(String url) {
        if (filePath == null) {
            return url;
        }
        if (url == null) {
            return url;
        }
        String name = "";
        String[] s = url.split("/");
        int size = s.length;
        if (size > 2) {
            name = s[size - 2] + "_" + s[size - 1];
            return filePath + name;
        }
        return url;
    }

    //显示或者隐藏画笔箱
    private void showAndHidenPen() {
        if (isAniming) {
            return;
        }
        int top = 0, bottom = 0;
        if (isPenShow) {
            bottom = DensityUtil.dp2px(getContext(), penHeight);
        } else {
            top = DensityUtil.dp2px(getContext(), penHeight);
        }

        isAniming = true;
        if (isPenShow) {
            penShowIv.setVisibility(GONE);
        }
        AnimatorUtils.startPropertyHeightAnimation(wbToolsView, bottom, top, new AnimatorUtils.OnAnimatorListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                isAniming = false;
                isPenShow = !isPenShow;
                updatePenBtn();

                updatePenPos();

                if (isPenShow) {
                    penShowIv.setVisibility(GONE);
                } else {
                    penShowIv.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat() {

            }
        });
    }

    private void updatePenBtn() {
        // While the panel is hidden, the pen box may be dragged up to `penHeight` px above the top
        // bound; while shown, it may not go above it at all.
        penShowIv.setSelected(isPenShow);
        penBox.setCanMoveOverTopBoundSize(isPenShow ? 0 : DensityUtil.dp2px(getContext(), penHeight));
    }

    /**
     * Returns the margin in pixels, while `setPenTopMargin` takes dp; the only shown use compares
     * it with zero and sets zero, where both units agree.
     */
    private int getPenTopMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) penBox.getLayoutParams();
        return params.topMargin;
    }

    private void setPenTopMargin(int top) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) penBox.getLayoutParams();
        params.topMargin = DensityUtil.dp2px(getContext(), top);
        penBox.setLayoutParams(params);
    }

    /**
     * After the panel reappears, a pen box dragged above the top, which is allowed only while the
     * panel is hidden, is pulled back to a zero top margin.
     */
    private void updatePenPos() {
        if (isPenShow) {
            int margin = getPenTopMargin();
            if (margin < 0) {
                setPenTopMargin(0);
            }
        }
    }

    /**
     * Restores the default tool state: only the colour button selected and thickness 0.
     */
    private void reSetView() {
        wbToolsView.setPPTSelectedBtn(false);
        wbToolsView.setSelectDragBtn(false);
        wbToolsView.setSelectedTextBtn(false);
        wbToolsView.setSelectBrushBtn(false);
        wbToolsView.setSelectColorBtn(true);
        boardSDKView.onThickness(0);
    }

    /**
     * Tools become active only when enabled and not in a mini window. The tool state is reset only
     * when the pen box goes from hidden to shown. Active mode sets shape cache type 4, turns on
     * interactive notifications and removes the click listener; otherwise the no-op listener
     * returns.
     */
    private void updateWbEnable() {
        if (isEnable && isNeedShowTool) {
            if (penBox.getVisibility() == GONE) {
                reSetView();
            }
            boardSDKView.setShapeCacheType(4);
            penBox.setVisibility(VISIBLE);
            boardSDKView.WbNotifyUserInteractiveRq(true);
            boardSDKView.setOnClassBoradClickListener(null);
        } else {
            penBox.setVisibility(GONE);
            boardSDKView.WbNotifyUserInteractiveRq(false);
            boardSDKView.setOnClassBoradClickListener(new CommonClassBoardSDKView.onClassBoradClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    public void showCloudNote(boolean isShow) {
        if (boardSDKView != null) {
            boardSDKView.showCloudNote(isShow);
        }
    }

    public void release() {
        if (boardSDKView != null) {
            boardSDKView.destory();
        }
    }

    public CloudNote getCloudNote() {
        if (boardSDKView != null) {
            return boardSDKView.getCloudNote();
        }
        return null;
    }

    /**
     * Requires `setParams` to have run first, since it writes into the params built there before
     * handing them to the SDK and then enabling local loading and cloud-note setup.
     */
    public void setSupportCloudNote(boolean isUploadCloudNote) {
        params.isUploadCloudNote = isUploadCloudNote;
        boardSDKView.initParams(params);
        boardSDKView.canLoadLocalCloudNote(isUploadCloudNote);
        boardSDKView.initCloudNote(isUploadCloudNote);
    }

    public void isMiniWindow(boolean isMiniWindow) {
        // A mini window suppresses the tools even when the board is enabled.
        isNeedShowTool = !isMiniWindow;
        updateWbEnable();
    }

    /**
     * `h` is in pixels from the size observer; at a density of 2, a height of 1000 px gives a top
     * margin of (1000 − 374) / 2 = 313 px, with the left margin fixed at 10 dp.
     */
    private void reSetBoxView(int w, int h) {
        if (penBox == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) penBox.getLayoutParams();
        params.leftMargin = DensityUtil.dp2px(getContext(), 10);
        params.topMargin = (h - DensityUtil.dp2px(getContext(), penBoxHeight)) / 2;
        penBox.setLayoutParams(params);
    }

    /**
     * Takes the height in dp and converts it to pixels before applying it.
     */
    private void setPenBoxHeight(int height) {
        ViewGroup.LayoutParams layoutParams = penBox.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(getContext(), height);
        penBox.setLayoutParams(layoutParams);
    }

    public void setTextBtnVisable(boolean isVisable) {
        if (wbToolsView != null) {
            wbToolsView.showTextBtn(isVisable);
        }

        // Showing the text button triggers the one-time scroll hint; hiding it does not.
        if (isVisable) {
            setScrollBottomTop();
        }
    }

    /**
     * After 1 s the panel scrolls to the bottom, and after another 1 s it scrolls back up. The
     * flag is set before posting, so repeat calls during or after the hint do nothing.
     */
    public void setScrollBottomTop() {
        if (isScrollBottomTop) {
            return;
        }
        isScrollBottomTop = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wbToolsView.scrollToBottom();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wbToolsView.scrollToUp();
                    }
                }, 1000);
            }
        }, 1000);
    }
}
