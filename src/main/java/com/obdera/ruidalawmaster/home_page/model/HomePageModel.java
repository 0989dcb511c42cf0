/*
 * Home-tab model that turns a search map into a DataPolicy through RequestPolicies.searchLegal and
 * passes it to BaseModel's getData. Its getNetData override routes each policy to POST or GET by
 * its data-source code, always through the one shared HomePageModelClient.
 */
package com.obdera.ruidalawmaster.home_page.model;

import io.reactivex.disposables.Disposable;

import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.netlib.model.BaseModel;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.zhouyou.http.callback.CallBack;

import java.util.Map;

/**
 * Singleton model for the home tab pages; it picks the HTTP method for each request from its
 * DataPolicy code.
 */
public class HomePageModel extends BaseModel {
    /**
     * Shared client instance that every request from this model goes through; the model keeps it
     * for its whole lifetime.
     */
    private HomePageModelClient client = HomePageModelClient.getInstance();

    /**
     * Private, so the holder's INSTANCE is the only object ever built.
     */
    private HomePageModel() {
    }

    public static HomePageModel getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Lazy holder: the JVM builds INSTANCE when getInstance first touches this class, and class
     * initialisation makes that thread-safe without locks.
     */
    private static class InstanceHolder {
        private static final HomePageModel INSTANCE = new HomePageModel();
    }

    /**
     * Law search: the parameters come from RequestPolicies.searchLegal.
     */
    public Disposable getData(Map<String, String> searchParams, CallBack responseHandle) {
        return getData(RequestPolicies.searchLegal(searchParams), responseHandle);
    }

    @Override
    protected Disposable getNetData(DataPolicy dp, CallBack request) {
        // deleting aliases (1) and signing up for a live activity (10) change server data: POST
        if (dp.getDataSource() == 1 || dp.getDataSource() == 10) {
            return client.postWithHost(dp, request);
        } else {
            // Every other code falls to GET, including unknown ones, so a new write request must
            // be added to the condition above or it is sent as GET.
            return client.getWithHost(dp, request);
        }
    }
}
