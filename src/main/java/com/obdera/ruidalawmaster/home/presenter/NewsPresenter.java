/*
 * Requests the news tabs through NewsPolicies and HomePageModel and passes the whole reply, bound
 * to HomeNewsTabBean, to the attached view. Loading is shown on start and hidden before either an
 * error or the data. detachView clears the view and cancels the request, so late callbacks do
 * nothing.
 */
package com.obdera.ruidalawmaster.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.home.model.entity.HomeNewsTabBean;
import com.obdera.ruidalawmaster.home.model.request.NewsPolicies;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Loads the news tabs for the news centre.
 *
 * @param <V> the screen
 */
public class NewsPresenter<V extends NewsContract.View2<?>> implements NewsContract.Presenter {

    /**
     * Raw type, so showData accepts the bean whatever the view's type argument is.
     */
    private NewsContract.View2 view;
    private Disposable request;

    @Override
    public void attachView(NewsContract.View2<?> view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getNewsTabs(String type, String parentId) {
        request = HomePageModel.getInstance().getData(NewsPolicies.getNewsTabs(type, parentId), new ReplyCallBack() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoadingView();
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
                // The whole reply is bound, code and msg included, so the bean keeps the server's
                // own code. The screen reads the tabs through the bean's getList.
                view.showData(reply.toJavaObject(HomeNewsTabBean.class));
            }
        });
    }
}
