/*
 * Big-class bottom toolbar that animates in from the bottom edge as an AnimationView, with a
 * screen-switch button and an optional user count. Each constructor inflates the layout, sets the
 * direction, prepares the animation, binds the views and connects the button, in that order.
 * Whether show displays the bar depends on the orientation flag. Whether the user count is visible
 * depends on a separate flag set through isShowBisClassUserNum.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortavo.classcommonlib.ui.AnimationView;
import com.tortavo.qxcclasslivepluginsdk.R;

/**
 * 大班底部工具条
 */

public class BottomBarBigStuView extends AnimationView {
    private UserNumTextView usernumTv;
    private AppCompatImageView screenView;
    /**
     * Starts false, so the user count stays hidden until isShowBisClassUserNum(true) is called.
     */
    private boolean isNeedShowUserNum = false;
    /**
     * Only show reads this flag, so changing it has no effect on visibility until show runs again.
     */
    private boolean isVerScreen           = true;
    
    public BottomBarBigStuView( Context context) {
        super(context);
        init();
    }
    
    public BottomBarBigStuView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public BottomBarBigStuView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private OnBottomBarListener onBottomBarListener;
    public void setOnBottomBarListener( OnBottomBarListener onBottomBarListener) {
        this.onBottomBarListener = onBottomBarListener;
    }
    
    private void init(){
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        direction = AnimationView.BOTTOM;
        initAnimationData();
        // initData attaches a listener to screenView, which initView binds, so these two calls
        // must stay in this order.
        initView();
        initData();
    }
    
    
    protected void initView() {
        screenView = (AppCompatImageView) findViewById(R.id.switch_screen_iv);
        usernumTv = (UserNumTextView) findViewById(R.id.usernum_tv);
    }
    
    protected int getLayoutId() {
        return R.layout.view_bottombar_bigstu;
    }
    
    protected void initData() {
        
        screenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onBottomBarListener != null){
                    onBottomBarListener.onScreenBtnClick();
                }
            }
        });
    }
    
    public void show(){
        // In landscape, show hides the bar instead of showing it, so the bar appears only in
        // portrait.
        if(isVerScreen) {
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }
    }
    public void hiden(){
        setVisibility(GONE);
    }
    
    public void updateSwitchScreen(boolean isHorScreen){
        // tohor_icon is shown when isHorScreen is true, and tover_icon otherwise.
        if(isHorScreen){
            screenView.setImageResource(R.drawable.tohor_icon);
        }else{
            screenView.setImageResource(R.drawable.tover_icon);
        }
    }
    
    public void isShowBisClassUserNum(boolean isNeedShowBisClassUserNum) {
        this.isNeedShowUserNum = isNeedShowBisClassUserNum;
        updateShowUserNum();
    }
    /**
     * Sets the number in the text view without forcing it visible. Visibility still follows
     * isNeedShowUserNum.
     */
    public void setBigClassUserNum(int userNum) {
        if(usernumTv != null){
            usernumTv.setUserNum(userNum);
        }
        updateShowUserNum();
    }
    
    private void updateShowUserNum(){
        // The null check lets both user-count setters be called before initView without throwing.
        if(usernumTv != null) {
            usernumTv.setVisibility(isNeedShowUserNum? VISIBLE : GONE);
        }
    
    
    }
    
    public void setVerScreen(boolean isVerScreen) {
        this.isVerScreen = isVerScreen;
    }
    
    public interface OnBottomBarListener{
        void onScreenBtnClick();
    }
}
