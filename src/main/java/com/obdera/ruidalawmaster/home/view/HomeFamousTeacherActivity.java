/*
 * Shows a paged two-column grid of teachers, with a drop-down popup for filtering by subject.
 * loadData asks one presenter for the subject list and the other for page 1 of the teacher list.
 * Results return through showData, showError and onSubjectListLoaded. The shared fields subjectId,
 * pageIndex and teachers carry the filter, the current page and the list built up so far.
 * Pull-to-refresh resets pageIndex to 1, and load-more increments it. The popup is built on the
 * first toggleSubjectPopup call and then reused, with popupShowing tracking whether it is open.
 */
package com.obdera.ruidalawmaster.home.view;

import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.model.entity.BaseGsonBean;
import com.obdera.ruidalawmaster.common.util.DLGridLayoutManager;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;
import com.obdera.ruidalawmaster.home.presenter.SubjectListPresenter;
import com.obdera.ruidalawmaster.home.presenter.SubjectContract;
import com.obdera.ruidalawmaster.home.presenter.TeacherListContract;
import com.obdera.ruidalawmaster.home.presenter.TeacherListPresenter;
import com.obdera.ruidalawmaster.home.model.entity.HomeFamousTeacherBean;
import com.obdera.ruidalawmaster.home.model.entity.HomeSubjectListBean;
import com.obdera.ruidalawmaster.home.view.adapter.SubjectPopupAdapter;
import com.obdera.ruidalawmaster.home.view.adapter.TeacherListAdapter;
import com.obdera.ruidalawmaster.home.view.base.BaseActivity;
import com.obdera.ruidalawmaster.home.view.popup.SubjectPopupWindow;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师推-首页
 */

public class HomeFamousTeacherActivity extends BaseActivity implements View.OnClickListener, TeacherListContract.View2<HomeFamousTeacherBean>, SubjectContract.SubjectView {

    /**
     * Fetches the teacher pages; it receives this activity as its view in createPresenters.
     */
    private TeacherListContract.Presenter teacherPresenter;
    public LRecyclerView recyclerView;
    public FrameLayout container;
    /**
     * Every teacher loaded so far across pages; page 1 replaces its contents and later pages
     * append to it.
     */
    private List<HomeFamousTeacherBean.HomeFamousTeacherItemInfo> teachers = new ArrayList<>();
    private SubjectContract.Presenter subjectPresenter;
    /**
     * Stays null until the subject list loads; showSubjects then puts an "all" entry with id 0 at
     * index 0.
     */
    private List<HomeSubjectListBean.SubjectItemInfo> subjects;
    //科目选择弹窗
    private SubjectPopupWindow popupWindow;
    private View popupView;
    private RelativeLayout popupRoot;
    private RecyclerView popupRecycler;
    private SubjectPopupAdapter subjectAdapter;
    private TeacherListAdapter teacherAdapter;
    /**
     * Mirrors whether the popup is open, and decides whether a toggle dismisses or reshows it.
     */
    private boolean popupShowing = false;
    //当前科目id
    private int subjectId = 0;
    /**
     * Page number starting at 1; renderTeachers and showData test for 1 to choose between
     * replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * Passed to every teacher request and to refreshComplete in showError.
     */
    private int pageSize = 10;

    @Override
    public void refreshData() {
        // Re-requesting both lists reuses the current subjectId and pageIndex.
        loadData();
    }

    @Override
    protected void createPresenters() {
        subjectPresenter = new SubjectListPresenter<>();
        subjectPresenter.attachView(this);
        teacherPresenter = new TeacherListPresenter<>();
        teacherPresenter.attachView(this);
    }

