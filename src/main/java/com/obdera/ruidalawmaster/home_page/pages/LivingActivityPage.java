/*
 * Hosts the live activities screen: a refresh container wrapping a container into which three
 * section views are added. bindActivity sets the title, makes the back icon close the activity and
 * finds both containers. setRefreshListeners and addActivityViews must come after it, since they
 * use those fields.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.widget.ActivityAdvanceNoticeView;
import com.obdera.ruidalawmaster.home_page.widget.ActivityLivingView;
import com.obdera.ruidalawmaster.home_page.widget.ActivityReplayView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class LivingActivityPage extends BaseMvpView {
    public SmartRefreshLayout refreshLayout;

    /**
     * Children are only appended here and never cleared, so each addActivityViews call adds three
     * more views.
     */
    private LinearLayout livingContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_living_activity_layout;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();

        titleView.setTitle("直播活动");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        refreshLayout = findView(R.id.living_activity_mode_view_smartRefreshLayout);
        livingContainer = findView(R.id.living_activity_mode_view_layout);
    }

    public void setRefreshListeners(OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        // All three scheme colors are the same green, so the header spinner keeps one color as it
        // cycles. A classic footer is installed for load-more before the callbacks are attached.
        MaterialHeader materialHeader = new MaterialHeader(activity);
        int color = ContextCompat.getColor(activity, R.color.color_20D674);
        materialHeader.setColorSchemeColors(new int[]{color, color, color});
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * Sections are appended in a fixed order: living, then advance notice, then replay.
     */
    public void addActivityViews(ActivityLivingView activityLivingView,
                                 ActivityAdvanceNoticeView activityAdvanceNoticeView,
                                 ActivityReplayView activityReplayView) {

        livingContainer.addView(activityLivingView);
        livingContainer.addView(activityAdvanceNoticeView);
        livingContainer.addView(activityReplayView);

    }
}
