/*
 * Drives a scrollable toolbar of board tools: PPT click mode, a pen color menu, a brush menu, a
 * select/drag button, a text button with its color menu, delete, clear and a pen toggle view.
 * initView binds the views, applies defaults and then calls initEvent to wire the click handlers.
 * Each mode click deselects the other modes and selects its own through the setSelect* methods.
 * These mirror view selection in boolean fields, and for the pen, brush and text color menus they
 * also notify MenuListener. Color and thickness choices from the menus are forwarded to
 * MenuListener or OnTextSizeListener.
 */
package com.tortavo.classboardsdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.tortavo.classboardsdk.R;
import com.tortavo.classboardsdk.base.view.BaseLayout;
import com.tortavo.classcommonlib.menu.brush.BrushButton;
import com.tortavo.classcommonlib.menu.color.ColorMenu;
import com.tortavo.classcommonlib.menu.color.ColorMenuClickListener;
import com.tortavo.classcommonlib.menu.color.ColorSelectListener;
import com.tortavo.classcommonlib.menu.text.TextColorMenu;
import com.tortavo.classcommonlib.utils.ClickUtils;

public class ScrollToolsView extends BaseLayout {

    private ScrollView scrollView;
    private View penShowView;
    private ImageView pptBtn,dragBtn,deleBtn,clearBtn;
    private ColorMenu colorBtn;
    private BrushButton brushButton;
    private Handler handler = null;
    private MenuListener menuListener;
    private InputTextViewButton textBtn;
    private TextColorMenu textColorBtn;
    /**
     * Requested visibility of the text button, kept so a value set before textBtn is bound can be
     * applied in initView.
     */
    private boolean showTextBtn = false;
    private OnTextSizeListener onTextSizeListener;
    private OnClearClickListener onClearClickListener;
    private OnPenShowViewClick onPenShowViewClick;

    /**
     * Mirror each tool's selected state, and the setters below keep them in step with the views.
     * setPenBtnSelected, setBrushBtnSelected, onlyShowPPTClickModel and showStuModel change views
     * without touching these fields.
     */
    private boolean isPPTSelected = false;
    private boolean isSelectDragSelected = false;
    /**
     * Written by both setSelectedTextBtn and setSelectTextColorBtn, so isSelectedTextSelected and
     * isSelectTextColorSelected both return whichever setter ran last.
     */
    private boolean isSelectedTextSelected = false;
    private boolean isSelectBrushSelected = false;
    /**
     * Starts true, only setSelectColorBtn changes it, and initView does not call that method.
     */
    private boolean isSelectColorSelected = true;

    /**
     * 在画笔总开关中添加响应
     * @param onPenShowViewClick
     */
    public void setOnPenShowViewClick(OnPenShowViewClick onPenShowViewClick) {
        this.onPenShowViewClick = onPenShowViewClick;
    }

    public ScrollToolsView(Context context) {
        super(context);
    }

    public ScrollToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_scrolltools;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        handler = new Handler(Looper.getMainLooper());

