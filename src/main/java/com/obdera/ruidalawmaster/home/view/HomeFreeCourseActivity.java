/*
 * Lists free courses through a presenter that loadData calls with getFreeCourseList. The title bar
 * and list views are looked up in refreshData rather than initViews, which is empty. The title
 * bar, error view and loading view factories return null, and the loading, error and data
 * callbacks have empty bodies.
 */
package com.obdera.ruidalawmaster.home.view;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.baseui.activity.views.BaseLoadingView;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;
import com.obdera.ruidalawmaster.home.presenter.FreeCoursePresenter;
import com.obdera.ruidalawmaster.home.presenter.FreeCourseContract;
import com.obdera.ruidalawmaster.home.model.entity.HomeHotCourseListBean;
import com.obdera.ruidalawmaster.home.view.base.BaseActivity;

/**
 * 免费课程
 */

public class HomeFreeCourseActivity extends BaseActivity implements FreeCourseContract.View2<HomeHotCourseListBean> {
    public ImageView selectIcon;
    public TextView selectTitle;
    public LinearLayout backButton;
    public RecyclerView lessonList;
    public FrameLayout lessonContainer;
    /**
     * Created and attached in createPresenters, then returned by getPresenters.
     */
    private FreeCourseContract.Presenter presenter;

    @Override
    public void refreshData() {
        // The public view fields stay null until refreshData has run, because no other method in
        // this class assigns them.
        selectTitle = findViewById(R.id.title_bar_select_tv);
        selectIcon = findViewById(R.id.title_bar_select_iv);
        backButton = findViewById(R.id.title_bar_back);
        lessonList = findViewById(R.id.rv_free_lesson);
        lessonContainer = findViewById(R.id.home_free_lesson_container);
    }

    @Override
    protected void createPresenters() {
        // Attaching this activity means the presenter's results arrive at the callbacks below.
        presenter = new FreeCoursePresenter<>();
        presenter.attachView(this);
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void loadData() {
        // Requests the free course list, which will be delivered to showData.
        presenter.getFreeCourseList();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.home_activity_freecourse_layout);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCleanup() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public BaseTitleBar createTitleBar() {
        // Returns null, so this activity supplies no title bar of its own.
        return null;
    }

    @Override
    public BaseErrorView createErrorView() {
        // Returns null, so there is no error view from this class.
        return null;
    }

    @Override
    public BaseLoadingView createLoadingView() {
        // Returns null, so there is no loading view from this class.
        return null;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(boolean isRefresh, String errorInfo) {

    }

    @Override
    public void showData(HomeHotCourseListBean baseGsonBean) {

    }
}