    @Override
    protected BasePresenter[] getPresenters() {
        // Returns both presenters that createPresenters attached.
        return new BasePresenter[]{subjectPresenter, teacherPresenter};
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.home_activity_famousteacher_layout);
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.rv_famous_teacher);
        container = findViewById(R.id.home_famous_teacher_container);
    }

    @Override
    protected void loadData() {
        // Both requests go out together, and their results can arrive in either order.
        subjectPresenter.getSubjectList("8", "1", "1");
        teacherPresenter.getTeacherList(subjectId, pageSize, pageIndex);
    }

    @Override
    protected void initListeners() {
        if (titleBar != null) {
            // Only the title bar's select area is wired to onClick here; the title starts without
            // a subject suffix.
            titleBar.selectLayout.setOnClickListener(HomeFamousTeacherActivity.this);
            titleBar.titleText.setText(getString(R.string.course_subject_select_teacher));
        }
        recyclerView.setHeaderViewColor(R.color.text_black3_color, R.color.text_black3_color, R.color.white);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes renderTeachers replace the list instead of appending.
                pageIndex = 1;
                teacherPresenter.getTeacherList(subjectId, pageSize, pageIndex);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number goes up before the request; showError rolls a failed page back, so
                // the next load-more asks for the same page.
                pageIndex++;
                teacherPresenter.getTeacherList(subjectId, pageSize, pageIndex);
            }
        });
        // Retries the current filter and page; after a failed load-more, showError has already
        // rolled pageIndex back.
        errorView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teacherPresenter.getTeacherList(subjectId, pageSize, pageIndex);
            }
        });
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCleanup() {

    }

    @Override
    public void showData(HomeFamousTeacherBean teacherBean) {
        // A null bean or null list changes nothing, and the refresh indicator is left alone.
        if (teacherBean != null && teacherBean.getList() != null) {
            // Only an empty first page counts as no data: the list is cleared, a no-data message
            // appears without a retry button, and refreshComplete(0) ends the indicator. An empty
            // later page goes to renderTeachers, which marks the end of the list.
            if (pageIndex == 1 && teacherBean.getList().size() == 0) {
                teachers.clear();
                if (teacherAdapter != null) {
                    teacherAdapter.notifyDataSetChanged();
                }
                errorView.setNoDataText(getString(R.string.personal_no_data_str));
                errorView.showRetryButton(false);
                recyclerView.refreshComplete(0);
                errorView.show();
            } else {
                renderTeachers(teacherBean.getList());
            }
        }
    }

    @Override
    public void onSubjectListError(boolean isRefresh, String info) {

    }

    /**
     * 加载错误页面
     *
     * @param isRefresh flag
     * @param errorInfo error info
     */
    @Override
    public void showError(boolean isRefresh, String errorInfo) {
        // Retry is offered here, unlike in the no-data case.
        errorView.setErrorText(errorInfo);
        errorView.showRetryButton(true);
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Ends whichever refresh or load-more indicator is running.
        recyclerView.refreshComplete(pageSize);
        // The error view covers the screen only when nothing has loaded, so a failed later page
        // keeps the existing grid visible.
        if (teachers.size() == 0) {
            errorView.show();
        }
    }

    @Override
    public void onSubjectListLoaded(BaseGsonBean baseGsonBean) {
        // The cast assumes the subject presenter always delivers a HomeSubjectListBean.
        showSubjects((HomeSubjectListBean) baseGsonBean);
    }

    @Override
    public void showLoading() {
        errorView.hide();
        // The full-screen loading view appears only for an empty list, so pull-to-refresh and
        // load-more leave the grid visible.
        if (teachers.size() == 0) {
            loadingView.show();
        }
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                // Back closes an open popup first and restores the down arrow; the activity
                // finishes only when no popup is showing.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupShowing = false;
                    titleBar.selectArrow.setImageResource(R.drawable.home_nav_icon_xl);
                } else {
                    finish();
                }
                break;
            case R.id.title_bar_select_ll:
                toggleSubjectPopup();
                break;
        }

    }

    /**
     * Does nothing until at least one subject has loaded. The first call builds and shows the
     * popup. Later calls either dismiss it or refresh the adapter with the current subjectId and
     * show it again. The arrow uses home_nav_icon_sq while the popup is open and home_nav_icon_xl
     * while it is closed.
     */
    private void toggleSubjectPopup() {
        if (subjects != null && subjects.size() > 0) {
            titleBar.selectArrow.setImageResource(R.drawable.home_nav_icon_sq);
            if (popupWindow == null) {
                popupView = (View) LayoutInflater.from(this).inflate(R.layout.home_subject_popupwindows_view, null);
                popupRoot = (RelativeLayout) popupView.findViewById(R.id.root_layout);
                popupRoot.setFocusable(true);
                popupRoot.setFocusableInTouchMode(true);
                popupRecycler = (RecyclerView) popupRoot.findViewById(R.id.rl_search_title_bar);
                // Subjects are laid out four per row.
                final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
                popupRecycler.setLayoutManager(mLayoutManager);
                // The current subjectId is passed so the adapter can mark the active choice.
                subjectAdapter = new SubjectPopupAdapter(subjects, subjectId);
                popupRecycler.setAdapter(subjectAdapter);
                popupWindow = new SubjectPopupWindow(popupRoot);
                //点击外部popupWindow不消失
                popupWindow.setOutsideTouchable(false);
                // Half-transparent black, so the root acts as a dimmed backdrop; tapping it,
                // handled below, closes the popup.
                popupRoot.setBackgroundColor(Color.argb(0x80, 0x00, 0x00, 0x00));

                popupRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        titleBar.selectArrow.setImageResource(R.drawable.home_nav_icon_xl);
                        popupWindow.dismiss();
                        popupShowing = false;
                    }
                });
                // Focus was enabled on the root above so it can receive the back key. The popup is
                // dismissed on the key-down. Returning false lets the event pass on.
                popupRoot.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int i, KeyEvent keyEvent) {
                        if (popupWindow != null && popupWindow.isShowing() && i == KeyEvent.KEYCODE_BACK) {
                            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                popupWindow.dismiss();
                                popupShowing = false;
                                titleBar.selectArrow.setImageResource(R.drawable.home_nav_icon_xl);
                            }
                        }
                        return false;
                    }
                });
                // The popup drops down from the title bar's root layout.
                popupWindow.showAsDropDown(titleBar.rootLayout);
                popupShowing = true;
                subjectAdapter.setOnSubjectSelectListener(new SubjectPopupAdapter.OnSubjectSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        // This is overwritten below with the entry's real subject id before any
                        // request is sent.
                        subjectId = position;
                        popupWindow.dismiss();
                        popupShowing = false;
                        titleBar.selectArrow.setImageResource(R.drawable.home_nav_icon_xl);
                        if (subjects != null && subjects.size() >= position) {
                            // Index 0 is the "all" entry, so the title stays plain. Any other
                            // index appends the subject name in parentheses; for example, index 2
                            // shows the title followed by "(name at index 2)" and requests page 1
                            // for that entry's getEduSubjectId.
                            if (position == 0) {
                                titleBar.titleText.setText(getString(R.string.course_subject_select_teacher));
                            } else {
                                titleBar.titleText.setText(getString(R.string.course_subject_select_teacher) + "(" + subjects.get(position).getEduSubjectName() + ")");
                            }
                            pageIndex = 1;
                            subjectId = subjects.get(position).getEduSubjectId();
                            teacherPresenter.getTeacherList(subjectId, pageSize, pageIndex);
                        }
                    }
                });
                titleBar.selectArrow.setImageResource(R.drawable.home_nav_icon_sq);
            } else if (popupShowing) {
                popupWindow.dismiss();
                popupShowing = false;
                titleBar.selectArrow.setImageResource(R.drawable.home_nav_icon_xl);
            } else {
                // The adapter is given the list and the current subjectId again before reshowing,
                // so the marked choice matches the last selection.
                subjectAdapter.setData(subjects, subjectId);
                subjectAdapter.notifyDataSetChanged();
                popupWindow.showAsDropDown(titleBar.rootLayout);
                titleBar.selectArrow.setImageResource(R.drawable.home_nav_icon_sq);
                popupShowing = true;
            }
        }
    }


    /**
     * Stores the loaded list, or keeps the previous list if the bean or its list is null. It then
     * inserts an "all" entry with id 0 at index 0 of whatever list it holds, which the popup's
     * index-0 branch relies on.
     */
    public void showSubjects(HomeSubjectListBean baseGsonBean) {
        if (baseGsonBean != null && baseGsonBean.getSubjectList() != null) {
            subjects = baseGsonBean.getSubjectList();
        }
        if (subjects != null && subjects.size() > 0) {
            HomeSubjectListBean.SubjectItemInfo info = new HomeSubjectListBean.SubjectItemInfo(0, getString(R.string.course_subject_select_all));
            subjects.add(0, info);
        }
    }


    /**
     * Page 1 replaces the list and later pages append to it. The adapter is then given the whole
     * list built up so far, not just the new page.
     */
    private void renderTeachers(List<HomeFamousTeacherBean.HomeFamousTeacherItemInfo> teachersList) {
        if (pageIndex == 1) {
            teachers.clear();
            teachers.addAll(teachersList);
        } else {
            teachers.addAll(teachersList);
        }
        // The grid is set up once, on the first result: two columns, wrapped in
        // LRecyclerViewAdapter, with pull-refresh and load-more turned on.
        if (recyclerView.getAdapter() == null) {
            teacherAdapter = new TeacherListAdapter();
            recyclerView.setLayoutManager(new DLGridLayoutManager(this, 2));
            LRecyclerViewAdapter lScrollListener = new LRecyclerViewAdapter(teacherAdapter);
            recyclerView.setAdapter(lScrollListener);
            recyclerView.setPullRefreshEnabled(true);
            recyclerView.setLoadMoreEnabled(true);
        }
        teacherAdapter.setData(teachers);
        recyclerView.refreshComplete(teachersList.size());
        // A page shorter than 10 ends paging. For example, 7 items sets no-more, and exactly 10
        // keeps load-more active.
        if (teachersList.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }
    }


}