        scrollView = bindViewId(R.id.scrollview);
        pptBtn = bindViewId(R.id.btn_ppt);
        dragBtn = bindViewId(R.id.btn_drag);
        colorBtn = bindViewId(R.id.colorMenu);
        deleBtn = bindViewId(R.id.btn_dele);
        clearBtn = bindViewId(R.id.btn_clear);
        textBtn = bindViewId(R.id.btn_text);
        textColorBtn = bindViewId(R.id.btn_textcolor);
        brushButton = bindViewId(R.id.brushMenu);
        // setPaintDefaultColor touches textBtn, dragBtn and all three color menus, so it must run
        // after every one of them is bound.
        setPaintDefaultColor(1);
        // setPPTSelectedBtn notifies no listener, so this starting PPT mode is silent.
        setPPTSelectedBtn(true);
        setTextBtnVisable(showTextBtn);
        // penShowView must be bound before initEvent, which wraps it in a ClickUtils.
        penShowView = bindViewId(R.id.pen_show_iv1);
        penShowView.setSelected(true);
        initEvent();
    }

    public void scrollToUp() {
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    public void scrollToBottom() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * 设置画笔按钮的选中状态
     * @param selected
     */
    public void setPenBtnSelected(boolean selected) {
        colorBtn.getColorMenuBtn().setSelected(selected);
    }

    /**
     * 设置画笔按钮的选中状态
     * @param selected
     */
    public void setBrushBtnSelected(boolean selected) {
        brushButton.getColorMenuBtn().setSelected(selected);
    }

    /**
     * 设置画笔的默认颜色
     * @param color
     */
    public void setPaintDefaultColor(int color) {
        setSelectedTextBtn(false);
        setSelectDragBtn(false);
        colorBtn.setPaintDefaultColor(color);
        brushButton.setPaintDefaultColor(color);
        textColorBtn.setPaintDefaultColor(color);
    }

    private void initEvent() {
        // Each listener reads its callback field at click time, so setMenuListener and the other
        // setters can be called after initView.
        ClickUtils penBtn = new ClickUtils(penShowView);
        penBtn.setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                if (onPenShowViewClick != null)
                    onPenShowViewClick.click();
            }
        });
        ClickUtils cuPPt = new ClickUtils(pptBtn);
        cuPPt.setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                // Callback order on a PPT click: onTextColorBtnClick(false),
                // onColorBtnClick(false), onBrushBtnClick(false), then onPPTClick.
                colorBtn.disColorMenu();
                brushButton.disColorMenu();
                setPPTSelectedBtn(true);
                setSelectDragBtn(false);
                setSelectedTextBtn(false);
                setSelectTextColorBtn(false);
                setSelectColorBtn(false);
                setSelectBrushBtn(false);
                if (menuListener != null)
                    menuListener.onPPTClick();
            }
        });

        colorBtn.setColorMenuClickListener(new ColorMenuClickListener() {
            @Override
            public void onColorMenuClick() {
                // Opening the pen menu fires onTextColorBtnClick(false), then
                // onBrushBtnClick(false), then onColorBtnClick(true).
                setPPTSelectedBtn(false);
                setSelectDragBtn(false);
                setSelectedTextBtn(false);
                setSelectTextColorBtn(false);
                setSelectBrushBtn(false);
                setSelectColorBtn(true);
            }
        });

        brushButton.setColorMenuClickListener(new ColorMenuClickListener() {
            @Override
            public void onColorMenuClick() {
                // Opening the brush menu fires onTextColorBtnClick(false), then
                // onColorBtnClick(false), then onBrushBtnClick(true).
                setPPTSelectedBtn(false);
                setSelectDragBtn(false);
                setSelectedTextBtn(false);
                setSelectTextColorBtn(false);
                setSelectColorBtn(false);
                setSelectBrushBtn(true);
            }
        });

        // Pen menu choices go to onColorChoose and onThickness, and brush menu choices go to the
        // Brush callbacks. Nothing is sent while menuListener is null.
        colorBtn.setColorSelectListener(new ColorSelectListener() {
            @Override
            public void onChoose(int color) {
                if (menuListener != null) {
                    menuListener.onColorChoose(color);
                }
            }

            @Override
            public void onThickness(int thickness) {
                if (menuListener != null) {
                    menuListener.onThickness(thickness);
                }
            }
        });

        brushButton.setColorSelectListener(new ColorSelectListener() {
            @Override
            public void onChoose(int color) {
                if (menuListener != null) {
                    menuListener.onBrushColorChoose(color);
                }
            }

            @Override
            public void onThickness(int thickness) {
                if (menuListener != null) {
                    menuListener.onBrushThickness(thickness);
                }
            }
        });

        ClickUtils cuDrag = new ClickUtils(dragBtn);
        cuDrag.setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                // Callback order on a drag click: onColorBtnClick(false), onBrushBtnClick(false),
                // onTextColorBtnClick(false), then onDragBtnCilck(true).
                colorBtn.disColorMenu();
                brushButton.disColorMenu();
                setPPTSelectedBtn(false);
                setSelectColorBtn(false);
                setSelectedTextBtn(false);
                setSelectDragBtn(true);
                setSelectBrushBtn(false);
                setSelectTextColorBtn(false);
                if (menuListener != null) {
                    menuListener.onDragBtnCilck(true);
                }
            }
        });

        ClickUtils cuText = new ClickUtils(textBtn);
        cuText.setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                // Unlike the other mode clicks, this one never calls setSelectTextColorBtn, so the
                // text color menu's view selection is left unchanged. It fires
                // onColorBtnClick(false) and onBrushBtnClick(false), then onTextBtnClick.
                colorBtn.disColorMenu();
                brushButton.disColorMenu();
                setPPTSelectedBtn(false);
                setSelectColorBtn(false);
                setSelectDragBtn(false);
                setSelectedTextBtn(true);
                setSelectBrushBtn(false);
                if (menuListener != null)
                    menuListener.onTextBtnClick();
            }
        });

        textColorBtn.setColorMenuClickListener(new ColorMenuClickListener() {
            @Override
            public void onColorMenuClick() {
                // Opening the text color menu fires onColorBtnClick(false),
                // onTextColorBtnClick(true), then onBrushBtnClick(false).
                setPPTSelectedBtn(false);
                setSelectDragBtn(false);
                setSelectedTextBtn(false);
                setSelectColorBtn(false);
                setSelectTextColorBtn(true);
                setSelectBrushBtn(false);
            }
        });

        textColorBtn.setColorSelectListener(new ColorSelectListener() {
            @Override
            public void onChoose(int color) {
                // The chosen value also recolors the text button through
                // ColorTypeUtils.typeToColor, which accepts a type code from 1 to 8 or an ARGB
                // int. Both steps are skipped while menuListener is null.
                if (menuListener != null) {
                    menuListener.onTextColorChoose(color);
                    textBtn.setColor(color);
                }
            }

            @Override
            public void onThickness(int thickness) {
                // This menu's thickness is used as the text size and goes to OnTextSizeListener,
                // not to MenuListener.
                if (onTextSizeListener != null)
                    onTextSizeListener.onTextSize(thickness);
            }
        });

        ClickUtils cuDel = new ClickUtils(deleBtn);
        cuDel.setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                // Delete and clear only forward the click and change no selection state.
                if (menuListener != null)
                    menuListener.onDeleBtnClick();
            }
        });
        ClickUtils cuClear = new ClickUtils(clearBtn);
        cuClear.setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                if(onClearClickListener != null)
                    onClearClickListener.onClear();
            }
        });
    }

    /**
     * Updates only the PPT view and its field, and no listener is notified. setSelectedTextBtn and
     * setSelectDragBtn behave the same way.
     */
    public void setPPTSelectedBtn(boolean isPPTSelected) {
        pptBtn.setSelected(isPPTSelected);
        this.isPPTSelected = isPPTSelected;
    }

    public boolean isPPTSelected() {
        return isPPTSelected;
    }

    public void setSelectedTextBtn(boolean isSelectedTextSelected) {
        textBtn.setSelected(isSelectedTextSelected);
        this.isSelectedTextSelected = isSelectedTextSelected;
    }

    public boolean isSelectedTextSelected() {
        return isSelectedTextSelected;
    }

    public void setSelectColorBtn(boolean isSelectColorSelected) {
        colorBtn.getColorMenuBtn().setSelected(isSelectColorSelected);
        // The listener runs before the field is written, so isSelectColorSelected() inside
        // onColorBtnClick still returns the previous value. The callback fires on every call,
        // including deselection.
        if(menuListener != null)
            menuListener.onColorBtnClick(isSelectColorSelected);
        this.isSelectColorSelected = isSelectColorSelected;
    }

    public boolean isSelectColorSelected() {
        return isSelectColorSelected;
    }

    public void setSelectBrushBtn(boolean isSelectBrushSelected) {
        brushButton.getColorMenuBtn().setSelected(isSelectBrushSelected);
        // Same order as setSelectColorBtn: onBrushBtnClick sees the old isSelectBrushSelected.
        if(menuListener != null)
            menuListener.onBrushBtnClick(isSelectBrushSelected);
        this.isSelectBrushSelected = isSelectBrushSelected;
    }

    public boolean isSelectBrushSelected() {
        return isSelectBrushSelected;
    }

    public void setSelectTextColorBtn(boolean isSelectedTextSelected) {
        textColorBtn.getColorMenuBtn().setSelected(isSelectedTextSelected);
        // Same callback-before-field order as setSelectColorBtn.
        if(menuListener != null)
            menuListener.onTextColorBtnClick(isSelectedTextSelected);
        this.isSelectedTextSelected = isSelectedTextSelected;
    }

    public boolean isSelectTextColorSelected() {
        return isSelectedTextSelected;
    }

    public void setSelectDragBtn(boolean isSelectDragSelected) {
        dragBtn.setSelected(isSelectDragSelected);
        this.isSelectDragSelected = isSelectDragSelected;
    }

    public boolean isSelectDragSelected() {
        return isSelectDragSelected;
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setOnClearClickListener(OnClearClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }

    public void setOnTextSizeListener(OnTextSizeListener onTextSizeListener) {
        this.onTextSizeListener = onTextSizeListener;
    }

    public void showPPTClickBtn(boolean isShow) {
        // Each show* method null-checks its view so it can run before initView binds it. These
        // methods change visibility only, not selection.
        if(pptBtn != null)
            pptBtn.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showTextBtn(boolean isShow) {
        // Despite its name, this shows or hides the text color menu, while setTextBtnVisable
        // controls the text button itself.
        if(textColorBtn != null)
            textColorBtn.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showDelBtn(boolean isShow) {
        if(deleBtn != null)
            deleBtn.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showSelectBtnBtn(boolean isShow) {
        if(dragBtn != null)
            dragBtn.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showPenColorBtn(boolean isShow) {
        if(colorBtn != null)
            colorBtn.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showClearBtn(boolean isShow) {
        if(clearBtn != null)
            clearBtn.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void onlyShowPPTClickModel() {
        // Selects the PPT view directly, so isPPTSelected is not updated, and the clear button's
        // visibility is left as it is.
        pptBtn.setSelected(true);
        showPPTClickBtn(true);
        showTextBtn(false);
        showDelBtn(false);
        showSelectBtnBtn(false);
        showPenColorBtn(false);
    }

    public void showStuModel() {
        pptBtn.setSelected(false);
        // Marks the pen menu view itself rather than the inner button that setSelectColorBtn uses,
        // and updates no state field.
        colorBtn.setSelected(true);
        showPPTClickBtn(false);
        showTextBtn(false);
        showDelBtn(true);
        showSelectBtnBtn(true);
        showPenColorBtn(true);
    }

    public void setTextBtnVisable(boolean visable) {
        // The flag is stored first so initView can apply it when textBtn is not bound yet.
        this.showTextBtn = visable;
        if(textBtn != null)
            textBtn.setVisibility(visable ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives mode changes and tool choices. The isSelected callbacks can fire several times per
     * click, once for each of the pen, brush and text color menus.
     */
    public interface MenuListener {
        void onPPTClick();
        void onColorBtnClick(boolean isSelected);
        void onBrushBtnClick(boolean isSelected);
        void onTextColorBtnClick(boolean isSelected);
        void onDragBtnCilck(boolean isSelected);
        void onTextBtnClick();
        void onDeleBtnClick();
        void onColorChoose(int color);
        void onBrushColorChoose(int color);
        void onTextColorChoose(int color);
        void onThickness(int thickness);
        void onBrushThickness(int thickness);
    }

    public interface OnTextSizeListener {
        void onTextSize(int size);
    }

    public interface OnClearClickListener {
        void onClear();
    }

    public interface OnPenShowViewClick {
        void click();
    }
}
