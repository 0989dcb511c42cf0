/*
 * Singleton client for this page, created lazily through a holder class; it inherits postWithHost
 * and getWithHost, which MineModel calls, from BaseModelClient.
 */
package com.obdera.ruidalawmaster.mine_page.model;

import com.obdera.ruidalawmaster.netlib.model.BaseModelClient;

public class MineModelClient extends BaseModelClient {


    private MineModelClient() {
    }

    public static MineModelClient getInstance() {
        return MineModelClient.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final MineModelClient INSTANCE = new MineModelClient();
    }

}
