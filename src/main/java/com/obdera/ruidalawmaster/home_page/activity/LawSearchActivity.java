/*
 * Hosts two search result pages in a ViewPager2 linked to a TabLayout. Positions 0 and 1 hold
 * LawSearchResultFragment instances, with titles taken from two string resources. The search key
 * sends the input text to the current page's search. Switching pages hands the current input to
 * the newly selected page through setKeyword. The fragments, tabTitles and tabIcons lists line up
 * by position, so adding a tab means extending all three. This activity does no searching itself.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.pages.LawSearchPage;
import com.obdera.ruidalawmaster.home_page.adapter.LawSearchViewPagerAdapter;
import com.obdera.ruidalawmaster.home_page.fragment.LawSearchResultFragment;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * 法规搜索双重页面
 */
public class LawSearchActivity extends ActivityPresenter<LawSearchPage>  implements View.OnClickListener {

    private ImageView clearButton;
    private EditText searchInput;

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private TabLayoutMediator tabLayoutMediator;
    private List<Fragment> fragments;

    /**
     * One icon per tab, read by position in createTabView, so this array needs an entry for every
     * tab.
     */
    private int[] tabIcons = new int[]{
            R.drawable.select_home_tab_bg,
            R.drawable.select_home_tab_bg,
    };

    @Override
    protected Class<LawSearchPage> getDelegateClass() {
        return LawSearchPage.class;
    }

    /**
     * 启动法规搜索界面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LawSearchActivity.class));
    }

    @Override
    protected void initData() {
        super.initData();
        searchInput = delegate.findView(R.id.et_search_law);
        ImageView backButton = delegate.findView(R.id.bar_left_iv);
        clearButton = delegate.findView(R.id.iv_delete_search);
        tabLayout = delegate.findView(R.id.tab_search_law);
        viewPager = delegate.findView(R.id.vp_search_result);
        List<String> tabTitles = getTabTitles();
        fragments = createFragments();
        LawSearchViewPagerAdapter viewPagerAdapter = new LawSearchViewPagerAdapter(this);
        viewPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // Setting the limit to the page count (2 here) keeps both pages created, so either one can
        // receive setKeyword or search while it is off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        TabLayoutMediator.TabConfigurationStrategy tabConfigurationStrategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Positions with no title get no custom view.
                if (tabTitles != null && tabTitles.size() > position) {
                    View customView = createTabView(position, tabTitles);
                    tab.setCustomView(customView);
                }
            }
        };
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 将输入框中的关键词设置给当前页
                if (fragments != null) {
                    // The cast relies on every page being a LawSearchResultFragment, as
                    // createFragments builds them.
                    LawSearchResultFragment fragment = (LawSearchResultFragment) fragments.get(position);
                    fragment.setKeyword(searchInput.getText().toString());
                }
            }
        });
        // The mediator is attached only after the adapter is set on the ViewPager2, since
        // TabLayoutMediator needs the adapter when it attaches. Passing true makes the tabs follow
        // later adapter changes.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, tabConfigurationStrategy);
        tabLayoutMediator.attach();
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // The input starts empty, so the clear button starts hidden; after that the TextWatcher
        // sets it.
        clearButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 当前搜索标题还是搜索内容
                    int current = viewPager.getCurrentItem();
                    // Only the visible page searches now. The other page receives the text through
                    // setKeyword in onPageSelected when the user switches to it.
                    LawSearchResultFragment fragment = (LawSearchResultFragment) fragments.get(current);
                    fragment.search(searchInput.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // 监听输入框变化，绑定清除按钮
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bar_left_iv) {
            finish();
        } else if (id == R.id.iv_delete_search) {
            // Only the input is cleared, and setText("") hides the clear button through the
            // watcher. Both pages keep their results.
            searchInput.setText("");
        }
    }

    /**
     * 获取 Tab 标题文字
     *
     * @return Tab 标题
     */
    public List<String> getTabTitles() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.home_law_title_search));
        tabTitles.add(getString(R.string.home_law_content_search));
        return tabTitles;
    }

    /**
     * 创建 TabView
     *
     * @param position 需要创建的 tabView 的索引
     * @return View
     */
    public View createTabView(int position, List<String> titles) {
        // The tab view is inflated without a parent; the TabLayout adds it through setCustomView.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_study_fragment_icon_layout, null);
        TextView textView = view.findViewById(R.id.study_fragment_tab_button_tv);
        ImageView imageView = view.findViewById(R.id.study_fragment_tab_button_iv);
        textView.setText(titles.get(position));
        imageView.setImageResource(tabIcons[position]);
        return view;
    }

    /**
     * 创建 Fragment
     *
     * @return Fragment
     */
    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Each fragment receives its position as its argument, the same position used for its
        // title and icon.
        fragments.add(LawSearchResultFragment.newInstance(0));
        fragments.add(LawSearchResultFragment.newInstance(1));
        return fragments;
    }
}
