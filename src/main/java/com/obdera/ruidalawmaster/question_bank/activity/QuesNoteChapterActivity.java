/*
 * Shows note questions through the same delegate class and view IDs as QuesNoteActivity, but the
 * pager holds one QuesNoteChapterFragment created with "1". The check icon is hidden, so the back
 * icon, which finishes the activity, is the only click handled. getTabTitles supplies the single
 * page title for the pager adapter.
 */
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
import com.obdera.ruidalawmaster.question_bank.view.AnswerRecordPresenter;
import com.obdera.ruidalawmaster.question_bank.adapter.QuesNoteChapterAdapter;
import com.obdera.ruidalawmaster.question_bank.fragment.QuesNoteChapterFragment;

import java.util.ArrayList;

public class QuesNoteChapterActivity extends ActivityPresenter<AnswerRecordPresenter> implements View.OnClickListener {
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<QuesNoteChapterFragment> fragments;
    private ImageView checkIv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuesNoteChapterActivity.class));
    }
    @Override
    protected Class<AnswerRecordPresenter> getDelegateClass() {
        return AnswerRecordPresenter.class;
    }

    @Override
    protected void initData() {
        ImageView backIv = delegate.findView(R.id.homework_note_back_iv);
        backIv.setOnClickListener(this);
        checkIv = delegate.findView(R.id.homework_note_check_iv);
        // The check icon is hidden and gets no listener, so onClick only ever receives the back
        // icon.
        checkIv.setVisibility(View.GONE);
        TextView titleTv = delegate.findView(R.id.homework_note_title_tv);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("笔记题目");
        tabLayout = delegate.findView(R.id.homework_note_tab);
        // With a single page the tab strip stays hidden, while the adapter still gets one title
        // per fragment.
        tabLayout.setVisibility(View.GONE);
        viewPager = delegate.findView(R.id.homework_note_view_page);
        fragments = new ArrayList<>();
        fragments.add(QuesNoteChapterFragment.newInstance("1"));
        QuesNoteChapterAdapter questionAdapter = new QuesNoteChapterAdapter(getSupportFragmentManager(), fragments);
        questionAdapter.setTitles(getTabTitles());
        viewPager.setAdapter(questionAdapter);
    }

    /**
     * Titles pair with fragments by index, so a new page in initData needs a matching title here.
     */
    public ArrayList<String> getTabTitles() {
        ArrayList<String> list = new ArrayList<>();
        list.add("客观题");
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.homework_note_back_iv:
                finish();
                break;
        }
    }
}
