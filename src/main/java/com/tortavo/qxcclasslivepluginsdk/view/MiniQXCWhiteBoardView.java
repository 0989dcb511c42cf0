/*
 * Wraps a whiteboard SDK view with a scrolling tool bar and a click button, and sets them up for
 * either the teacher side or the student side. init stores the token, name and role, applies
 * role-specific board settings, prepares the tool bar, then connects the board using the token and
 * a server list chosen by role. Tool bar picks go one-to-one to the board, while board clicks and
 * drawing go to a single OnQXCWhiteBoardViewListener. Three flags (editing allowed, not a mini
 * window, clicks allowed) are combined by updateWbEnable and setEnableClick to decide what is
 * shown and which interactions the board reports.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.tortavo.classboardsdk.CommonClassBoardSDKView;
import com.tortavo.classboardsdk.QXCClassBoardParams;
import com.tortavo.classboardsdk.inter.MyOnViewClickListener;
import com.tortavo.classboardsdk.utils.Utils;
import com.tortavo.classboardsdk.view.ScrollToolsView;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.qxcclasslivepluginsdk.R;

public class MiniQXCWhiteBoardView extends BaseLayout {
    private CommonClassBoardSDKView classBoardSDKView;
    private ScrollToolsView wbToolsView;

    /**
     * Role flag set by init; it picks the server list in connect, the board and tool bar setup in
     * initParams and initWBTools, and guards the tool bar hiding in setEnableClick.
     */
    private boolean isTea = false;
    private String name;
    private String token;
    private String masterToken;
    private AppCompatButton clickPPTBtn;

    private OnQXCWhiteBoardViewListener onQXCWhiteBoardViewListener;
    /**
     * The tool bar is shown only while both this and isEnableEdite are true; isMiniWindow clears
     * this one, setWbEnable sets the other, and each call re-applies the pair through
     * updateWbEnable.
     */
    private boolean isNeedShowTool = true;
    private boolean isEnableEdite = false;
    /**
     * Holds the last setEnableClick argument, which drives both the click button's visibility and
     * the board's click notification.
     */
    private boolean isEnableClick = false;
    /**
     * Passed to the board by connect; setCachOnlyLocal applies 1 instead but leaves this field
     * unchanged.
     */
    private int shapeCacheType = 2;//缓存类型

    public void setOnQXCWhiteBoardViewListener(OnQXCWhiteBoardViewListener onQXCWhiteBoardViewListener) {
        this.onQXCWhiteBoardViewListener = onQXCWhiteBoardViewListener;
    }

    /**
     * onClick can come from three board callbacks (the SDK listener, the view click listener and
     * the board click listener that updateWbEnable installs while editing is off); onDrawing comes
     * only from the view click listener.
     */
    public interface OnQXCWhiteBoardViewListener {
        void onClick();

        void onDrawing();
    }

    public MiniQXCWhiteBoardView(Context context) {
        super(context);
    }

    public MiniQXCWhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniQXCWhiteBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        classBoardSDKView = (CommonClassBoardSDKView) bindViewId(R.id.whiteboard_view);
        wbToolsView = (ScrollToolsView) bindViewId(R.id.scrollToolsView);
        clickPPTBtn = (AppCompatButton) bindViewId(R.id.clickPPTBtn);

        clickPPTBtn.setSelected(true);
        wbToolsView.showTextBtn(true);
        classBoardSDKView.setWbBGColor("#ffffff");

        showSlaveView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_miniqxcwhiteboard_view;
    }

    @Override
    protected void initData() {
        initEvent();
    }

    /**
     * @param isTea 是否是老师端
     */
    public void init(String token, String name, boolean isTea) {
        this.token = token;
        this.name = name;
        this.isTea = isTea;

        initParams();
        initWBTools();
        connect();
    }

    public void initMaster(String masterToken) {
        this.masterToken = masterToken;
        this.name = name;
        connectMaster();
    }

    private void connect() {
        QXCClassBoardParams qxcClassBoardParams = new QXCClassBoardParams();
        qxcClassBoardParams.params = token;
        qxcClassBoardParams.name = name;
        // Teacher and student sides connect through different server list addresses held in Api.
        qxcClassBoardParams.proxy = isTea ? Api.TEA_WB_SER_LIST_URL : Api.STU_WB_SER_LIST_URL;

        classBoardSDKView.initWB(qxcClassBoardParams);

        // The cache id is the live id parsed from the token, and the cache type is applied after
        // initWB; setCachOnlyLocal repeats the same id with type 1.
        String liveId = TokenParse.getLiveId(token);
        classBoardSDKView.setCacheId(liveId);
        classBoardSDKView.setShapeCacheType(shapeCacheType);
    }

    private void connectMaster() {
        QXCClassBoardParams qxcClassBoardParams = new QXCClassBoardParams();
        qxcClassBoardParams.params = masterToken;
        qxcClassBoardParams.name = name;
        qxcClassBoardParams.proxy = isTea ? Api.TEA_WB_SER_LIST_URL : Api.STU_WB_SER_LIST_URL;
    }

    private void initParams() {

        // The teacher side gets page controls and a visible tool bar; the student side has page
        // controls, click reports and interaction reports turned off, setCanPageToServer enabled,
        // the student tool bar layout, and the tool bar hidden until updateWbEnable shows it.
        if (isTea) {
            classBoardSDKView.setShowPageControl(true);
            wbToolsView.setVisibility(VISIBLE);
        } else {
            classBoardSDKView.setShowPageControl(false);
            classBoardSDKView.WbNotifyUserClickRq(false);
            classBoardSDKView.WbNotifyUserInteractiveRq(false);
            classBoardSDKView.setCanPageToServer(true);
            wbToolsView.showStuModel();//学生端工具栏
            wbToolsView.setVisibility(GONE);
        }
    }

    /**
     * 初始化工具栏
     */
    private void initWBTools() {

        if (isTea) {
            wbToolsView.setPPTSelectedBtn(false);
            wbToolsView.setPenBtnSelected(true);
            wbToolsView.setPaintDefaultColor(4);
        } else {
            // The student pen color starts at 3 and takes the random value only when that value is
            // at least 3. If the first draw is below 3, one more draw is made, and if that is also
            // below 3 the color stays 3. For example, a first draw of 5 gives color 5.
            int paintColor = 3;
            int random = Utils.getRandom(3, 8);
            if (random < 3) {
                random = Utils.getRandom(3, 8);
            }
            if (random >= 3) {
                paintColor = random;
            }
            wbToolsView.setPaintDefaultColor(paintColor);
            // With the default flags (editing off) this hides the tool bar, turns interaction
            // reports off and installs the board click forwarder.
            updateWbEnable();//初始化是否关闭了画板编辑功能
        }

    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // Every tool bar menu event goes straight to the board method of the same name, and no
        // state is kept here.
        wbToolsView.setMenuListener(new ScrollToolsView.MenuListener() {
            @Override
            public void onColorChoose(int color) {
                classBoardSDKView.onColorChoose(color);
            }

            @Override
            public void onTextColorChoose(int color) {
                classBoardSDKView.onTextColorChoose(color);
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
            public void onDragBtnCilck(boolean isSelected) {
                classBoardSDKView.onDragBtnCilck(isSelected);
            }

            @Override
            public void onColorBtnClick(boolean isSelected) {
                classBoardSDKView.onColorBtnClick(isSelected);
            }

            @Override
            public void onTextColorBtnClick(boolean isSelected) {
                classBoardSDKView.onTextColorBtnClick(isSelected);
            }

            @Override
            public void onPPTClick() {
                classBoardSDKView.onPPTClick();
            }

            @Override
            public void onThickness(int size) {
                classBoardSDKView.onThickness(size);
            }

            @Override
            public void onBrushColorChoose(int color) {
                classBoardSDKView.onBrushColorChoose(color);
            }

            @Override
            public void onBrushBtnClick(boolean isSelected) {
                classBoardSDKView.onBrushBtnClick(isSelected);
            }

            @Override
            public void onBrushThickness(int size) {
                classBoardSDKView.onBrushThickness(size);
            }

        });

        // The enter-class callbacks have empty bodies, so only board clicks reach the outer
        // listener through this path.
        classBoardSDKView.setOnKooClassBoardSDKListener(new CommonClassBoardSDKView.OnKooClassBoardSDKListener() {
            @Override
            public void onClick() {
                if (onQXCWhiteBoardViewListener != null) {
                    onQXCWhiteBoardViewListener.onClick();
                }
            }

            @Override
            public void onEnterKooClassError(String s, String s1) {

            }

            @Override
            public void onEnterKooClassSuccess() {

            }
        });

        // Drawing and view clicks both reach the outer listener, and each callback checks for
        // null, so events that arrive before setOnQXCWhiteBoardViewListener are dropped.
        classBoardSDKView.setMyOnViewClickListener(new MyOnViewClickListener() {
            @Override
            public void onDrawing() {
                if (onQXCWhiteBoardViewListener != null) {
                    onQXCWhiteBoardViewListener.onDrawing();
                }
            }

            @Override
            public void onClick(View view) {
                if (onQXCWhiteBoardViewListener != null) {
                    onQXCWhiteBoardViewListener.onClick();
                }
            }
        });

        // Turns page controls off when events are set up; initParams turns them on again for the
        // teacher side, so which value holds depends on whether init runs after initData.
        classBoardSDKView.setShowPageControl(false);
    }

    /**
     * Only the board's visibility changes here: showMasterView hides it, and showSlaveView, also
     * called from initView, shows it again.
     */
    public void showSlaveView() {
        classBoardSDKView.setVisibility(VISIBLE);
    }

    public void showMasterView() {
        classBoardSDKView.setVisibility(GONE);
    }

    public void cleanLasePen() {
        classBoardSDKView.cleanLasePen();
    }

    /**
     * 设置画板的刷新时间
     */
    public void setFrameTime(long frameTimes) {
        classBoardSDKView.setFrameTime(frameTimes);
    }

    /**
     * 设置画板的缓冲时间
     */
    public void setBufferTime(Long time) {
        classBoardSDKView.setBufferTime(time);
    }

    /**
     * 获取当前笔划动画 队列的时长（毫秒为单位）
     */
    public long getDelayTime() {

        return classBoardSDKView.getDelayTime();
    }
    public void setDelayTime(int time){
        classBoardSDKView.setDelayTime(time);
    }

    /**
     * 是否是小窗口
     */
    public void isMiniWindow(boolean isMini) {
        // A mini window hides the tool bar even when editing is allowed; for example,
        // isMiniWindow(true) after setWbEnable(true) hides the tool bar and turns interaction
        // reports off.
        isNeedShowTool = !isMini;
        updateWbEnable();
    }

    public void setWbEnable(boolean isEnable) {
        isEnableEdite = isEnable;
        updateWbEnable();
    }

    public void setEnableClick(boolean isEnable) {
        isEnableClick = isEnable;
        // Here the button follows only this flag, but updateWbEnable hides it whenever the tool
        // bar is shown and never shows it, so setWbEnable(true) after setEnableClick(true) keeps
        // the button hidden until setEnableClick runs again.
        clickPPTBtn.setVisibility(isEnableClick ? VISIBLE : GONE);
        // Hides the tool bar only on the student side while editing is off, so a later
        // updateWbEnable call can show it again.
        if (!isTea && !(isEnableEdite && isNeedShowTool)) {
            wbToolsView.setVisibility(GONE);
        }
        // Click reports from the board follow the same flag for both roles.
        classBoardSDKView.WbNotifyUserClickRq(isEnableClick);
    }

    private void updateWbEnable() {

        // With editing on and no mini window, the tool bar replaces the click button, the board
        // reports interaction and its click forwarder is removed. Otherwise the tool bar is
        // hidden, interaction reports stop and board clicks go to the outer listener. This runs
        // for both roles, so it can also hide the teacher's tool bar.
        if (isEnableEdite && isNeedShowTool) {
            wbToolsView.setVisibility(VISIBLE);
            clickPPTBtn.setVisibility(GONE);
            classBoardSDKView.WbNotifyUserInteractiveRq(true);
            classBoardSDKView.setOnClassBoradClickListener(null);
        } else {
            wbToolsView.setVisibility(GONE);
            classBoardSDKView.WbNotifyUserInteractiveRq(false);
            classBoardSDKView.setOnClassBoradClickListener(new CommonClassBoardSDKView.onClassBoradClickListener() {
                @Override
                public void onClick(View view) {
                    if (onQXCWhiteBoardViewListener != null) {
                        onQXCWhiteBoardViewListener.onClick();
                    }
                }
            });

        }

    }

    public void release() {
        // The null check covers a call made before initView has bound the board.
        if (classBoardSDKView != null) {
            classBoardSDKView.destory();
        }
    }

    public String getAddress() {

        // The empty string is returned when the board is not bound; otherwise the address comes
        // from the board's current line.
        String address = "";
        if (classBoardSDKView != null) {
            address = classBoardSDKView.getLine().getAddress();
        }

        return address;
    }

    //设置只能缓存本地
    public void setCachOnlyLocal() {

        if (classBoardSDKView != null) {
            // Reuses the token stored by init to rebuild the cache id, then sets cache type 1 on
            // the board; the shapeCacheType field keeps its value.
            String liveId = TokenParse.getLiveId(token);
            classBoardSDKView.setCacheId(liveId);
            classBoardSDKView.setShapeCacheType(1);
        }

    }

    //切换到白画板
    public void switchToWB() {
        if (classBoardSDKView != null) {
            classBoardSDKView.switchToWB();
        }
    }

    //往文档上加入形状 比如图形 动图
    public void addImageShape(String imgUrl, int x, int y) {
        if (classBoardSDKView != null) {
            classBoardSDKView.addImageShape(imgUrl, x, y);
        }
    }

    //是否有document在画板上
    public boolean isHasSelectDoc(String id) {
        if (classBoardSDKView != null) {
            // Returns false without asking the board when the board is not bound.
            return classBoardSDKView.isHasSelectDoc(id);
        }

        return false;
    }

    //显示或隐藏某个文档
    public void showDocView(String id, boolean isShow) {
        if (classBoardSDKView != null) {
            classBoardSDKView.showDocView(id, isShow);
        }
    }

    public void setIsSelectDoc(boolean isSelectDoc) {
        if (classBoardSDKView != null){
            // Writes the board's public isSelectDoc field directly, with no further call to the
            // board.
            classBoardSDKView.isSelectDoc = isSelectDoc;
        }
    }
}
