/*
 * Picks the HTTP verb for shopping requests: the framework hands getNetData a DataPolicy and
 * callback, and the single ShoppingModel forwards both to the single ShoppingModelClient. It uses
 * POST for data sources 3 and 4 and GET otherwise, and returns the client's Disposable.
 */
package com.obdera.ruidalawmaster.shopping_page.model;

import io.reactivex.disposables.Disposable;

import com.obdera.ruidalawmaster.netlib.model.BaseModel;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.zhouyou.http.callback.CallBack;

public class ShoppingModel extends BaseModel {
    private ShoppingModelClient client = ShoppingModelClient.getInstance();

    private ShoppingModel() {
    }

    public static ShoppingModel getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ShoppingModel INSTANCE = new ShoppingModel();
    }

    @Override
    protected Disposable getNetData(DataPolicy dp, CallBack request) {
        // data sources 3 and 4 are sent as POST, all others as GET
        if (dp.getDataSource() == 3 || dp.getDataSource() == 4) {
            // 3 and 4 are the ids ShoppingRequests gives confirmOrder and confirmOrderById, so of
            // the policies built there only those two take this branch.
            return client.postWithHost(dp, request);
        } else {
            return client.getWithHost(dp, request);
        }
    }
}
