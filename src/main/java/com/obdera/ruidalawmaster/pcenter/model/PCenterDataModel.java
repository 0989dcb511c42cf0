/*
 * Turns a DataPolicy into a network request for this module. The single instance, reached through
 * getInstance, holds the shared PCenterModelClient. getNetData reads the policy's data source id
 * and sends the request through that client, either as a GET or through postWithHost, and returns
 * the Disposable the client gives back. The local-data and cache-state hooks return null here. Any
 * id outside the two case groups, such as 7 or 8, produces no request and a null Disposable.
 */
package com.obdera.ruidalawmaster.pcenter.model;

import io.reactivex.disposables.Disposable;

import com.obdera.ruidalawmaster.netlib.model.BaseModel;
import com.obdera.ruidalawmaster.netlib.model.CacheState;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.zhouyou.http.callback.CallBack;

public class PCenterDataModel extends BaseModel {
    /**
     * Fetched once in the private constructor, so every request from this model goes through the
     * same client singleton.
     */
    private PCenterModelClient client;

    private PCenterDataModel() {
        client = PCenterModelClient.getInstance();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when the holder class is first used, so getInstance
     * builds it lazily and only once, even across threads.
     */
    private static class InstanceHolder {
        private static final PCenterDataModel INSTANCE = new PCenterDataModel();
    }

    public static PCenterDataModel getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected Disposable getLocalData(DataPolicy dataPolicy) {
        // There is no local source, so this override always returns null.
        return null;
    }

    @Override
    protected Disposable getNetData(DataPolicy dataPolicy, CallBack httpRequest) {
        // Stays null when the id matches neither case group, and that null is what the method
        // returns.
        Disposable netApiRequest = null;
        // Data source ids decide whether the request is sent as GET or as POST
        switch (dataPolicy.getDataSource()) {
            // GET group; for example, id 1 from getPromotionCenterPolicy lands here and goes to
            // client.get.
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 10:
            case 14:
            case 16:
            case 17:
            case 20:
            case 21:
            case 22:
            case 24:
            case 29:
            case 30:
            case 31:
            case 33:
            case 36:
                netApiRequest = client.get(dataPolicy, httpRequest);
                break;
            // POST group; for example, id 2 from getDistributorCustomerPolicy is sent through
            // postWithHost.
            case 2:
            case 9:
            case 11:
            case 12:
            case 13:
            case 15:
            case 18:
            case 19:
            case 23:
            case 25:
            case 26:
            case 27:
            case 28:
            case 32:
            case 34:
            case 35:
                netApiRequest = client.postWithHost(dataPolicy, httpRequest);
                break;
        }
        return netApiRequest;
    }

    @Override
    protected CacheState getCacheState(DataPolicy dataPolicy) {
        // Returns null for every policy, so this model reports no cache state.
        return null;
    }

}
