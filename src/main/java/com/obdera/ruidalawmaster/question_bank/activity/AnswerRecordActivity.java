/*
 * Shows the answer-record screen: the launching intent's "isObjective" extra chooses the window
 * title, and initData fills a note-style layout with one record fragment in a ViewPager. Only the
 * back icon reacts to clicks, and it closes the screen.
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
import com.obdera.ruidalawmaster.question_bank.adapter.QuesAnswerRecordAdapter;
import com.obdera.ruidalawmaster.question_bank.fragment.QuesObjectiveKnowledgeRecordFragment;

import java.util.ArrayList;

public class AnswerRecordActivity extends ActivityPresenter<AnswerRecordPresenter> implements View.OnClickListener {
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    private ArrayList<QuesObjectiveKnowledgeRecordFragment> fragments;

    private ImageView checkIv;
    /**
     * Question kind read from the intent. 2 means subjective; any other value, including the
     * default 1 when the extra is absent, gives the objective title.
     */
    private int type;
    @Override
    protected Class<AnswerRecordPresenter> getDelegateClass() {
        return AnswerRecordPresenter.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // 1 客观题，2 主观题
            type = intent.getIntExtra("isObjective", 1);
            if (type == 2) {
                setTitle("主观题答题记录");
            } else {
                setTitle("客观题答题记录");
            }

        }
    }

    /**
     * Launches this screen; pass 2 for the subjective title and anything else for the objective
     * one.
     */
    public static void start(Context context, int isObjective) {
        Intent intent = new Intent(context, AnswerRecordActivity.class);
        intent.putExtra("isObjective", isObjective);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {
        ImageView backIv = delegate.findView(R.id.homework_note_back_iv);
        backIv.setOnClickListener(this);
        checkIv = delegate.findView(R.id.homework_note_check_iv);
        // The check icon and the tab strip of the shared layout are hidden, because the pager here
        // never holds more than the single fragment added below.
        checkIv.setVisibility(View.GONE);
        TextView title = delegate.findView(R.id.homework_note_title_tv);
        title.setText("答题记录");
        title.setVisibility(View.VISIBLE);
        tabLayout = delegate.findView(R.id.homework_note_tab);
        tabLayout.setVisibility(View.GONE);
        viewPager = delegate.findView(R.id.homework_note_view_page);
        // The pager gets exactly one fragment, and getTypeNames supplies exactly one title, so the
        // adapter's fragment list and title list stay the same length.
        fragments = new ArrayList<>();
        fragments.add(QuesObjectiveKnowledgeRecordFragment.newInstance());
        QuesAnswerRecordAdapter adapter = new QuesAnswerRecordAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(getTypeNames());
        viewPager.setAdapter(adapter);

        // Every callback of this listener is empty, so changing pages triggers nothing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Returns a one-element title list, matching the single fragment added in initData.
     */
    public ArrayList<String> getTypeNames(){
        ArrayList<String> typeNames = new ArrayList<>();
        typeNames.add("客观题");
        return typeNames;
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener; any other id falls through and is
        // ignored.
        switch (view.getId()) {
            case R.id.homework_note_back_iv:
                this.finish();
                break;
        }
    }
}
