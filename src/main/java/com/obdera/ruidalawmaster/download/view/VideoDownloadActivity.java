/*
 * Shows a two-page tabbed download list for one cwareId, with a close button and a null title bar.
 * initLayout reads the cwareId extra before initViews, because both pages receive it in their
 * argument bundles. Each page is a DownloadListFragment: the first with mediaType 0, the second
 * with mediaType 1. A DownloadPresenter is supplied through providePresenter.
 */
package com.obdera.ruidalawmaster.download.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;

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
import com.obdera.ruidalawmaster.download.adapter.DownloadPagerAdapter;
import com.obdera.ruidalawmaster.download.fragment.DownloadListFragment;
import com.obdera.ruidalawmaster.download.presenter.DownloadPresenter;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloadActivity extends BaseActivity2 implements  View.OnClickListener {

    private ViewPager viewPager;
    protected LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) super.getLifecycle();
    private List<Fragment> fragments = new ArrayList();
    /**
     * Null when the intent or the extra is missing. It is still put into both fragment bundles as
     * is.
     */
    private String cwareId;


    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Any exception from starting the activity is caught and printed, so the caller is not told
     * that the launch failed.
     */
    public static void launch(Context context, String cwareId) {
        try {
            Intent i = new Intent(context, VideoDownloadActivity.class);
            i.putExtra("cwareId", cwareId);
            ActivityLauncher.startActivity(context, i, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override public Lifecycle getLifecycle() {
        return super.getLifecycle();
    }

    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.download_video_and_audio_activity);
        // Must run before initViews, which copies cwareId into each page's arguments.
        readIntentExtras();
        viewPager = (ViewPager) findViewById(R.id.download_content);
        Button closeButton = (Button) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        initViews();
    }

    private void readIntentExtras() {
        // With no intent, cwareId stays null and the pages are built anyway.
        if (getIntent() == null) {
            return;
        }
        cwareId = getIntent().getStringExtra("cwareId");
    }


    public void initViews() {
        FixedIndicatorView indicatorView = (FixedIndicatorView) findViewById(R.id.download_tab);
        // The indicator bar is white, 25dp wide in pixels, with a size argument of 6.
        ColorBar scrollBar = new ColorBar(this, getResources().getColor(R.color.white), 6);
        scrollBar.setWidth(DisplayUtils.dip2px(this, 25.0F));
        indicatorView.setScrollBar(scrollBar);
        // Selected and unselected colours are both white, so tab text does not change with
        // selection; only the bar shows the current tab.
        int selectedColor = getResources().getColor(R.color.white);
        int unSelectedColor = getResources().getColor(R.color.white);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, unSelectedColor));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        Bundle videoBundle = new Bundle();
        videoBundle.putInt("mediaType", 0);
        videoBundle.putString("cwareId", cwareId);
        // The two pages use the same fragment class and differ only by mediaType in their bundles.
        DownloadListFragment videoDownloadFragment = DownloadListFragment.newInstance(videoBundle);
        fragments.add(videoDownloadFragment);
        Bundle audioBundle = new Bundle();
        audioBundle.putInt("mediaType", 1);
        audioBundle.putString("cwareId", cwareId);
        DownloadListFragment audioDownloadFragment = DownloadListFragment.newInstance(audioBundle);
        fragments.add(audioDownloadFragment);
        // The adapter gets the fragment list, so its position order matches the tab order: the
        // mediaType 0 page first, then the mediaType 1 page.
        DownloadPagerAdapter downLoadPagerAdapter = new DownloadPagerAdapter(getSupportFragmentManager(),
                this, fragments);
        indicatorViewPager.setAdapter(downLoadPagerAdapter);
    }


    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The close button ends the activity with finish().
        if (v.getId() == R.id.btn_close) {
            finish();
        }
    }

    @Override
    public TitleBar createTitleBar() {
        // Returns null instead of the base class's title bar.
        return null;
    }

    @Override
    public void updateViewState(ViewState data) {

    }

}
