/*
 * Shows a three-page tabbed screen of cached content, with no presenter. initLayout loads the
 * layout and finds the ViewPager, then calls initViews to build the tab indicator, three fragments
 * and the adapter that binds them. The pages are, in order: MyCacheFragment, CachedVideoFragment
 * with mediaType 0, and CachedAudioFragment with mediaType 1.
 */
package com.obdera.ruidalawmaster.download.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;
import com.obdera.dlplayer.util.DisplayUtils;
import com.obdera.framework.ViewState;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.download.adapter.CachePagerAdapter;
import com.obdera.ruidalawmaster.download.fragment.CachedAudioFragment;
import com.obdera.ruidalawmaster.download.fragment.CachedVideoFragment;
import com.obdera.ruidalawmaster.living.view.fragment.MyCacheFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoCacheActivity extends BaseActivity2 {

    /**
     * The activity's own registry, so observers registered on it get the lifecycle events.
     */
    protected LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) super.getLifecycle();
    /**
     * The order of this list is the page and tab order. It is filled only in initViews, so calling
     * that twice would append duplicate pages.
     */
    private List<Fragment> fragments = new ArrayList();
    private ViewPager viewPager;

    @Override
    protected BasePresenter providePresenter() {
        // No presenter; the base class receives null.
        return null;
    }

    /**
     * Any exception from starting the activity is caught and printed, so the caller is not told
     * that the launch failed.
     */
    public static void launch(Context context) {
        try {
            Intent i = new Intent(context, VideoCacheActivity.class);
            ActivityLauncher.startActivity(context, i, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override public Lifecycle getLifecycle() {
        return super.getLifecycle();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.audio_video_cache_activity);
        // Must be found before initViews runs, because the IndicatorViewPager is built around it.
        viewPager = (ViewPager) findViewById(R.id.download_content);
        initViews();
    }

    public void initViews() {
        FixedIndicatorView indicatorView = (FixedIndicatorView) findViewById(R.id.download_tab);
        // The indicator bar uses the main colour with a size argument of 6. Its width is 25dp
        // converted to pixels for the current display.
        ColorBar scrollBar = new ColorBar(this, getResources().getColor(R.color.main_color), 6);
        scrollBar.setWidth(DisplayUtils.dip2px(this, 25.0F));
        indicatorView.setScrollBar(scrollBar);
        int selectedColor = getResources().getColor(R.color.main_color);
        int unSelectedColor = getResources().getColor(R.color.gray_b7b7b7);
        // Tab text moves between the main colour when selected and gray when not.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, unSelectedColor));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        MyCacheFragment myCacheFragment = MyCacheFragment.newInstance();
        fragments.add(myCacheFragment);
        Bundle videoBundle = new Bundle();
        videoBundle.putInt("mediaType", 0);
        CachedVideoFragment videoDownloadFragment = CachedVideoFragment.newInstance(videoBundle);
        fragments.add(videoDownloadFragment);
        Bundle audioBundle = new Bundle();
        audioBundle.putInt("mediaType", 1);
        CachedAudioFragment audioDownloadFragment = CachedAudioFragment.newInstance(audioBundle);
        fragments.add(audioDownloadFragment);
        // The adapter gets the same list, so its position order matches the tab order.
        CachePagerAdapter downLoadPagerAdapter = new CachePagerAdapter(getSupportFragmentManager(), this, fragments);
        indicatorViewPager.setAdapter(downLoadPagerAdapter);
        titleBar.getTitleView().setText(R.string.cache_video_audio_title);
        // The offscreen limit equals the page count, 3, so all pages stay created while the user
        // switches tabs.
        indicatorViewPager.setPageOffscreenLimit(fragments.size());
    }

    @Override
    public TitleBar createTitleBar() {
        return super.createTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void updateViewState(ViewState data) {

    }

}
