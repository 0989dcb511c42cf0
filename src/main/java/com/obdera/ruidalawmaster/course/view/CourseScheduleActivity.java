/*
 * Displays one course schedule image. initViews reads the scheduleurl intent extra, hides the
 * title bar's right view, sets the schedule title, routes back-view clicks to onClick, then loads
 * the image with common_background as the default drawable. onClick finishes the activity for the
 * title_bar_back id. The other lifecycle hooks are empty, and getMenuItems returns no items.
 */
package com.obdera.ruidalawmaster.course.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageLoader;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;
import com.obdera.ruidalawmaster.home.view.base.BaseTitleActivity;

public class CourseScheduleActivity extends BaseTitleActivity implements View.OnClickListener {
    public ImageView scheduleView;
    public String scheduleUrl;


    @Override
    protected void initLayout() {
        setContentView(R.layout.course_activity_schedule);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            scheduleUrl = intent.getStringExtra("scheduleurl");
        }
        // Title setup is skipped when there is no title holder, but the image still loads.
        if (titleHolder != null) {
            titleHolder.rightView.setVisibility(View.GONE);
            titleHolder.titleText.setText(getString(R.string.course_subject_schedule));
            titleHolder.backView.setOnClickListener(this);
        }

        scheduleView = findViewById(R.id.iv_course_schedule);
        // A missing extra leaves scheduleUrl null, and it is passed on unchanged.
        ImageLoader.loadImage(this, scheduleView, scheduleUrl, R.drawable.common_background);
    }

    @Override
    protected BasePresenter[] getMenuItems() {
        return new BasePresenter[0];
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void addListeners() {

    }

    @Override
    protected void release() {

    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_back) {
            finish();
        }
    }
}
