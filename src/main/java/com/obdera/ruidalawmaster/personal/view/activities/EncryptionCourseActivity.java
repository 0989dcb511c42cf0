/*
 * Lists the user's unlocked courses as tabs over a ViewPager, and offers an entry that opens the
 * code-entry screen. Courses are loaded from the presenter at start and again whenever that screen
 * returns result code 6; each load builds a fresh tab adapter and rebinds the tab layout. A guide
 * tip is shown one second after resume until an "isShow" flag in the "encryption_course_tips"
 * preferences records that it has appeared. A load error shows the status view without a retry
 * option.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.error.ErrorInfo;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.personal.mvp.presenter.EncryptionCoursePresenter;
import com.obdera.ruidalawmaster.personal.mvp.view.EncryptionCourseView;
import com.obdera.ruidalawmaster.personal.model.entities.SaveCourseSubjectListData;
import com.obdera.ruidalawmaster.personal.view.adapter.CourseTabAdapter;

import java.util.List;

public class EncryptionCourseActivity extends BaseActivity2 implements EncryptionCourseView {
    private XTabLayout tabLayout;
    private LinearLayout isGetCourseLayout;
    private ViewPager viewPager;
    private CourseTabAdapter courseAdapter;
    private SharedPreferences preferences;
    private RelativeLayout rootView;

    @Override
    protected BasePresenter createPresenter() {
        return createEncryptionCoursePresenter();
    }
    protected EncryptionCoursePresenter createEncryptionCoursePresenter() {
        return new EncryptionCoursePresenter();
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_encryption_course_layout);
        // Preferences are opened here so they exist before onResume reads them.
        preferences = getSharedPreferences("encryption_course_tips", Context.MODE_PRIVATE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.getTitleView().setText(getResources().getString(R.string.personal_encryption_course));

        rootView = (RelativeLayout) findViewById(R.id.encryption_course_activity_rootView);
        tabLayout = (XTabLayout) findViewById(R.id.encryption_course_tabLayout);
        isGetCourseLayout = (LinearLayout) findViewById(R.id.encryption_course_is_get_course_layout);
        viewPager = (ViewPager) findViewById(R.id.encryption_course_SViewPager);
        //请求已获取的课程——用于显示列表
        ((EncryptionCoursePresenter) presenter).loadCourses();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //弹出引导提示
        if (!preferences.getBoolean("isShow", false)) {
            showTipsDialog();
        }
    }

    /**
     * 弹出获取引导提示
     */
    private void showTipsDialog() {
        // Posted on rootView with a 1000 ms delay, so the activity may be finishing by the time it
        // runs, hence the validity check.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityLauncher.isActivityInvalid(EncryptionCourseActivity.this)) {
                    return;
                }
                ((EncryptionCoursePresenter) presenter).showGuideTips(EncryptionCourseActivity.this, rootView);
                //记录已显示，不再弹出
                preferences.edit().putBoolean("isShow", true).apply();
            }
        }, 1000);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        isGetCourseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EncryptionCourseActivity.this, GetEncryptionCourseActivity.class);
                // Request code 1 is sent, but onActivityResult tests only the result code.
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void onError(ErrorInfo error) {
        // A null error falls back to the "暂无数据" message.
        statusView.setMessage(error==null?"暂无数据":error.getMessage());
        statusView.setRetryVisible(false);
        statusView.show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EncryptionCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCoursesLoaded(List<SaveCourseSubjectListData.ListBean> courses) {
        statusView.hide();
        if (courseAdapter != null) {
            courseAdapter = null;
        }
        // A new adapter is built on each load with the activity's fragment manager, and
        // setupWithViewPager relinks the tabs so they follow the new pages.
        courseAdapter = new CourseTabAdapter(getSupportFragmentManager(), courses);
        viewPager.setAdapter(courseAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6 is the code GetEncryptionCourseActivity sets on success; any other result skips the
        // reload.
        if (resultCode == 6) {
            //请求已获取的课程——用于显示列表
            ((EncryptionCoursePresenter) presenter).loadCourses();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
