package com.obdera.ruidalawmaster.home.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.home.model.entity.HomeNewsTabBean;
import com.obdera.ruidalawmaster.home.model.request.NewsPolicies;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Loads the news tabs for the news centre.
 *
 * @param <V> the screen
 */
public class NewsPresenter<V extends NewsContract.View2<?>> implements NewsContract.Presenter {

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
        request = HomePageModel.getInstance().getData(NewsPolicies.getNewsTabs(type, parentId), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoadingView();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.d.a_2 e) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(true, e == null ? null : e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                JSONObject reply = JSON.parseObject(data);
                if (reply == null || reply.getIntValue("code") != 1) {
                    view.showError(true, reply == null ? null : reply.getString("msg"));
                    return;
                }
                view.showData(JSON.parseObject(data, HomeNewsTabBean.class));
            }
        });
    }
}
