/*
 * A text-size slider with three stops, 14, 16 and 18, built from an inflated layout that holds a
 * track, a draggable thumb, and small, normal and big labels. After the views are laid out, it
 * measures the track, places the small and big labels under the ends, and snaps the thumb to the
 * size stored in QuestionPageExtra. Dragging moves the thumb with the finger. On release, the
 * finger's x position is bucketed into one of the three sizes, reported to the listener, and shown
 * by snapping the thumb and marking that label selected. As a NightModeListener, it swaps the sign
 * and label colours between the day and night palettes.
 */
package com.obdera.ruidalawmaster.question_bank.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.question_bank.listener.PositionSelectListener;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.obdera.ruidalawmaster.question_bank.night.NightModeListener;

public class TouchChangeTextSize extends FrameLayout implements NightModeListener {
    private ImageView ivTouch;
    private ImageView ivSmallSign;
    /**
     * Track geometry in pixels, filled in by the runnable posted in initView; every value is 0
     * until that runnable has run.
     */
    private int mTouchBackViewLeft;
    private int mTouchBackViewWidth;
    private int smallSignWidth;
    private TextView mSmallSignTv;
    private TextView mBigSignTv;
    private TextView mSmallTv;
    private TextView mBigTv;
    private TextView mNormalTv;
    //夜间模式的颜色
    private int nightModeColor = ContextCompat.getColor(getContext(), R.color.color_C8C9CC);
    //白天模式的颜色
    private int dayModeColor = ContextCompat.getColor(getContext(), R.color.color_969799);
    //夜间模式文字颜色
    private ColorStateList nightModeTextColor = ContextCompat.getColorStateList(getContext(), R.color.common_969799_and_088a58_color_selector);
    //白天模式文字颜色
    private ColorStateList dayModeTextColor = ContextCompat.getColorStateList(getContext(), R.color.common_969799_and_00cc7e_color_selector);
    /**
     * Receives 14, 16 or 18 when the finger is lifted; it may be null.
     */
    private PositionSelectListener onChangeTextSizeListener;

    public TouchChangeTextSize(Context context) {
        super(context);
        initView(context);

    }

