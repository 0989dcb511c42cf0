/*
 * Combines two whiteboard SDK views (a main board and a "master" board), a draggable pen box, a
 * scrolling tool strip and a cloud-note toolbar that callers hand in, into one layout. init stores
 * the token, name and teacher/student role, sets up role-specific UI, then connects the main
 * board; initMaster connects the second board. showSlaveView and showMasterView toggle which board
 * is visible. Tool-strip events go to the main board, and board clicks and drawing are relayed to
 * one OnQXCWhiteBoardViewListener. Editing needs both isEnable and isNeedShowTool, and
 * shapeCacheType switches the main board between server, graffiti and cloud-note modes.
 * setCloutNoteToolsView must run before any method that touches the cloud-note toolbar, since
 * those methods use it without a null check.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortavo.classboardsdk.CommonClassBoardSDKView;
import com.tortavo.classboardsdk.QXCClassBoardParams;
import com.tortavo.classboardsdk.inter.MyOnViewClickListener;
import com.tortavo.classboardsdk.utils.Utils;
import com.tortavo.classboardsdk.view.ScrollToolsView;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.ui.cloudnote.CloutNoteToolsView;
import com.tortavo.classcommonlib.ui.drag.DragRelativeLayout2;
import com.tortavo.classcommonlib.utils.AnimatorUtils;
import com.tortavo.classcommonlib.utils.ClickUtils;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;
import com.tortavo.qxcclasslivepluginsdk.R;

public class QXCWhiteBoardView extends BaseLayout {
    /**
     * Values for penboxPos; getPenLeftMargin treats any value other than PENBOX_LEFT as the right
     * side.
     */
    public static final int PENBOX_LEFT = 0;
    public static final int PENBOX_RIGHT = 1;
    private DragRelativeLayout2 penBox;
    private CommonClassBoardSDKView classBoardSDKView;
    private CommonClassBoardSDKView masterClassBoardSDKView;
    private ScrollToolsView wbToolsView;
    private boolean isTea = false;
    private String token;
    private String masterToken;
    private String name;
    private OnQXCWhiteBoardViewListener onQXCWhiteBoardViewListener;
    private boolean isNeedShowTool = false;
    /**
     * Shape cache mode given to the main board by updateShapeType: 2 from openShapeTypeServer, 1
     * from graffiti mode, 4 from cloud-note mode; the 0 set in closeShapeTypeGraffiti is only
     * stored here and is not passed to the board.
     */
    private int shapeCacheType = 2;
    /**
     * Height in dp that the tool strip animates to and from, and how far the pen box may be
     * dragged above the top bound while the strip is collapsed.
     */
    private int penHeight = 200;
    /**
     * Pen box height in dp, used both for its layout height and to centre it vertically in
     * reSetBoxView.
     */
    private int penBoxHeight = 187;
    private boolean isPenShow = true;//默认是展开状态
    private boolean isOpenCloudNote = false;
    private AppCompatImageView penShowIv;
    private boolean isGraffitiEnable = false;//是否打开涂鸦
    private boolean isCloudNoteEnable = false;//是否打开云笔记录制
    /**
     * Last size from ViewSizeChangeObserver; both stay 0 until the first report, so positioning
     * before then uses a width of 0.
     */
    private int boxWidth = 0;
    private int boxHeight = 0;
    private boolean isSupportCloudNote = false;//房间是否支持云笔记
    private boolean isUploadCloudNotes = false;//是否需要录制云笔记
    private CloutNoteToolsView cloutNoteToolsView;
    /**
     * Set before the first scroll hint is posted, so setScrollBottomTop plays the hint at most
     * once per view.
     */
    private boolean isScrollBottomTop = false;//工具列表是否已经滚动过

    /**
     * Repositions the pen box using the last reported size, so the new side takes effect without
     * waiting for a resize.
     */
    public void setPenboxPos(int penboxPos) {
        this.penboxPos = penboxPos;
        reSetBoxView(boxWidth, boxHeight);
        wbToolsView.showClearBtn(true);
    }

    public void showClearBtn(boolean isOfferlineRecord){
        // The argument is not read; the clear button is shown on every call.
        wbToolsView.showClearBtn(true);
    }

    /**
     * Writing this field directly skips the relayout that setPenboxPos performs.
     */
    public int penboxPos = PENBOX_LEFT;//白板区域左边还是右边

    public QXCWhiteBoardView(Context context) {
        super(context);
    }

    public QXCWhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QXCWhiteBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //  允许留存到云笔记
    public void setSupportCloudNote(boolean supportCloudNote) {
        // The flag must be stored first, because setShowCloudNoteTools ANDs its argument with it.
        isSupportCloudNote = supportCloudNote;
        setShowCloudNoteTools(isSupportCloudNote);
        if (!isSupportCloudNote) {
            cloutNoteToolsView.setCloudToolsEnable(false);
        }
        classBoardSDKView.canLoadLocalCloudNote(supportCloudNote);
    }

    public interface OnQXCWhiteBoardViewListener {
        void onDrawing();

        void onClick();
    }

    public void setOnQXCWhiteBoardViewListener(OnQXCWhiteBoardViewListener listener) {
        this.onQXCWhiteBoardViewListener = listener;
    }

    /**
     * Hides the toolbar and its thumbnail button, then hooks size changes and toolbar actions to
     * this view.
     */
    public void setCloutNoteToolsView(CloutNoteToolsView cloutNoteToolsView) {
        this.cloutNoteToolsView = cloutNoteToolsView;
        cloutNoteToolsView.setShowThumbNailBtn(false);//不展示缩略图
        cloutNoteToolsView.setVisibility(GONE);

        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int w, int h) {
                // Each size report stores the size, updates the drag limits of both draggable
                // views and re-centres the pen box.
                boxWidth = w;
                boxHeight = h;
                penBox.updateCanDranPos(w, h);
                cloutNoteToolsView.updateCanDranPos(w, h);
                reSetBoxView(w, h);
            }
        });
        cloutNoteToolsView.setOnCloutNoteToolsListener(new CloutNoteToolsView.OnCloutNoteToolsListener() {
            @Override
            public void openShow(boolean isOpenShow) {
                classBoardSDKView.showCloudNote(isOpenShow);
            }

            @Override
            public void openEnable(boolean isOpenEnable) {
                // Flips the local flag on each callback instead of reading isOpenEnable, so the
                // mode alternates between 4 (recording) and 1, and editing is enabled or disabled
                // to match.
                isOpenCloudNote = !isOpenCloudNote;
                classBoardSDKView.setShapeCacheType(isOpenCloudNote ? 4 : 1);
                //更新
                setWbEnable(isOpenCloudNote);
                setTextBtnVisable(true);
            }

            @Override
            public void openThumbNail(boolean isOpenThumbNail) {
            }
        });
    }

    @Override
    protected void initView() {
        // Java runs field initializers only after the superclass constructor returns, so these
        // assignments set the handler and sizes here whenever BaseLayout calls initView.
        setBackgroundColor(Color.parseColor("#000000"));
        handler = new Handler(Looper.myLooper());
        penBoxHeight = 187;
        penHeight = 200;
        isPenShow = true;

        classBoardSDKView = (CommonClassBoardSDKView) bindViewId(R.id.whiteboard_view);
        classBoardSDKView.setUseUserId(true);
        masterClassBoardSDKView = (CommonClassBoardSDKView) bindViewId(R.id.master_whiteboard_view);
        masterClassBoardSDKView.setUseUserId(true);

        //默认背景色为黑色
        classBoardSDKView.setWbBGColor("#000000");
        masterClassBoardSDKView.setWbBGColor("#000000");


        wbToolsView = (ScrollToolsView) bindViewId(R.id.scrollToolsView);
        penShowIv = (AppCompatImageView) bindViewId(R.id.pen_show_iv);
        penBox = (DragRelativeLayout2) bindViewId(R.id.pen_box);

        // Applies the dp box height, starts with the main board visible, syncs the pen button to
        // the expanded state and queues the one-time scroll hint.
        setPenBoxHeight(penBoxHeight);
        showSlaveView();
        updatePenBtn();
        setScrollBottomTop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_qxcwhiteboard_view;
    }

    @Override
    protected void initData() {
        initEvent();
    }

    /**
     * Same as the four-argument init with cloud-note upload off.
     */
    public void init(String token, String name, boolean isTea) {
        this.init(token, name, isTea, false);
    }

    /**
     * 初始化白板
     *
     * @param token 服务器请求的token
     * @param name  标识
     * @param isTea true老师，false学生
     */
    public void init(String token, String name, boolean isTea, boolean isUploadCloudNotes) {
        this.token = token;
        this.name = name;
        this.isTea = isTea;
        this.isUploadCloudNotes = isUploadCloudNotes;
        // Order matters: role-specific UI is set before the tools get their colour and before
        // connect starts the board.
        initParams();
        initWBTools();
        connect();
    }

    public void initMaster(String masterToken) {
        // connectMaster reuses name and isTea from an earlier init, so init should be called
        // first.
        this.masterToken = masterToken;
        this.name = name;
        connectMaster();
    }

    /**
     * 连接课堂
     */
    private void connect() {
        QXCClassBoardParams params = new QXCClassBoardParams();
        params.params = token;
        params.name = name;
        params.isUploadCloudNote = isUploadCloudNotes;
        // The server list URL is picked by role; the cache id is the live id parsed from the same
        // token.
        params.proxy = isTea ? Api.TEA_WB_SER_LIST_URL : Api.STU_WB_SER_LIST_URL;
        classBoardSDKView.initWB(params);
        classBoardSDKView.initCloudNote(isUploadCloudNotes);
        classBoardSDKView.setCacheId(TokenParse.getLiveId(token));
        // Every connect puts the main board back into server mode (type 2), replacing any graffiti
        // or cloud-note mode chosen earlier.
        openShapeTypeServer();
    }

    /**
     * 连接课堂
     */
    private void connectMaster() {
        QXCClassBoardParams params = new QXCClassBoardParams();
        params.params = masterToken;
        params.name = name;
        params.proxy = isTea ? Api.TEA_WB_SER_LIST_URL : Api.STU_WB_SER_LIST_URL;
        masterClassBoardSDKView.initWB(params);
        masterClassBoardSDKView.setCacheId(TokenParse.getLiveId(masterToken));
        // This also resets the main board, not the master board, to type 2.
        openShapeTypeServer();
    }

    private void initParams() {
        if (isTea) {
            //老师端需要显示页码，不然白板会在加入后重置为第一页
            classBoardSDKView.setShowPageControl(true);
            masterClassBoardSDKView.setShowPageControl(true);

            // Only teachers get the pen box; students also have click and interaction
            // notifications switched off on the master board.
            penBox.setVisibility(VISIBLE);
        } else {
            //学生端不需要显示页码
            classBoardSDKView.setShowPageControl(false);
            //学生端进来不需要向服务器请求页码
            classBoardSDKView.setCanPageToServer(false);

            masterClassBoardSDKView.WbNotifyUserClickRq(false);
            masterClassBoardSDKView.WbNotifyUserInteractiveRq(false);
            masterClassBoardSDKView.setShowPageControl(false);
            masterClassBoardSDKView.setCanPageToServer(false);
            wbToolsView.showStuModel();

            wbToolsView.showTextBtn(true);
            penBox.setVisibility(GONE);
        }
    }

    private void initWBTools() {
        if (isTea) {
            wbToolsView.setPPTSelectedBtn(false);
            //默认的工具用批注
            wbToolsView.setPenBtnSelected(true);
            wbToolsView.setPaintDefaultColor(4);
        } else {
            // If the first draw is below 3 it is drawn again once, and anything still below 3 is
            // raised to 3, so the index passed on is never under 3.
            int random = Utils.getRandom(3, 8);
            //随机批注颜色（3-8）
            if (random < 3) {
                random = Utils.getRandom(3, 8);
            }
            if (random < 3) {
                random = 3;
            }
            wbToolsView.setPaintDefaultColor(random);
        }
    }

    private void initEvent() {
        wbToolsView.setOnClearClickListener(new ScrollToolsView.OnClearClickListener() {
            @Override
            public void onClear() {
                if (classBoardSDKView != null) {
                    classBoardSDKView.onPageClearRq();
                }
            }
        });

        wbToolsView.setOnPenShowViewClick(new ScrollToolsView.OnPenShowViewClick() {
            @Override
            public void click() {
                showAndHidenPen();
            }
        });

        // Each menu callback goes unchanged to the main board only; the master board never
        // receives tool changes.
        wbToolsView.setMenuListener(new ScrollToolsView.MenuListener() {

            @Override
            public void onColorChoose(int color) {
                classBoardSDKView.onColorChoose(color);
            }

            @Override
            public void onThickness(int thickness) {
                classBoardSDKView.onThickness(thickness);
            }

            @Override
            public void onTextColorChoose(int color) {
                classBoardSDKView.onTextColorChoose(color);
            }

            @Override
            public void onPPTClick() {
                classBoardSDKView.onPPTClick();
            }

            @Override
            public void onTextBtnClick() {
                classBoardSDKView.onTextBtnClick();
            }

            @Override
            public void onDeleBtnClick() {
                classBoardSDKView.onDeleBtnClick();
            }

            @Override
            public void onDragBtnCilck(boolean isOpen) {
                classBoardSDKView.onDragBtnCilck(isOpen);
            }

            @Override
            public void onColorBtnClick(boolean isCheck) {
                classBoardSDKView.onColorBtnClick(isCheck);
            }

            @Override
            public void onTextColorBtnClick(boolean isCheck) {
                classBoardSDKView.onTextColorBtnClick(isCheck);
            }

            @Override
            public void onBrushColorChoose(int color) {
                classBoardSDKView.onBrushColorChoose(color);
            }

            @Override
            public void onBrushBtnClick(boolean isCheck) {
                classBoardSDKView.onBrushBtnClick(isCheck);
            }

            @Override
            public void onBrushThickness(int thickness) {
                classBoardSDKView.onBrushThickness(thickness);
            }
        });

        wbToolsView.setOnTextSizeListener(new ScrollToolsView.OnTextSizeListener() {
            @Override
            public void onTextSize(int textsize) {
                if (classBoardSDKView != null) {
                    classBoardSDKView.onTextSize(textsize);
                }
            }
        });

        // Clicks from either board reach the same outer listener; enter success and error
        // callbacks are ignored.
        classBoardSDKView.setOnKooClassBoardSDKListener(new CommonClassBoardSDKView.OnKooClassBoardSDKListener() {
            @Override
            public void onClick() {
                if (onQXCWhiteBoardViewListener != null) {
                    onQXCWhiteBoardViewListener.onClick();
                }
            }

            @Override
            public void onEnterKooClassError(String code, String reason) {

            }

            @Override
            public void onEnterKooClassSuccess() {

            }
        });

        classBoardSDKView.setMyOnViewClickListener(new MyOnViewClickListener() {
            @Override
            public void onClick(View view) {
                if (onQXCWhiteBoardViewListener != null) {
                    onQXCWhiteBoardViewListener.onClick();
                }
            }

            @Override
            public void onDrawing() {
                if (onQXCWhiteBoardViewListener != null) {
                    onQXCWhiteBoardViewListener.onDrawing();
                }
            }
        });

        masterClassBoardSDKView.setOnKooClassBoardSDKListener(new CommonClassBoardSDKView.OnKooClassBoardSDKListener() {
            @Override
            public void onClick() {
                if (onQXCWhiteBoardViewListener != null) {
                    onQXCWhiteBoardViewListener.onClick();
                }
            }

            @Override
            public void onEnterKooClassError(String code, String reason) {

            }

            @Override
            public void onEnterKooClassSuccess() {

            }
        });

        //取消翻页
        classBoardSDKView.setShowPageControl(false);
        masterClassBoardSDKView.setShowPageControl(false);

        // The pen icon and the tool strip's pen-show callback both toggle the strip through
        // showAndHidenPen.
        new ClickUtils(penShowIv).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                showAndHidenPen();
            }
        });
    }

    public void showSlaveView() {
        classBoardSDKView.setVisibility(VISIBLE);
        masterClassBoardSDKView.setVisibility(GONE);
    }

    public void showMasterView() {
        classBoardSDKView.setVisibility(GONE);
        masterClassBoardSDKView.setVisibility(VISIBLE);
    }

    public void cleanLasePen() {
        classBoardSDKView.cleanLasePen();
        masterClassBoardSDKView.cleanLasePen();
    }


    /************************************* 小窗口相关事件 start ***********************************/


    public void setFrameTime(long frameTime) {
        // Timing settings go to both boards, but getDelayTime reads only the main board.
        classBoardSDKView.setFrameTime(frameTime);
        masterClassBoardSDKView.setFrameTime(frameTime);
    }

    public void setBufferTime(Long bufferTime) {
        classBoardSDKView.setBufferTime(bufferTime);
        masterClassBoardSDKView.setBufferTime(bufferTime);
    }

    public long getDelayTime() {
        return classBoardSDKView.getDelayTime();
    }

    public void setDelayTime(int delay) {
        classBoardSDKView.setDelayTime(delay);
        masterClassBoardSDKView.setDelayTime(delay);
    }

    public void isMiniWindow(boolean isMiniWindow) {
        // A mini window hides the tools; the final state also depends on isEnable.
        isNeedShowTool = !isMiniWindow;
        updateWbEnable();
    }

    /**
     * Edit permission set by setWbEnable; editing applies only when isNeedShowTool is also true.
     */
    private boolean isEnable;

    /**
     * 设置是否允许对白板进行操作
     */
    public void setWbEnable(boolean enable) {
        isEnable = enable;
        updateWbEnable();
    }

    /**
     * Restores the default tool selection: colour button on, every other tool off, thickness 0.
     */
    private void reSetView() {
        wbToolsView.setPPTSelectedBtn(false);
        wbToolsView.setSelectDragBtn(false);
        wbToolsView.setSelectedTextBtn(false);
        wbToolsView.setSelectBrushBtn(false);
        wbToolsView.setSelectColorBtn(true);
        wbToolsView.setSelectTextColorBtn(false);
        classBoardSDKView.onThickness(0);
    }

    /**
     * Example: setWbEnable(true) while in a mini window still hides the box and turns interaction
     * off. The tool reset runs only when the box goes from hidden to shown, so the selection
     * survives repeated enables.
     */
    private void updateWbEnable() {
        if (isEnable && isNeedShowTool) {
            if (penBox.getVisibility() == GONE) {
                reSetView();
            }
            penBox.setVisibility(VISIBLE);
            classBoardSDKView.WbNotifyUserInteractiveRq(true);
            // The main board gets no click listener while editable and an empty one while locked.
            classBoardSDKView.setOnClassBoradClickListener(null);
        } else {
            penBox.setVisibility(GONE);
            classBoardSDKView.WbNotifyUserInteractiveRq(false);
            classBoardSDKView.setOnClassBoradClickListener(new CommonClassBoardSDKView.onClassBoradClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }


    /************************************* 小窗口相关事件 end ***********************************/

    /**
     * 释放资源
     */
    public void release() {
        if (classBoardSDKView != null) {
            classBoardSDKView.destory();
        }
        if (masterClassBoardSDKView != null) {
            masterClassBoardSDKView.destory();
        }
    }

    /**
     * 白板提供的服务器地址
     *
     * @return
     */
    public String getAddress() {
        // Returns "" when the main board is absent; getLine() is assumed non-null once the board
        // exists.
        return classBoardSDKView != null ? classBoardSDKView.getLine().getAddress() : "";
    }

    /**
     * 以直播ID作为图形缓存ID
     */
    public void setCachOnlyLocal() {
        if (classBoardSDKView != null) {
            // Same cache id that connect sets, taken again from the stored token.
            String liveId = TokenParse.getLiveId(token);
            classBoardSDKView.setCacheId(liveId);
        }
    }

    /**
     * 设置批注保存在服务器
     */
    public void openShapeTypeServer() {
        shapeCacheType = 2;
        updateShapeType();
    }

    /**
     * 打开涂鸦模式
     */
    public void openShapeTypeGraffiti() {
        // Hides cloud-note shapes and disables the cloud-note tools before switching to type 1,
        // and hides the text button while in graffiti mode.
        shapeCacheType = 1;
        classBoardSDKView.showCloudNote(false);
        cloutNoteToolsView.setCloudToolsEnable(false);
        updateShapeType();
        setTextBtnVisable(false);
    }

    /**
     * 关闭涂鸦模式
     */
    public void closeShapeTypeGraffiti() {
        //默认展示云笔记图箭
        classBoardSDKView.showCloudNote(cloutNoteToolsView.isOpenShowShape());

        //防止出现两个状态都没有打开的时候要判辍权限
        if (isSupportCloudNote) {
            // Cloud-note tools come back only when the room supports them.
            cloutNoteToolsView.setCloudToolsEnable(true);
        }

        // Cloud-note mode resumes only if recording was toggled on and the room supports it;
        // otherwise editing is switched off and type 0 is only stored.
        if (isOpenCloudNote && isSupportCloudNote) {//同时支持笔记录制/并支持云笔记
            openShapeTypeCloudNote();
        } else {
            shapeCacheType = 0;
            setWbEnable(false);
        }
    }

    /**
     * 设置批注进行云录制
     */
    public void openShapeTypeCloudNote() {
        // Type 4 is pushed to the board, and showing the text button may start the one-time scroll
        // hint.
        shapeCacheType = 4;
        updateShapeType();
        setTextBtnVisable(true);
    }

    public void updateShapeType() {
        if (classBoardSDKView != null) {
            classBoardSDKView.setShapeCacheType(shapeCacheType);
        }
    }

    public boolean isMasterShow() {
        // True whenever showMasterView was called last, because the two show methods always set
        // opposite visibility.
        return masterClassBoardSDKView.getVisibility() == VISIBLE;
    }

    public void switchToWB() {
        if (classBoardSDKView != null) {
            classBoardSDKView.switchToWB();
        }
    }

    public void addImageShape(String filePath, int width, int height) {
        if (classBoardSDKView != null) {
            classBoardSDKView.addImageShape(filePath, width, height);
        }
    }

    public boolean isHasSelectDoc(String filePath) {
        return classBoardSDKView != null ? classBoardSDKView.isHasSelectDoc(filePath) : false;
    }

    public void showDocView(String fileName, boolean isOpenThumbNail) {
        if (classBoardSDKView != null) {
            classBoardSDKView.showDocView(fileName, isOpenThumbNail);
        }
    }

    public void setIsSelectDoc(boolean isSelectDoc) {
        if (classBoardSDKView != null) {
            // Writes the board's public field directly; nothing else is notified.
            classBoardSDKView.isSelectDoc = isSelectDoc;
        }
    }

    public void setWbBGColor(String cloudNoteBgColor) {
        if (classBoardSDKView != null) {
            // The colour goes to both boards so switching between them keeps the background.
            classBoardSDKView.setWbBGColor(cloudNoteBgColor);
        }
        if (masterClassBoardSDKView != null) {
            masterClassBoardSDKView.setWbBGColor(cloudNoteBgColor);
        }
    }


    /**
     * Posts to the looper of the thread that created the view; used only for the delayed scroll
     * hint.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Blocks new toggles until the current height animation ends.
     */
    private boolean isAniming = false;

    /**
     * Example: penHeight 200 dp at density 2 gives 400 px, so collapsing animates the strip height
     * 400 to 0. isPenShow flips only in onAnimationEnd, so it still holds the old state during the
     * animation.
     */
    private void showAndHidenPen() {
        if (isAniming) {
            return;
        }
        int startHeigh = 0;
        int endHeigh = 0;
        if (isPenShow) {//需要隐藏
            startHeigh = DensityUtil.dp2px(getContext(), penHeight);
            endHeigh = 0;
        } else {//需要显示
            startHeigh = 0;
            endHeigh = DensityUtil.dp2px(getContext(), penHeight);
        }
        isAniming = true;
        if (isPenShow) {
            // The expand icon is hidden as soon as a collapse starts and shown only after it has
            // finished.
            penShowIv.setVisibility(GONE);
        }
        AnimatorUtils.startPropertyHeightAnimation(wbToolsView, startHeigh, endHeigh, new AnimatorUtils.OnAnimatorListener() {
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
        // The icon is selected while expanded; when collapsed the box may be dragged penHeight px
        // above the top, and 0 px when expanded.
        penShowIv.setSelected(isPenShow);
        penBox.setCanMoveOverTopBoundSize(isPenShow ? 0 : DensityUtil.dp2px(getContext(), penHeight));
    }


    private void reSetBoxView(int w, int h) {
        if (penBox == null) {
            return;
        }
        // Example: h 1080 px, box 187 dp at density 2 = 374 px, so topMargin = (1080 - 374) / 2 =
        // 353; a view shorter than the box gives a negative margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) penBox.getLayoutParams();
        params.leftMargin = getPenLeftMargin();
        params.topMargin = (h - DensityUtil.dp2px(getContext(), penBoxHeight)) / 2;
        penBox.setLayoutParams(params);

        cloutNoteToolsView.reSetViewPos();
    }


    /**
     * 获得画笔边框的marginLeft
     *
     * @return
     */
    private int getPenLeftMargin() {
        // Right side: boxWidth minus 10 dp minus a fixed 50 dp, e.g. density 2 and width 1920 px
        // gives 1920 - 20 - 100 = 1800 px.
        int dpMargin = DensityUtil.dp2px(getContext(), 10.0F);//添加合适的margin值
        if (penboxPos == PENBOX_LEFT) {
            return dpMargin;
        } else {
            return boxWidth - dpMargin - DensityUtil.dp2px(getContext(), 50.0F);
        }
    }

    /**
     * 设置画笔边框的高度
     *
     * @param heightDp
     */
    private void setPenBoxHeight(int heightDp) {
        //设置画廊高度
        ViewGroup.LayoutParams parameters = penBox.getLayoutParams();
        // The argument is in dp and stored in px.
        parameters.height = DensityUtil.dp2px(getContext(), heightDp);
        penBox.setLayoutParams(parameters);
    }

    /**
     * 获取画笔边框上方的margin
     *
     * @return
     */
    private int getPenTopMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) penBox.getLayoutParams();
        // Returns pixels, while setPenTopMargin takes dp; the two agree only for 0, the only value
        // passed.
        return params.topMargin;
    }

    /**
     * 设置画板的topMargin
     *
     * @param topMargin
     */
    private void setPenTopMargin(int topMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) penBox.getLayoutParams();
        params.topMargin = DensityUtil.dp2px(getContext(), topMargin);
        penBox.setLayoutParams(params);
    }

    /**
     * 调整位置
     */
    private void updatePenPos() {
        // A collapsed strip lets the box move above the top (negative margin), so expanding pulls
        // it back to 0.
        if (isPenShow) {//显示
            if (getPenTopMargin() < 0) {
                setPenTopMargin(0);
            }
        }
    }

    //设置云笔记追切图形按钮显示
    public void setShowCloudNoteTools(boolean isShow) {
        if (cloutNoteToolsView != null) {
            // Shown only when the caller asks for it and the room supports cloud notes.
            cloutNoteToolsView.setVisibility(isShow && isSupportCloudNote ? VISIBLE : GONE);
        }
    }

    //是否支持留存至云笔记
    public boolean isSupportCloudNote() {
        return isSupportCloudNote;
    }

    public void setTextBtnVisable(boolean isVisable) {
        if (wbToolsView != null) {
            wbToolsView.showTextBtn(isVisable);
        }
        // Showing the text button may queue the scroll hint, which does nothing after its first
        // run.
        if (isVisable) {
            //加个时间延迟的操作，不然可能线程相关刚出来的时候就滚动列表会显示异常
            setScrollBottomTop();
        }
    }

    public void setScrollBottomTop() {
        if (isScrollBottomTop) {
            return;
        }
        isScrollBottomTop = true;
        // Scrolls the tool list to the bottom after 1 s and back to the top 1 s later, showing
        // that the list scrolls.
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

    public void clearShapeRq() {
        // Same request the strip's clear button sends.
        if (classBoardSDKView != null) {
            classBoardSDKView.onPageClearRq();
        }
    }

    public ViewGroup getCurrentShowDocView() {
        // Null when the main board is absent.
        return classBoardSDKView != null ? classBoardSDKView.getCurShowDocView() : null;
    }
}
