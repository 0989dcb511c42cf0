/*
 * Binds the video player screen's root layout, course list and no network hint as public fields
 * for the owning presenter. setNoNetHintVisible toggles the hint, and createTitleView returns
 * null.
 */
package com.obdera.ruidalawmaster.player;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * Description : 视频播放界面Mvp的View层
 */

public class VideoPlayerView extends BaseMvpView {
    public ConstraintLayout videoPlayerRootView;

    public RecyclerView recyclerView;
    public TextView noNetHintView;

    @Override
    public void bindActivity() {
        super.bindActivity();
        videoPlayerRootView = findView(R.id.activity_course_video_player_rootView);
        recyclerView = findView(R.id.activity_course_video_player_course_recyclerView);
        noNetHintView = findView(R.id.activity_video_player_list_no_net_hint_tv);

    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden hint takes up no space and the views around
     * it close the gap.
     */
    public void setNoNetHintVisible(boolean visible) {
        if (visible) {
            noNetHintView.setVisibility(View.VISIBLE);
        } else {
            noNetHintView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_video_player_layout;
    }

}
