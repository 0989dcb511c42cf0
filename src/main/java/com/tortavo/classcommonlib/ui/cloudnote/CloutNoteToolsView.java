/*
 * Builds a draggable toolbar whose tools panel slides open and shut by animating its width between
 * minWidth and maxWidth dp. Construction inflates the layout, binds four buttons, syncs their
 * selected state to the flags and wires the clicks. The main button toggles the panel unless
 * setCloudToolsEnable(false) was called; the show, enable and thumbnail buttons each flip their
 * flag, redraw the buttons, report the new value to the listener and close the panel. Turning
 * enable on also turns show on, and hiding is refused while enable is on.
 */
package com.tortavo.classcommonlib.ui.cloudnote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.drag.DragLinearRightLayout;
import com.tortavo.classcommonlib.utils.AnimatorUtils;
import com.tortavo.classcommonlib.utils.ClickUtils;
import com.tortavo.classcommonlib.utils.DensityUtil;

/**
 * 云笔记 左右滑动工具栏
 */
public class CloutNoteToolsView extends DragLinearRightLayout {


    private AppCompatImageView openCloudnotebtn;

    private View toolsView;
    private View openCloudnoteShow;
    private View openCloudNoteThumbNail;
    private View openCloudNoteEnable;
    /**
     * Open width of the tools panel in dp; setShowThumbNailBtn sets it to 70 when the thumbnail
     * button is hidden, and the next open or close uses the new value.
     */
    private int maxWidth = 105;
    private int minWidth = 0;
    private boolean isOpenTools = false;
    private boolean isOpenThumbNail = false;
    private boolean isOpenEnable = false;
    private boolean isOpenShowShape = true;
    private boolean isCloudToolsEnable = true;
    private OnCloutNoteToolsListener onCloutNoteToolsListener;

    public void setOnCloutNoteToolsListener(OnCloutNoteToolsListener onCloutNoteToolsListener) {
        this.onCloutNoteToolsListener = onCloutNoteToolsListener;
    }
    // 手动初始化

    public CloutNoteToolsView(Context context) {
        super(context);
        init();
    }

    /**
     * 系统自动创建View 或者xml文件中View
     */
    public CloutNoteToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CloutNoteToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isOpenEnable() {
        return isOpenEnable;
    }

    public boolean isOpenShowShape() {
        return isOpenShowShape;
    }

