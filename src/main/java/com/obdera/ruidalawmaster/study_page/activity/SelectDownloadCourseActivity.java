/*
 * Shows a two-tab pager, video first and audio second, for choosing what to download. The int
 * passed to start is read back as fromType and given to the pager adapter as its subject id, and
 * the delegate wires that adapter and a tab strategy into its tabs. Each tab gets a custom view
 * with its title text and a shared background image.
 */
package com.obdera.ruidalawmaster.study_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.download.DownloadsView;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.study_page.adapter.SelectDownloadCoursePagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择课程
 * <p>
 * 从下载入口来
 */
public class SelectDownloadCourseActivity extends ActivityPresenter<DownloadsView> {

    /**
     * Defaults to 1 when the intent has no "from" extra.
     */
    private int fromType;

    public static void start(Context context, int fromType) {
        Intent intent = new Intent(context, SelectDownloadCourseActivity.class);
        intent.putExtra("from", fromType);
        context.startActivity(intent);
    }

    @Override
    protected Class<DownloadsView> getDelegateClass() {
        return DownloadsView.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            // The key "from" must match the one start writes.
            fromType = intent.getIntExtra("from", 1);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        setupTabs();
    }

    private void setupTabs() {
        SelectDownloadCoursePagerAdapter adapter = new SelectDownloadCoursePagerAdapter(this);
        List<String> tabTitles = getTabTitles();

        // Called once per tab position; a position past the title list keeps the default tab look
        // instead of a custom view.
        TabLayoutMediator.TabConfigurationStrategy strategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                if (tabTitles == null || tabTitles.size() <= position) {
                    return;
                }
                tab.setCustomView(createTabView(position, tabTitles));
            }
        };

        // The subject id must be set before the delegate attaches the adapter.
        adapter.setSubjectId(fromType);
        delegate.setupTabs(adapter, strategy);
    }

    /**
     * Title order fixes tab order: position 0 is video and position 1 is audio.
     */
    public List<String> getTabTitles() {
        ArrayList<String> tabStrings = new ArrayList<>();
        tabStrings.add(getString(R.string.study_media_video));
        tabStrings.add(getString(R.string.study_media_audio));
        return tabStrings;
    }

    public View createTabView(int position, List<String> tabStrings) {
        // Inflating with a null parent means the root's layout_ attributes are not applied.
        View v = LayoutInflater.from(this).inflate(R.layout.tab_shopping_home_fragment_icon_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.shopping_home_fragment_tab_button_tv);
        ImageView iv = (ImageView) v.findViewById(R.id.shopping_home_fragment_tab_button_iv);
        tv.setText(tabStrings.get(position));
        // Every tab uses the same background drawable, whatever its position.
        iv.setImageResource(R.drawable.select_home_blue_transparent_tab_bg);
        return v;
    }

}
