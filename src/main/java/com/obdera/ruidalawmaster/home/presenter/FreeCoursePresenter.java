/*
 * Fetches the first page of free courses from HomePageModel and shows it on the attached view.
 * onStart shows loading, and both failure and reply hide it before showing the outcome. The
 * reply's result string is parsed into a HomeHotCourseListBean. detachView clears the view and
 * cancels the pending request, and callbacks that still run return early on a null view.
 */
package com.obdera.ruidalawmaster.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.home.model.entity.HomeHotCourseListBean;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Loads the free courses (newest first, all majors and phases, first page) for the free-course
 * screen.
 *
 * @param <V> the screen
 */
public class FreeCoursePresenter<V extends FreeCourseContract.View2<HomeHotCourseListBean>>
        implements FreeCourseContract.Presenter {

    /**
     * The number of courses per request, sent as a string.
     */
    private static final String PAGE_SIZE = "20";

    private FreeCourseContract.View2<HomeHotCourseListBean> view;
    private Disposable request;

    @Override
    public void attachView(FreeCourseContract.View2<HomeHotCourseListBean> view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }

    @Override
    public void getFreeCourseList() {
        // The three empty arguments leave the course filters unset, and "1" with PAGE_SIZE asks
        // for the first page; no other page is ever requested.
        request = HomePageModel.getInstance().getData(RequestPolicies.getCourseList("", "", "", "1", PAGE_SIZE),
                new ReplyCallBack() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(true, message);
                        }
                    }

                    @Override
                    public void onReply(JSONObject reply) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // Only the result part is parsed. When the parser gives null, an empty
                        // bean is shown instead, so showData never receives null.
                        HomeHotCourseListBean bean = JsonParser.parse(HomeHotCourseListBean.class, reply.getString("result"));
                        if (bean == null) {
                            bean = new HomeHotCourseListBean();
                        }
                        // The parsed result part has no envelope, so the success code 1 and the
                        // reply's msg are written onto the bean here.
                        bean.setCode(1);
                        bean.setMsg(reply.getString("msg"));
                        view.showData(bean);
                    }
                });
    }
}