    public TouchChangeTextSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TouchChangeTextSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }


    private void initView(Context context) {
        // initView runs from the constructors, so a subclass override of getLayoutId executes
        // before the subclass's own fields are initialised.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ivTouch = findViewById(R.id.question_bank_touch_button_iv);
        ivSmallSign = findViewById(R.id.question_bank_touch_small_sign_iv);
        View mTouchBackView = findViewById(R.id.question_bank_touch_text_size_track_view);
        mSmallSignTv = findViewById(R.id.question_bank_touch_small_sign_tv);
        mBigSignTv = findViewById(R.id.question_bank_touch_big_sign_tv);
        mSmallTv = findViewById(R.id.question_bank_touch_text_small_tv);
        mBigTv = findViewById(R.id.question_bank_touch_text_big_tv);
        mNormalTv = findViewById(R.id.question_bank_touch_text_normal_tv);
        //初始化各个文字位置
        mTouchBackView.post(new Runnable() {
            @Override
            public void run() {
                if (mTouchBackView != null && ivSmallSign != null) {
                    //画布的长度
                    mTouchBackViewWidth = mTouchBackView.getWidth();
                    //小图标长度
                    smallSignWidth = ivSmallSign.getWidth();
                    //画布左位置
                    mTouchBackViewLeft = mTouchBackView.getLeft();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_LEFT, R.id.question_bank_touch_layout);
                    params.addRule(RelativeLayout.BELOW, R.id.question_bank_touch_layout);
                    // The small label sits below the touch layout, 7 dp left of the track's left
                    // edge, and the big label mirrors it on the right with a margin equal to that
                    // left edge.
                    params.leftMargin = mTouchBackViewLeft - DensityUtil2.dpToPx(getContext(), 7);
                    params.topMargin = DensityUtil2.dpToPx(getContext(), 4);
                    mSmallTv.setLayoutParams(params);

                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params2.addRule(RelativeLayout.ALIGN_RIGHT, R.id.question_bank_touch_layout);
                    params2.addRule(RelativeLayout.BELOW, R.id.question_bank_touch_layout);
                    params2.rightMargin = mTouchBackViewLeft;
                    params2.topMargin = DensityUtil2.dpToPx(getContext(), 4);
                    mBigTv.setLayoutParams(params2);
                    // Applies the saved size only after the geometry is known, so the thumb and
                    // the selected label reflect it when the view is first shown.
                    setSelectTextColor(QuestionPageExtra.getQuestionTextSize());
                }
            }
        });

        setTouchListener();
    }

    /**
     * 设置触摸效果
     */
    private void setTouchListener() {
        ivTouch.setOnTouchListener(new OnTouchListener() {
            // These are kept on the listener across events; ACTION_DOWN resets both to the pressed
            // screen x.
            private int eventX;
            private int moveX;

            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        eventX = (int) event.getRawX();
                        moveX = eventX;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The thumb moves only once the finger has travelled at least 10 px from
                        // where it went down, and only while the raw x stays between the track's
                        // left edge and left edge plus width.
                        moveX = (int) event.getRawX();
                        //设置当削线左侧的距离大于10才滑动
                        if (Math.abs(moveX - eventX) >= 10) {
                            //防止横向滑动距离大于画布范围和画布左侧边界值不要越界
                            if (Math.abs(moveX) >= mTouchBackViewLeft && Math.abs(moveX) <= mTouchBackViewLeft + mTouchBackViewWidth) {
                                //layout大小
                                int widthHeight = DensityUtil2.dpToPx(getContext(), 24);
                                // A fresh 24 dp square of layout params drops the thumb's earlier
                                // alignment rules and places it by its start margin alone: finger
                                // x minus the small sign's width.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                        widthHeight, widthHeight);
                                params.setMarginStart(moveX - smallSignWidth);
                                ivTouch.setLayoutParams(params);

                            }
                        }
                        break;
                    // moveX keeps the last move position, or the down position for a tap with no
                    // move.
                    case MotionEvent.ACTION_UP:
                        //加大触摸点面积，防止触摸点在点击事件中失效，所以选取画布长度的1/4作为一个触摸点
                        int touchWidth = mTouchBackViewWidth / 4;
                        //触摸点块的大小
                        int offsetWidth = DensityUtil2.dpToPx(getContext(), 24);
                        //移动到最小字体范围内
                        if (Math.abs(moveX) < touchWidth + offsetWidth + mTouchBackViewLeft) {
                            // The release x is bucketed as follows: below left + width/4 + 24 dp
                            // gives 14, above left + 3·width/4 gives 18, and anything else gives
                            // 16. For example, with left 40, width 400 and 24 dp = 48 px, x 150
                            // gives 14, x 200 gives 16 and x 360 gives 18.
                            if (onChangeTextSizeListener != null) {
                                onChangeTextSizeListener.onPositionSelected(14);
                            }
                            // The listener is told first, then setSelectTextColor snaps the thumb
                            // to the stop and discards the drag margin.
                            setSelectTextColor(14);
                        } else if (Math.abs(moveX) > touchWidth * 3 + mTouchBackViewLeft) {
                            if (onChangeTextSizeListener != null) {
                                onChangeTextSizeListener.onPositionSelected(18);
                            }
                            setSelectTextColor(18);
                        } else {
                            if (onChangeTextSizeListener != null) {
                                onChangeTextSizeListener.onPositionSelected(16);
                            }
                            setSelectTextColor(16);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true for every action, including DOWN, keeps the thumb receiving the
                // rest of the gesture.
                return true;
            }
        });
    }

    public void setOnChangeTextSizeListener(PositionSelectListener onChangeTextSizeListener) {
        this.onChangeTextSizeListener = onChangeTextSizeListener;
    }

    /**
     * Besides colouring, this positions the thumb: new 24 dp layout params align it to the track's
     * left edge for 14 and its right edge for 18, and centre it in the parent for 16. The selected
     * state drives the labels' colour selectors, so exactly one label is highlighted.
     */
    public void setSelectTextColor(int selectPosition) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtil2.dpToPx(getContext(), 24), DensityUtil2.dpToPx(getContext(), 24));
        switch (selectPosition) {
            case 18:
                params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.question_bank_touch_text_size_track_view);
                mSmallTv.setSelected(false);
                mBigTv.setSelected(true);
                mNormalTv.setSelected(false);
                break;
            case 16:
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mSmallTv.setSelected(false);
                mBigTv.setSelected(false);
                mNormalTv.setSelected(true);
                break;
            case 14:
                params.addRule(RelativeLayout.ALIGN_LEFT, R.id.question_bank_touch_text_size_track_view);
                mSmallTv.setSelected(true);
                mBigTv.setSelected(false);
                mNormalTv.setSelected(false);
                break;
            // Any other value falls back to the middle stop, the same as 16.
            default:
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mSmallTv.setSelected(false);
                mNormalTv.setSelected(true);
                mBigTv.setSelected(false);
                break;
        }
        ivTouch.setLayoutParams(params);
        ivTouch.setVisibility(View.VISIBLE);
    }


    @Override
    public void onChangeDayMode() {
        // The sign views take a single colour, while the three labels take a ColorStateList, so
        // their selected state still picks a distinct colour in each mode.
        mBigSignTv.setTextColor(dayModeColor);
        mSmallSignTv.setTextColor(dayModeColor);
        mBigTv.setTextColor(dayModeTextColor);
        mNormalTv.setTextColor(dayModeTextColor);
        mSmallTv.setTextColor(dayModeTextColor);
    }

    @Override
    public void onChangeNightMode() {
        mBigSignTv.setTextColor(nightModeColor);
        mSmallSignTv.setTextColor(nightModeColor);
        mBigTv.setTextColor(nightModeTextColor);
        mNormalTv.setTextColor(nightModeTextColor);
        mSmallTv.setTextColor(nightModeTextColor);
    }

    /**
     * A subclass may return another layout here, but it must contain every view id that initView
     * looks up, or those lookups return null.
     */
    protected int getLayoutId() {
        return R.layout.question_bank_touch_change_text_size_layout;
    }
}
