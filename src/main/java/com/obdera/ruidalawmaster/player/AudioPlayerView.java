/*
 * Sets up the audio player screen once the activity is bound. It moves the back button down by the
 * status bar height. It sizes the cover image to a 16:9 box that is 48dp narrower than the screen,
 * then loads the cover from the path held in the shared PlayerGlobalParams singleton, with 16dp
 * rounded corners.
 */
package com.obdera.ruidalawmaster.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;

/**
 * Description : 音频播放界面Mvp的View层
 */
public class AudioPlayerView extends BaseMvpView {
    /**
     * Public so code outside this view can reach the screen's root layout.
     */
    public RelativeLayout audioRootView;

    @Override
    public void bindActivity() {
        super.bindActivity();
        //封面图片
        ImageView videoCover = findView(R.id.activity_course_audio_player_cover);
        audioRootView = findView(R.id.audio_player_root_view);

        //返回按钮下移状态栏的高度
        View backView = findView(R.id.activity_course_audio_player_back_iv);
        // The params object is changed in place; topMargin gets the status bar height in pixels,
        // so the button sits below a see-through status bar.
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) backView.getLayoutParams();
        topParams.topMargin = DensityUtil2.getStatusBarHeight(getActivity());

        //按16:9的比例计算封面高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoCover.getLayoutParams();
        // 48dp is subtracted from the screen width before the ratio is applied, so the cover width
        // is the screen width minus that margin.
        int width = DensityUtil2.getScreenWidth(getActivity()) - DensityUtil2.dp2px(getActivity(), 48.0F);
        // Integer math truncates. With a 1080px screen at density 3, 48dp is 144px, so width is
        // 936 and height is 936*9/16 = 526.
        int height = width * 9 / 16;
        layoutParams.height = height;
        videoCover.setLayoutParams(layoutParams);

        // The corner radius is converted from 16dp to pixels, the same way as the margin above.
        ImageUtils2.loadRoundedImage(videoCover, PlayerGlobalParams.getInstance().getVideoIconPath(), R.mipmap.yinpin_wushengyin_61, DensityUtil2.dp2px(getActivity(), 16.0F));
        TextView tvTitle = findView(R.id.activity_course_audio_player_title);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_audio_player_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
