package com.obdera.ruidalawmaster.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.question_bank.adapter.QuesCollectAdapter;
import com.obdera.ruidalawmaster.question_bank.fragment.QuesCollectFragment;
import com.obdera.ruidalawmaster.question_bank.view.CollectActivityView;

import java.util.ArrayList;

/**
 * page: 题库  收藏题. Collected questions by chapter and knowledge point, with a single objective
 * page; the tab bar is hidden because there is only one tab.
 */
public class QuesCollectActivity extends ActivityPresenter<CollectActivityView> implements View.OnClickListener {
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<QuesCollectFragment> fragments;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuesCollectActivity.class));
    }

    @Override
    protected Class<CollectActivityView> getDelegateClass() {
        return CollectActivityView.class;
    }

    @Override
    protected void initData() {
        ImageView backIv = delegate.findView(R.id.ques_collect_back_iv);
        backIv.setOnClickListener(this);
        TextView titleTv = delegate.findView(R.id.ques_collect_title_tv);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("收藏题目");
        tabLayout = delegate.findView(R.id.ques_collect_tab);
        tabLayout.setVisibility(View.GONE);
        viewPager = delegate.findView(R.id.ques_collect_view_pager);
        fragments = new ArrayList<>();
        // "1": collections grouped by chapter and knowledge point
        fragments.add(QuesCollectFragment.newInstance("1"));
        QuesCollectAdapter collectAdapter = new QuesCollectAdapter(getSupportFragmentManager(), fragments);
        collectAdapter.setTitles(getTabTitles());
        viewPager.setAdapter(collectAdapter);
    }

    public ArrayList<String> getTabTitles() {
        ArrayList<String> list = new ArrayList<>();
        list.add("客观题");
        return list;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ques_collect_back_iv) {
            finish();
        }
    }
}
