/*
 * Intro pager of three images with a dot indicator. A start button on the last page opens
 * main_page.MainActivity and clears the first-launch flag. initViews binds the pager to a
 * GuidePagerAdapter built from guideImages. initEvents draws the dots for page 0 and attaches the
 * page listener. The listener redraws the dots on every selection and shows or hides the start
 * button on every scroll-state change.
 */
package com.obdera.ruidalawmaster.app.view;

import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.baseui.activity.views.BaseLoadingView;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.dlconfig.common.util.DensityUtils;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.model.AppSettings;
import com.obdera.ruidalawmaster.main_page.MainActivity;

public class WelcomeActivity extends BaseGuideActivity {
    private ViewPager viewPager;
    private com.obdera.ruidalawmaster.app.adapter.GuidePagerAdapter pagerAdapter;
    private TextView startButton;
    private LinearLayout dotsContainer;
    /**
     * The array length sets the number of pages, the number of dots and the last-page index (3
     * images give last index 2).
     */
    private int[] guideImages = {R.drawable.welcome_bg_1, R.drawable.welcome_bg_2, R.drawable.welcome_bg_3};

    @Override
    public int getLayoutId() {
        return R.layout.common_welcome_activity;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public BaseLoadingView getLoadingView() {
        return null;
    }

    @Override
    public BaseTitleBar getTitleBar() {
        return null;
    }

    @Override
    public BaseErrorView getErrorView() {
        return null;
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.welcome_pager);
        startButton = (TextView) findViewById(R.id.tv_start_btn);
        dotsContainer = (LinearLayout) findViewById(R.id.ll_dot);
        pagerAdapter = new com.obdera.ruidalawmaster.app.adapter.GuidePagerAdapter(getApplicationContext(), guideImages);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initEvents() {
        // Relies on dotsContainer having been assigned in initViews; otherwise removeAllViews
        // would hit null.
        updateDots(0);
        addPageListener();

    }

    /**
     * viewpager监听
     */
    public void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both branches make the dots visible, so they stay shown on every page, the last
                // included.
                updateDots(position);
                if (position == guideImages.length - 1) {
                    dotsContainer.setVisibility(View.VISIBLE);
                } else {
                    dotsContainer.setVisibility(View.VISIBLE);
                }

                // Selecting the page that was just selected, so the pager stays on it.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Checked on each scroll-state change, not on selection, so the button appears
                // only after a scroll settles on index guideImages.length - 1. Each time it sets a
                // fresh click listener.
                if (viewPager.getCurrentItem() == guideImages.length - 1) {
                    startButton.setVisibility(View.VISIBLE);
                    startButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToMain();
                        }
                    });
                } else {
                    startButton.setVisibility(View.GONE);
                }

            }

        });
    }

    /**
     * 更新原点显示
     *
     * @param position
     */
    private void updateDots(int position) {
        // Rebuilds every dot on each call. Example: position 1 gives a 6 dp, a 10 dp and a 6 dp
        // dot, and only the middle one is enabled.
        dotsContainer.removeAllViews();
        for (int i = 0; i < guideImages.length; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams layoutParams;
            if (i == position) {
                dot.setBackgroundResource(R.drawable.welcome_dayuan);
                dot.setEnabled(true);
                layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(10),
                        DensityUtils.dp2px(10));
            } else {
                dot.setBackgroundResource(R.drawable.welcome_xiaoyuan);
                dot.setEnabled(false);
                layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(6),
                        DensityUtils.dp2px(6));
            }
            // LayoutParams margins are in pixels, so this 13 is not converted from dp like the dot
            // sizes.
            layoutParams.leftMargin = 13;
            layoutParams.gravity = Gravity.CENTER;
            dot.setLayoutParams(layoutParams);
            dotsContainer.addView(dot);
        }
    }

    /**
     * 去主页
     */
    private void goToMain() {
        // This is main_page.MainActivity, not app.view.MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        AppSettings.getInstance().setFirstLaunch(false);
        startActivity(intent);
        finish();
    }


}
