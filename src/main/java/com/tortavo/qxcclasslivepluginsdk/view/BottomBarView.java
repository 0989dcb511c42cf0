/*
 * Bottom bar for dot marks: an add-mark button, a DotMarkView strip and a floating tag-name label.
 * A single tap on the add button reports onAddMarkClick, a double tap switches the dots type
 * inside DotMarkView, and taps on marks forward the chosen DotTagBean list. startDotTagAnim gives
 * feedback for a new mark: the tag name floats up, the add button pulses and the device vibrates
 * twice. The delayed steps are posted through getHandler, so the view must be attached to a window
 * when it runs. setToken, addLocalMark and release pass straight through to DotMarkView.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortavo.classcommonlib.ui.dots.DotTagBean;
import com.tortavo.classcommonlib.ui.dots.OnDoubleClickListener;
import com.tortavo.classcommonlib.ui.dots.dotmark.DotMarkView;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.qxcclasslivepluginsdk.R;

import java.util.List;

public class BottomBarView extends RelativeLayout {
    private ViewGroup dotmarkBox;
    private DotMarkView dotMarkView;
    private View addMarkView;
    private TextView dotTagNameTv;
    /**
     * init fetches this after initView and initData. It is therefore available to startDotTagAnim
     * but not to anything those two methods run.
     */
    private Vibrator vibrator;

    private OnBottomBarListener onBottomBarListener;

    public void setOnBottomBarListener(OnBottomBarListener onBottomBarListener) {
        this.onBottomBarListener = onBottomBarListener;
    }

    public BottomBarView(Context context) {
        super(context);
        init();
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        initView();
        initData();
        vibrator =  (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }
    protected void initView() {
        // The bar itself is marked as not clickable, so it does not take taps as its own clicks.
        setClickable(false);
        dotmarkBox = (ViewGroup) findViewById(R.id.dotmark_box);
        dotMarkView = (DotMarkView) findViewById(R.id.dot_markview_root);
        addMarkView = findViewById(R.id.addmark_btn);

        addMarkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onBottomBarListener != null){
                    onBottomBarListener.onAddMarkClick();
                }
            }
        });

        // Replaces the plain click listener: single click adds a mark, double click switches the dots type
        addMarkView.setOnClickListener(new OnDoubleClickListener(new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                if(onBottomBarListener != null){
                    onBottomBarListener.onAddMarkClick();
                }
            }

            @Override
            public void doubleClick() {
                dotMarkView.switchDotsType();
            }
        }));

        dotMarkView.setOnDotMarkClickListener(new DotMarkView.OnDotMarkClickListener() {
            @Override
            public void onDotMatkClick( List<DotTagBean> dotTagBeans) {
                if(onBottomBarListener != null){
                    onBottomBarListener.onDotMarkClick(dotTagBeans);
                }
            }
        });
        dotTagNameTv = (TextView) findViewById(R.id.dottag_name_tv);

    }
    protected int getLayoutId() {
        return R.layout.view_bottombar;
    }

    public void show(){
        setVisibility(VISIBLE);
    }

    public void hiden(){
        setVisibility(GONE);
    }

    public void setVerScreen(boolean isVerScreen) {
        // The cast requires the parent of dotmark_box to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) dotmarkBox.getLayoutParams();

        if(isVerScreen) {
            layoutParams.width = LayoutParams.MATCH_PARENT;
        }else{
            // In landscape the mark strip takes 45% of the screen width. For example, a
            // 1920px-wide screen gives (int)(1920 * 0.45) = 864px.
            layoutParams.width = (int) (DensityUtil.getScreenWidth(getContext()) * 0.45);
        }
        dotmarkBox.setLayoutParams(layoutParams);
    }

    public void addLocalMark(String name){
        dotMarkView.addLocalMark(name);
    }

    public void setToken(String token){
        dotMarkView.setToken(token);
    }

    public void startDotTagAnim(String color, String name){
        startDotTagNameAnim(color, name);
        startAddMarkAnim();
        setVibrator();
    }

    private void setVibrator(){
        // Two 30ms pulses 200ms apart make a double buzz. The second pulse is posted through the
        // view's handler.
        vibrator.vibrate(30);

        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vibrator.vibrate(30);
            }
        }, 200);
    }

    private void startAddMarkAnim(){
        // Clearing first stops a pulse still running from an earlier mark, so the new pulse starts
        // from scale 1.
        addMarkView.clearAnimation();
        // The button grows to 1.2x around its center over 200ms. After that delay, scaleAnimation2
        // shrinks it back to 1x over another 200ms, for a 400ms pulse in total.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(200);
        scaleAnimation1.setFillAfter(false);

        final ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.2f, 1f, 1.2f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(200);
        scaleAnimation2.setFillAfter(false);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation1);

        addMarkView.startAnimation(animationSet);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addMarkView.clearAnimation();
                addMarkView.startAnimation(scaleAnimation2);
            }
        }, 200);
    }

    private void startDotTagNameAnim(String color, String name){
        dotTagNameTv.setText(name);
        // color must be a string Color.parseColor accepts, such as #RRGGBB. Otherwise it throws
        // IllegalArgumentException before any animation is set.
        dotTagNameTv.setTextColor(Color.parseColor(color));
        // Clearing drops a float still running from an earlier mark, so the new name starts again
        // from its laid-out position.
        dotTagNameTv.clearAnimation();

        Animation animation = creatDotTagNameAnimation();
        dotTagNameTv.setAnimation(animation);
    }

    private Animation creatDotTagNameAnimation(){
        AnimationSet animationSet = new AnimationSet(true);
        // Moves the label from its laid-out position up by 100 pixels over one second.
        TranslateAnimation transAnim = new TranslateAnimation(

                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,

                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -100);

        transAnim.setDuration(1000);

        transAnim.setRepeatCount(0);

        transAnim.setFillAfter(true);

        animationSet.addAnimation(transAnim);

        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);

        alphaAnim.setDuration(1000);

        // Fill-after holds the label at the raised position until onAnimationEnd clears the
        // animation.
        animationSet.setFillAfter(true);

        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override

            public void onAnimationStart(Animation animation) {

                // The label is made visible only when the animation starts, so it is shown just
                // while it floats.
                dotTagNameTv.setVisibility(VISIBLE);

            }

            @Override

            public void onAnimationRepeat(Animation animation) {

            }

            @Override

            public void onAnimationEnd(Animation animation) {

                // Clearing returns the label to its laid-out position. INVISIBLE, unlike GONE,
                // keeps its space, so the rest of the bar does not shift.
                dotTagNameTv.clearAnimation();
                dotTagNameTv.setVisibility(INVISIBLE);
            }
        });
        return animationSet;
    }

    public void release(){
        // The null check lets release run even when dotMarkView was never bound.
        if(dotMarkView != null) {
            dotMarkView.release();
        }
    }

    public void isShowBisClassUserNum(boolean isNeedShowBisClassUserNum) {

    }

    public void updateSwitchScreen(boolean b) {

    }

    protected void initData() {

    }

    public interface OnBottomBarListener{
        void onDotMarkClick(List<DotTagBean> tagList);
        void onAddMarkClick();
    }
}
