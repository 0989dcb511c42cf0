/*
 * Shows a collapsible bar holding a text field and a submit button. The bar is animated between
 * the screen width and a 34 dp icon width. Tapping the field opens a BookInInputEditDialog, and
 * each edit in the dialog is copied back into the field. Submit reports the text and collapses the
 * bar. isMinimize is set to the target state before each animation starts, and the shared
 * animation listener applies the final visibility and arrow rotation when it ends. isActivity
 * tells a collapse started by close apart from one started by tapping the arrow.
 */
package com.tortavo.classcommonlib.bookin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.utils.AnimatorUtils;
import com.tortavo.classcommonlib.utils.DensityUtil;

public class BookInView extends BaseLayout {
    private RelativeLayout rootSelectView;
    private ImageView iv_choose_horizontal_controller;
    private ViewGroup bookInView;
    private EditText editText;
    private Button bookInBtn;
    private boolean isMinimize = false;
    private AnimatorUtils.OnAnimatorListener onAnimatorListener;
    private OnBookInListener onBookInListener;
    private BookInInputEditDialog bookInInputEditDialog;
    private boolean isActivity = false;


    public void setOnBookInListener(OnBookInListener onBookInListener) {
        this.onBookInListener = onBookInListener;
    }

    @Override
    protected void initView() {
        rootSelectView = (RelativeLayout) findViewById(R.id.rootSelectView);
        iv_choose_horizontal_controller = (ImageView) findViewById(R.id.iv_choose_horizontal_controller);
        // Starts at 90°, the same angle the collapse end applies; expansion turns it to 270°.
        iv_choose_horizontal_controller.setRotation(90);
        bookInView = (ViewGroup) findViewById(R.id.bookin_view);
        bookInBtn = (Button) findViewById(R.id.bookin_btn);
        editText = (EditText) findViewById(R.id.edit_text);
        // The dialog's public constructor casts its context to Activity, so this view must be
        // created with an Activity context.
        bookInInputEditDialog = new BookInInputEditDialog(getContext());
        isMinimize = false;
        // isMinimize is false here, so this sets the width to MATCH_PARENT.
        setWeightMini();
        initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bookin;
    }

    public void setData(String stuInfo) {
        editText.setText(stuInfo);
        // If the dialog has been created, its text watcher reports this change and writes the same
        // text back into editText.
        bookInInputEditDialog.setText(stuInfo);
    }

    public BookInView(Context context) {
        super(context);
    }

    public BookInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 这个方法是用来设置VIEW的高度的
     */
    public void setViewHeight(int height) {
        ViewGroup.LayoutParams layoutParams = rootSelectView.getLayoutParams();
        layoutParams.height = height;
        rootSelectView.setLayoutParams(layoutParams);
    }

    /**
     * 根据当前是否收起,来设置VIEW的宽度
     */
    public void setWeightMini() {
        ViewGroup.LayoutParams layoutParams = rootSelectView.getLayoutParams();
        if (isMinimize) {
            //VIEW设置成ICON的宽度
            layoutParams.width = DensityUtil.dp2px(getContext(), 34);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        rootSelectView.setLayoutParams(layoutParams);
    }

    private void initListener() {
        bookInBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBookInListener != null) {
                    onBookInListener.onBookInSubmit(editText.getText().toString());
                }
                // Collapses after the listener has read the text; close also clears isActivity, so
                // the whole view is hidden once the animation ends.
                close();
            }
        });
        onAnimatorListener = new AnimatorUtils.OnAnimatorListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                // isMinimize is read when the animation ends, so if the user toggles during an
                // animation, the newer target state decides the result.
                if (isMinimize) {//当前是收缩状态
                    //缩小动画
                    if (!isActivity) {
                        //如果是展示，就暂时不处理
                        setVisibility(View.GONE);
                    }
                    bookInView.setVisibility(View.GONE);
                    iv_choose_horizontal_controller.setRotation(90);
                } else {
                    //展开动画
                    iv_choose_horizontal_controller.setRotation(270);
                    // The animation ends at the screen width in pixels; resetting to MATCH_PARENT
                    // lets the expanded width follow the parent instead.
                    ViewGroup.LayoutParams layoutParams = rootSelectView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    rootSelectView.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onAnimationRepeat() {
            }
        };

        View.OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMinimize) {
                    // Flipped before the animation starts so onAnimationEnd sees the target state.
                    isMinimize = true;
                    AnimatorUtils.startPropertyAnimation(rootSelectView, DensityUtil.getScreenWidth(getContext()), getPx(34), onAnimatorListener);
                } else {
                    //当前是收缩状态
                    isMinimize = false;
                    // The content is made visible before expanding so it shows during the
                    // animation; collapsing hides it only at the end.
                    bookInView.setVisibility(View.VISIBLE);
                    AnimatorUtils.startPropertyAnimation(rootSelectView, getPx(34), DensityUtil.getScreenWidth(getContext()), onAnimatorListener);
                }
            }
        };

        iv_choose_horizontal_controller.setOnClickListener(onClickListener);

        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bookInInputEditDialog.show();
            }
        });
        bookInInputEditDialog.setOnInputEditDialogListener(new BookInInputEditDialog.OnInputEditDialogListener() {
            @Override
            public void onTextChange(String text) {
                // Every change reported by the dialog, typed or set through setText, replaces the
                // field's text.
                editText.setText(text);
            }
        });
    }

    /**
     * Converts dp to pixels for the current context's density, as the animation widths require.
     */
    private int getPx(int dp) {
        return DensityUtil.dp2px(getContext(), dp);
    }

    public void show() {
        // Marks the view as shown, so a later collapse from the arrow leaves the icon visible; the
        // bar animates open only if it was collapsed.
        isActivity = true;
        setVisibility(View.VISIBLE);
        if (isMinimize) {
            isMinimize = false;
            bookInView.setVisibility(VISIBLE);
            AnimatorUtils.startPropertyAnimation(rootSelectView, getPx(34), DensityUtil.getScreenWidth(getContext()), onAnimatorListener);
        }
    }

    public void close() {
        // Clears the shown flag so the finished collapse sets the whole view to GONE; if the bar
        // is already collapsed, no animation runs and visibility stays as it is.
        isActivity = false;
        if (!isMinimize) {
            isMinimize = true;
            AnimatorUtils.startPropertyAnimation(rootSelectView, DensityUtil.getScreenWidth(getContext()), getPx(34), onAnimatorListener);
        }
    }

    @Override
    protected void initData() {
    }

    public interface OnBookInListener {
        /**
         * Receives the field's text at the moment the submit button is tapped.
         */
        void onBookInSubmit(String compere);
    }
}
