/*
 * Shows a background image for audio-only playback with a back-to-video button. initData attaches
 * the click handler, which forwards to the registered listener if any, and applies the layout for
 * the current orientation; setVerScreen can be called before or after, since updateView skips work
 * until the button is bound. loadImage fills the image from a bundled drawable through Glide.
 */
package com.tortavo.xyandroidplayskd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.xyandroidplayskd.R;

public class AudioLiveBGView extends BaseRelativeLayout {
    private OnAudioLiveBGViewListener onAudioLiveBGViewListener;
    private AppCompatImageView audiobgView;
    private View backToVideoBtn;
    /**
     * Center-cropped, cached on disk for all sources, with Glide's fade disabled.
     */
    public static final RequestOptions IMAGE_OPTIONS = new RequestOptions()
            .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
    private boolean isVerScreen = true;
    private boolean isloadImage = false;

    public AudioLiveBGView(Context context) {
        super(context);
    }

    public AudioLiveBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLiveBGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAudioLiveBGViewListener(OnAudioLiveBGViewListener onAudioLiveBGViewListener) {
        this.onAudioLiveBGViewListener = onAudioLiveBGViewListener;
    }

    @Override
    protected void initView() {
        audiobgView = (AppCompatImageView) bindViewId(R.id.audiolive_bg_img);
        backToVideoBtn = bindViewId(R.id.backtoVideo_btn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_audioplaybg_view;
    }

    @Override
    protected void initData() {
        backToVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAudioLiveBGViewListener != null)
                    onAudioLiveBGViewListener.onBackToVideoClick();
            }
        });
        updateView();
    }

    public void loadImage() {
        if (!isloadImage) {
            // Glide errors are caught and printed rather than thrown to the caller.
            try {
                Glide.with(getContext()).load(Integer.valueOf(R.drawable.bg_yinpinfengmian)).apply(IMAGE_OPTIONS).into(audiobgView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setVerScreen(boolean verScreen) {
        isVerScreen = verScreen;
        updateView();
    }

    private void updateView() {
        // Before initView has bound the button, only the flag is stored; initData calls this again
        // to apply it.
        if (backToVideoBtn == null) return;
        // The cast requires the button's parent in the layout to be a RelativeLayout; the same
        // params object is edited and set back so the margin change triggers a new layout pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backToVideoBtn.getLayoutParams();
        if (isVerScreen) {
            layoutParams.topMargin = DensityUtil.dp2px(getContext(), 40);
        } else {
            // In landscape the button sits twice as far from the top, 80 dp instead of 40 dp.
            layoutParams.topMargin = DensityUtil.dp2px(getContext(), 80);
        }
        backToVideoBtn.setLayoutParams(layoutParams);
    }

    public interface OnAudioLiveBGViewListener {
        void onBackToVideoClick();
    }

}
