/*
 * Fetches the address of a schedule page and passes it to the view to load. loadCourseTable checks
 * connectivity and sends the request, then showCourseTable parses the reply and either loads the
 * URL or shows the error view. A failed request, a reply code other than 1 and an empty URL all
 * end in the error view.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.CourseTableDataBean;
import com.obdera.ruidalawmaster.home_page.pages.CourseTableView;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 免费课表页面
 */
public class CourseTableActivity extends ActivityPresenter<CourseTableView> {

    public static void start(Context context) {
        Intent intent = new Intent(context, CourseTableActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<CourseTableView> getDelegateClass() {
        return CourseTableView.class;
    }

    @Override
    protected void initData() {
        super.initData();
        // The request starts in initData, right after the view is set up, with no user action
        // needed.
        loadCourseTable();
    }

    /**
     * 加载课表URL数据
     */
    private void loadCourseTable() {
        if (!NetworkUtils.isConnected()) {
            // Offline, the retry button calls this method again, which checks connectivity again
            // before requesting.
            delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    loadCourseTable();
                }
            });
            return;
        }
        addDisposable(HomePageModel.getInstance()
                .getData(RequestPolicies.getFreeSchedules(), new CommonCallBack<String>() {
                    @Override
                    public void onStart() {
                        delegate.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        delegate.hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        delegate.hideLoading();
                        delegate.getErrorView().setTvError(e.getMessage());
                        delegate.getErrorView().showErrorView();
                    }

                    @Override
                    public void onSuccess(String data) {
                        delegate.hideLoading();
                        delegate.getErrorView().hideErrorView();
                        showCourseTable(data);
                    }
                }));
    }

    public void showCourseTable(String data) {
        CourseTableDataBean tableDataBean = JsonParser.parse(CourseTableDataBean.class, data);
        // An unparseable reply returns silently, leaving the error view as it was.
        if (tableDataBean == null) {
            return;
        }
        if (tableDataBean.getCode() != 1) {
            delegate.getErrorView().setTvError(tableDataBean.getMsg());
            delegate.getErrorView().showErrorView();
            return;
        }
        delegate.getErrorView().hideErrorView();
        String url = tableDataBean.getResult();
        // Only a non-empty URL is loaded; an empty or null result shows the error view with an
        // empty message.
        if (!TextUtils.isEmpty(url)) {
            delegate.loadUrl(url);
        } else {
            delegate.getErrorView().setTvError("");
            delegate.getErrorView().showErrorView();
        }
    }
}
