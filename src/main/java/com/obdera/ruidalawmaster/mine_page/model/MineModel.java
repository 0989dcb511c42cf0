/*
 * Singleton model for this page that picks a client call for each request. getNetData reads the
 * policy's data source and sends 1, 4, 6, 8, 9, 11, 16, 20, 21 and 22 through client.postWithHost,
 * and every other value through client.getWithHost. Both POST groups reach the same call.
 */
package com.obdera.ruidalawmaster.mine_page.model;

import io.reactivex.disposables.Disposable;

import com.obdera.ruidalawmaster.netlib.model.BaseModel;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.zhouyou.http.callback.CallBack;

public class MineModel extends BaseModel {
    private  MineModelClient client = MineModelClient.getInstance();


    private MineModel() {
    }

    public static MineModel getInstance() {
        return MineModel.SingletonHolder.INSTANCE;
    }

    @Override
    protected Disposable getNetData(DataPolicy policy, CallBack callBack) {
        switch (policy.getDataSource()) {
            case 1:
            case 4:
            case 6:
            case 11:
            case 16:
            case 8:
            case 9:
                return client.postWithHost(policy, callBack);
            case 20:
            case 21:
            case 22:
                return client.postWithHost(policy, callBack);
            default:
                return client.getWithHost(policy, callBack);
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and only once, under the JVM's class-initialization locking.
     */
    private static class SingletonHolder {
        private static final MineModel INSTANCE = new MineModel();
    }
}
