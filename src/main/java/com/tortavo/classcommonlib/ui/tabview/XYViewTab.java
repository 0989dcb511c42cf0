/*
 * Hosts fragments in a ViewPagerSlide with swiping off, under a row of XYRadioButton tabs, so
 * pages change only through the tabs or selectTab. Callers queue title and fragment pairs with
 * addView, may call addHelper, then call build(). build() creates the weighted buttons, the
 * adapter and the listeners that link them. A button's id is its index, which is also its page
 * number and the position MoveAnimationHelper moves the bottom line to. buttonMap lets callers
 * switch a tab's red dot by its title.
 */
package com.tortavo.classcommonlib.ui.tabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 只做viewPager－fragment的装载
 */

public class XYViewTab extends RelativeLayout {
    private AppCompatActivity mActivity;
    private ViewPagerSlide slViewPager;
    private RadioGroup slRadioGroupTab;
    private View bottomLine;
    private int lineWidth;
    private boolean isShowHelper = true;
    private LinearLayout topTabLayout;
    private RelativeLayout slRadioGroupLayout;

    private Context context;
    /**
     * Replaced in init by the measured screen width.
     */
    private int screenWidth = 1080;

    private List<String> titleList;
    private List<Fragment> viewFragmentList;
    private List<Fragment> fragmentList;
    private Map<String, XYRadioButton> buttonMap;
    private FragmentManager fragmentManager;
    private XYFragmentVPAdapter fragmentVPAdapter;
    private MoveAnimationHelper helper;

    private ViewSelecteListener viewSelecteListener;
    private OnHelperClickListener onHelperClickListener;

    public XYViewTab(Context context) {
        super(context);
        init(context);
    }

    public XYViewTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XYViewTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        screenWidth = DensityUtil.getScreenWidth(context);
        // Length of the bottom line in pixels, from 59 dp.
        lineWidth = DensityUtil.dp2px(context, 59);
        // Needs an AppCompatActivity context or the cast throws; fragments are then managed by
        // that activity's fragment manager.
        mActivity = (AppCompatActivity) context;

        // 初始化数据
        titleList = new ArrayList<>();
        viewFragmentList = new ArrayList<>();
        buttonMap = new HashMap<>();
        fragmentList = new ArrayList<>();

        fragmentManager = mActivity.getSupportFragmentManager();
        LayoutInflater.from(context).inflate(R.layout.view_docviewtab, this);
        slRadioGroupTab = findViewById(R.id.slRadioGroupTab);
        slViewPager = findViewById(R.id.slViewPager);
        bottomLine = findViewById(R.id.bottomLine);
        topTabLayout = findViewById(R.id.topTabLayout);
        slRadioGroupLayout = findViewById(R.id.slRadioGroupLayout);

        slViewPager.setOffscreenPageLimit(2);
        // No swiping, so the radio buttons are the only way to change pages by touch.
        slViewPager.setSlide(false);
    }

    //添加view
    public XYViewTab addView(String title, Fragment fragment) {
        // Nothing is shown until build(); the list position pairs each title with its fragment.
        titleList.add(title);
        viewFragmentList.add(fragment);
        return this;
    }

    //是否显示阴影条
    public XYViewTab addHelper(boolean isShow) {
        this.isShowHelper = isShow;
        return this;
    }

    //创建
    public XYViewTab build() {
        // Meant to run once after every addView; tabs come first and listeners last, so the first
        // check(0) fires no listener.
        initRadioTab(titleList);
        initViewFragment(viewFragmentList);
        initListener();

        return this;
    }

    private void initViewFragment(List<Fragment> viewFragmentList) {
        for (int i = 0; i < viewFragmentList.size(); i++) {
            fragmentList.add(viewFragmentList.get(i));
        }
        // The cast holds because fragmentList is built as an ArrayList in init.
        fragmentVPAdapter = new XYFragmentVPAdapter(fragmentManager, (ArrayList<Fragment>) fragmentList);
        fragmentVPAdapter.notifyDataSetChanged();
        slViewPager.setAdapter(fragmentVPAdapter);
        fragmentVPAdapter.notifyDataSetChanged();
    }

    private void initRadioTab(List<String> titleList) {
        // With no titles, the method returns before any button or helper exists.
        if (titleList.size() == 0) return;

        // 200 dp in pixels, given to MoveAnimationHelper as its last argument.
        int width = DensityUtil.dp2px(getContext(), 200);

        buttonMap.clear();
        //初始化按钮组
        for (int i = 0; i < titleList.size(); i++) {
            XYRadioButton radioButton = new XYRadioButton(context, 14);
            radioButton.setTextColor(getResources().getColorStateList(R.color.button_viewtab_radio_text));
            radioButton.setTextSize(14f);
            radioButton.setGravity(Gravity.CENTER);
            // The index as id links each button to page index and line position.
            radioButton.setId(i);
            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            radioButton.setText(titleList.get(i));
            slRadioGroupTab.addView(radioButton);

            // Equal weights with zero width share the row evenly among the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            radioButton.setLayoutParams(params);
            // A repeated title overwrites the earlier entry, so only its last button is reachable
            // here.
            buttonMap.put(titleList.get(i), radioButton);
        }

        //阴影条
        helper = new MoveAnimationHelper(bottomLine, titleList.size(), lineWidth, width);

        if (titleList.size() != 0) {
            // With one tab and the helper turned off, the tab strip and line are hidden; otherwise
            // the first tab is checked.
            if (titleList.size() == 1 && !isShowHelper) {
                topTabLayout.setVisibility(GONE);
                bottomLine.setVisibility(GONE);
            } else {
                slRadioGroupTab.check(0);
            }
        }
    }

    private void initListener() {
        slViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Notifies the outside listener first, then syncs the checked button.
                if (viewSelecteListener != null) {
                    viewSelecteListener.onPageSelected(position);
                }

                // Re-checking the button that is already checked fires no change event, which
                // stops the loop between the pager and the radio group.
                slRadioGroupTab.check(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        slRadioGroupTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Jumps without smooth scrolling; onPageSelected follows only if the page differs.
                slViewPager.setCurrentItem(checkedId, false);

                // Moves the bottom line to the checked index.
                helper.startAnimation(checkedId);
            }
        });
    }

    public void setViewSelecteListener(ViewSelecteListener viewSelecteListener) {
        this.viewSelecteListener = viewSelecteListener;
    }

    public void isShowRedCircel(String title, boolean isShow) {
        // Titles that have no button are skipped.
        if (buttonMap.get(title) == null) return;

        XYRadioButton buttonRed = buttonMap.get(title);
        buttonRed.isShowRed(isShow);
    }

    public void selectTab(int index) {
        // Same effect as tapping tab index: the page and the line follow through the radio group
        // listener.
        slRadioGroupTab.check(index);
    }


    public interface ViewSelecteListener {
        void onPageSelected(int position);
    }

    public void setOnHelperClickListener(OnHelperClickListener onHelperClickListener) {
        this.onHelperClickListener = onHelperClickListener;
    }

    public interface OnHelperClickListener {
        void onHelperClick();
    }

}
