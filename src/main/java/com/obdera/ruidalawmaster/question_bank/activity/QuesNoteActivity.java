/*
 * Shows note questions in a ViewPager holding one QuesNoteFragment created with "1", under a fixed
 * title and with the tab strip hidden. initData wires the back icon to finish the activity and the
 * check icon to open QuesNoteChapterActivity. getTabTitles supplies the single page title, "客观题",
 * to the pager adapter.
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
import com.obdera.ruidalawmaster.question_bank.adapter.QuesNoteAdapter;
import com.obdera.ruidalawmaster.question_bank.fragment.QuesNoteFragment;

import java.util.ArrayList;

/**
 * Uses AnswerRecordPresenter as its view delegate and handles its own icon clicks.
 */
public class QuesNoteActivity extends ActivityPresenter<AnswerRecordPresenter> implements View.OnClickListener {
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<QuesNoteFragment> fragments;
    private ImageView checkIv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuesNoteActivity.class));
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
        checkIv.setOnClickListener(this);
        TextView titleTv = delegate.findView(R.id.homework_note_title_tv);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("笔记题目");
        tabLayout = delegate.findView(R.id.homework_note_tab);
        // With a single page the tab strip is hidden, but the adapter still gets a title list that
        // is the same length as the fragment list.
        tabLayout.setVisibility(View.GONE);
        viewPager = delegate.findView(R.id.homework_note_view_page);
        fragments = new ArrayList<>();
        fragments.add(QuesNoteFragment.newInstance("1"));
        QuesNoteAdapter questionAdapter = new QuesNoteAdapter(getSupportFragmentManager(), fragments);
        questionAdapter.setTitles(getTabTitles());
        viewPager.setAdapter(questionAdapter);
    }

    /**
     * Titles pair with fragments by index, so adding a page to initData needs a matching title
     * here.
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
            // The check icon opens QuesNoteChapterActivity on top of this screen.
            case R.id.homework_note_check_iv:
                QuesNoteChapterActivity.start(getActivityContext());
                break;
        }
    }
}