    public boolean isOpenThumbNail() {
        return isOpenThumbNail;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_cloudnotetoole_view, this );
        initView();
        initData();
    }

    protected void initView() {
        openCloudnotebtn = (AppCompatImageView) findViewById(R.id.open_cloudnotebtn);
        toolsView = findViewById(R.id.tools_view);
        openCloudnoteShow = findViewById(R.id.cloudnotebtn_show_iv);
        openCloudNoteEnable = findViewById(R.id.cloudnotebtn_enable_iv);
        openCloudNoteThumbNail = findViewById(R.id.cloudnotebtn_thumbnail_iv);

    }

    protected void initData() {
        updateBtnStatus();
        initEvent();
    }

    private void initEvent() {
        new ClickUtils(openCloudnotebtn).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                // While the tools are disabled the main button only shows a toast and the panel
                // stays as it is.
                if(!isCloudToolsEnable){
                    ToastUtils.showCenter(getContext(),"老师开启了涂鸦板，已关闭云笔记");
                    return;
                }
                if (isOpenTools) {
                    closeTools();
                } else {
                    openTools();
                }
                updateBtnStatus();
            }
        });
        new ClickUtils(openCloudnoteShow).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                // Hiding is refused while enable is on; making notes visible is not blocked.
                if(isOpenShowShape && isOpenEnable){
                    ToastUtils.showCenter(getContext(),"正在记笔记，不能隐藏笔记");
                    return;
                }
                isOpenShowShape = !isOpenShowShape;
                if (!isOpenShowShape) {
                    ToastUtils.showCenter(getContext(),"隐藏我的笔记");
                } else {
                    ToastUtils.showCenter(getContext(),"显示我的笔记");
                }
                updateBtnStatus();
                // The click handlers call the listener without a null check, so
                // setOnCloutNoteToolsListener must be called before these buttons can be tapped.
                onCloutNoteToolsListener.openShow(isOpenShowShape);
                closeTools();
            }
        });
        new ClickUtils(openCloudNoteEnable).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                isOpenEnable = !isOpenEnable;
                // Enable needs visible notes, so turning it on forces show on and reports openShow
                // before openEnable.
                if (isOpenEnable && !isOpenShowShape) {
                    isOpenShowShape = true;
                    onCloutNoteToolsListener.openShow(isOpenShowShape);
                }
                updateBtnStatus();
                onCloutNoteToolsListener.openEnable(isOpenEnable);
                closeTools();

                if (isOpenEnable) {
                    ToastUtils.showCenter(getContext(),"云笔记已打开");
                } else {
                    ToastUtils.showCenter(getContext(),"云笔记已关闭");
                }
            }
        });
        new ClickUtils(openCloudNoteThumbNail).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                isOpenThumbNail = !isOpenThumbNail;
                updateBtnStatus();
                onCloutNoteToolsListener.openThumbNail(isOpenThumbNail);
                closeTools();

            }
        });
    }

    private void closeTools() {
        // Collapses from maxWidth to minWidth; both go through dp2px so the animation gets pixels.
        changeWidth(DensityUtil.dp2px(getContext(),maxWidth), DensityUtil.dp2px(getContext(),minWidth));
        isOpenTools = false;
        updateBtnStatus();
    }

    private void openTools() {
        changeWidth(DensityUtil.dp2px(getContext(),minWidth), DensityUtil.dp2px(getContext(),maxWidth));
        isOpenTools = true;
        updateBtnStatus();

    }

    private void changeWidth(int start, int end){
        // When opening, checkBound first moves the view so there is room for the wider panel.
        if(start < end){
            checkBound();

        }

        AnimatorUtils.startPropertyAnimation(toolsView, start, end, new AnimatorUtils.OnAnimatorListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationRepeat() {

            }
        });
    }

    private void updateBtnStatus() {
        // The main button is selected while the panel is closed, the inverse of isOpenTools; the
        // other three mirror their flags.
        openCloudnotebtn.setSelected(!isOpenTools);
        openCloudNoteThumbNail.setSelected(isOpenThumbNail);
        openCloudNoteEnable.setSelected(isOpenEnable);
        openCloudnoteShow.setSelected(isOpenShowShape);

    }

    public void setShowThumbNailBtn(boolean isShow) {
        openCloudNoteThumbNail.setVisibility(isShow?VISIBLE:GONE);
        maxWidth = isShow?105:70;
    }

    public void setOpenThumbNail(boolean isOpen){
        // A repeated value returns early, so the listener hears only real changes; unlike the
        // click handlers this path checks the listener for null.
        if(isOpenThumbNail == isOpen)
            return;
        isOpenThumbNail = isOpen;
        updateBtnStatus();
        if(onCloutNoteToolsListener != null){
            onCloutNoteToolsListener.openThumbNail(isOpenThumbNail);
        }
    }

    private void checkBound() {
        RelativeLayout.LayoutParams  layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        int rightMargin = layoutParams.rightMargin;

        // fullMargin is getParentW() less getW() less the current right margin, compared below
        // with the space the open panel needs.
        int fullMargin = getParentW() - getW() - rightMargin;

        int newWidth = DensityUtil.dp2px(getContext(),maxWidth + 35);    //刚开始hide时 getW() 获得的宽度不包含这么大的宽度 所以需要手动 在加上一些像素
        if (fullMargin < newWidth){
            // Example: if getParentW() is 1000, getW() 40, rightMargin 900 and dp2px(140) gives
            // 280, fullMargin is 60, below 280, so rightMargin becomes 720.
            layoutParams.rightMargin = getParentW() -newWidth;
        }

        setLayoutParams(layoutParams);
    }

    public void reSetViewPos() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.rightMargin = DensityUtil.dp2px(getContext(),10);

        // Sets the top so a 30 dp height sits centred; e.g. with getParentH() 1000 and 30 dp as 60
        // px, topMargin is 470.
        layoutParams.topMargin = (getParentH()-  DensityUtil.dp2px(getContext(),30))/2;

        setLayoutParams(layoutParams);

    }

    /**
     * Receives the new state after each toggle; openShow may come just before openEnable when
     * turning enable on forces notes visible.
     */
    public interface OnCloutNoteToolsListener{
        void openShow(boolean isOpen);
        void openEnable(boolean isOpen);
        void openThumbNail(boolean isOpen);
    }

    public void setCloudToolsEnable(boolean isCloudToolsEnable) {
        this.isCloudToolsEnable = isCloudToolsEnable;
        if(isCloudToolsEnable){
            openCloudnotebtn.setImageResource(R.drawable.cloudnotebtn_open);
        }else{
            openCloudnotebtn.setImageResource(R.drawable.disable_cloudtools);
            // Disabling also collapses an open panel so it cannot stay open while the main button
            // is blocked.
            if(isOpenTools){
                closeTools();
                updateBtnStatus();
            }
        }

    }

    public void setOpenCloudNoteThumbNail(boolean SelectCloudNoteThumbNail) {
        // Sets the flag only, with no button redraw and no listener call, unlike setOpenThumbNail;
        // the button catches up at the next updateBtnStatus.
        this.isOpenThumbNail = SelectCloudNoteThumbNail;
    }
}
