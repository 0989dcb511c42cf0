/*
 * Downloads screen that shows two MyDownloadFragment pages, created with types 1 and 2, in a
 * ViewPager2 with custom tabs. The fragment list is shared with MyDownloadsAdapter, so pager
 * position n and fragments.get(n) are the same instance. initView reads fragments.get(0), so the
 * list must already be filled, as initData does. The select-all image and text toggle edit mode,
 * and only the fragment on the current page receives the change.
 */
package com.obdera.ruidalawmaster.download;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.download.adapter.MyDownloadsAdapter;
import com.obdera.ruidalawmaster.download.fragment.MyDownloadFragment;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class DownloadsActivity extends ActivityPresenter<DownloadsView> implements View.OnClickListener {

    /**
     * The same instances are passed to the adapter, letting the activity call the page fragments
     * directly by pager index.
     */
    private List<MyDownloadFragment> fragments = new ArrayList<>();
    private MyDownloadsAdapter pagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<DownloadsView> getDelegateClass() {
        return DownloadsView.class;
    }

    @Override
    protected void initData() {
        delegate.setClickListeners(this, R.id.my_downloads_back_iv, R.id.my_downloads_select_all_iv, R.id.my_downloads_select_all_tv);
        // Page 0 is built with argument 1 and page 1 with argument 2, matching the order of
        // getTabTitles().
        fragments.add(MyDownloadFragment.newInstance(1));
        fragments.add(MyDownloadFragment.newInstance(2));
        pagerAdapter = new MyDownloadsAdapter(this, fragments);
        List<String> tabTitles = getTabTitles();
        TabLayoutMediator.TabConfigurationStrategy tabConfigurationStrategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // A position with no title leaves the tab without a custom view instead of
                // throwing IndexOutOfBoundsException.
                if (tabTitles != null && tabTitles.size() > position) {
                    tab.setCustomView(createTabView(position, tabTitles));
                }
            }
        };
        delegate.setupTabs(pagerAdapter, tabConfigurationStrategy);
    }

    @Override
    protected void initView() {
        // The starting page is refreshed directly, and every later page change refreshes the newly
        // selected fragment through the callback.
        fragments.get(0).refreshHostState();
        delegate.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                fragments.get(position).refreshHostState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_downloads_back_iv) {
            finish();
        } else if (id == R.id.my_downloads_select_all_iv) {
            // The image enters select mode and the text leaves it, because switchSelectMode swaps
            // which of the two is visible.
            switchSelectMode(true);
        } else if (id == R.id.my_downloads_select_all_tv) {
            switchSelectMode(false);
        }
    }

    /**
     * In select mode the image is hidden and the text is shown, and the reverse otherwise. Only
     * the fragment at the current pager item gets setEditMode, so the other page keeps its own
     * mode.
     */
    public void switchSelectMode(boolean isSelectMode) {
        if (isSelectMode) {
            delegate.selectAllImage.setVisibility(View.INVISIBLE);
            delegate.selectAllText.setVisibility(View.VISIBLE);
        } else {
            delegate.selectAllImage.setVisibility(View.VISIBLE);
            delegate.selectAllText.setVisibility(View.INVISIBLE);
        }
        int currentItem = delegate.viewPager.getCurrentItem();
        MyDownloadFragment myDownloadFragment = fragments.get(currentItem);
        myDownloadFragment.setEditMode(isSelectMode);
    }

    // 设置全选按钮的可见性，并隐藏全选文字
    public void setSelectAllVisible(boolean isSelectMode) {
        if (isSelectMode) {
            delegate.selectAllImage.setVisibility(View.VISIBLE);

        } else {
            delegate.selectAllImage.setVisibility(View.INVISIBLE);

        }
        delegate.selectAllText.setVisibility(View.INVISIBLE);
    }
    // 将 selectAllImage 和 selectAllText 设置为 INVISIBLE
    public void hideEditControls() {
        // Used where neither edit control should be offered.
        delegate.selectAllImage.setVisibility(View.INVISIBLE);
        delegate.selectAllText.setVisibility(View.INVISIBLE);
    }

    /**
     * Index 0 titles the type-1 page and index 1 the type-2 page, so the order must match the
     * fragments list.
     */
    public ArrayList<String> getTabTitles() {
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("视频");
        tabTitles.add("直播");
        return tabTitles;
    }

    public View createTabView(int position, List<String> tabTitles) {
        // Inflating with a null root means the layout's root LayoutParams are not applied.
        // position must be below tabTitles.size(), which the caller checks.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_shopping_home_fragment_icon_layout, null);
        TextView textView = view.findViewById(R.id.shopping_home_fragment_tab_button_tv);
        ImageView imageView = view.findViewById(R.id.shopping_home_fragment_tab_button_iv);
        textView.setText(tabTitles.get(position));
        imageView.setImageResource(R.drawable.select_home_blue_transparent_tab_bg);
        return view;
    }
}
