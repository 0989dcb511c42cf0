/*
 * Background image for audio-only live mode, with a back-to-video button whose position depends on
 * screen orientation. initData connects the button to the optional listener and applies the
 * current orientation. setVerScreen stores a new orientation and applies it again. loadImage is
 * called on its own to load the fixed background drawable through Glide.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

/**
 * 音频直播背景图
 */

public class AudioLiveBGView extends BaseRelativeLayout {
    /**
     * Shared Glide options, reused by every loadImage call: crop to fill the view, cache every
     * variant on disk and skip the fade-in.
     */
    public static final RequestOptions IMAGE_OPTIONS = new RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();
    private AppCompatImageView audiobgView;
    private View backToVideoBtn;
    /**
     * True means portrait. updateView uses it to choose the button's top margin.
     */
    private boolean isVerScreen = true;
    /**
     * When true, loadImage skips the image load.
     */
    private boolean isloadImage           = false;
    
    public AudioLiveBGView( Context context) {
        super(context);
    }
    
    public AudioLiveBGView( Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public AudioLiveBGView( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    
    @Override
    protected void initView() {
        audiobgView = (AppCompatImageView) bindViewId(R.id.audiolive_bg_img);
        backToVideoBtn = bindViewId(R.id.backtoVideo_btn);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.view_audiolive_bg;
    }
    
    @Override
    protected void initData() {
    
        backToVideoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onAudioLiveBGViewListener != null){
                    onAudioLiveBGViewListener.onBackToVideoClick();
                }
            }
        });
        
        updateView();
    }
    
    public void loadImage(){
        if(!isloadImage) {
            try {
                Glide.with(getContext()).load(R.drawable.bg_yinpinfengmian_shu).apply(IMAGE_OPTIONS).into(audiobgView);
            }catch (Exception e){
                // A Glide failure is printed and swallowed, so it does not propagate to whoever
                // called loadImage.
                e.printStackTrace();
            }
        }
    }
    
    public void setVerScreen(boolean verScreen) {
        isVerScreen = verScreen;
        updateView();
    }
    
    private void updateView(){
        // setVerScreen may run before the button is bound. In that case the stored flag is still
        // applied by the updateView call in initData.
        if(backToVideoBtn == null) return;
        // The cast requires the button's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backToVideoBtn.getLayoutParams();
        
        // Portrait gives a 40dp top margin and landscape gives 80dp, each converted to pixels for
        // the screen's density.
        if(isVerScreen){
            layoutParams.topMargin = DensityUtil.dp2px(getContext(),40);
        }else{
            layoutParams.topMargin = DensityUtil.dp2px(getContext(),80);
        }
        backToVideoBtn.setLayoutParams(layoutParams);
    }
    
    private OnAudioLiveBGViewListener onAudioLiveBGViewListener;
    public void setOnAudioLiveBGViewListener(OnAudioLiveBGViewListener onAudioLiveBGViewListener) {
        this.onAudioLiveBGViewListener = onAudioLiveBGViewListener;
    }
    
    public interface OnAudioLiveBGViewListener{
        void onBackToVideoClick();
    }
}
