/*
 * Singleton request client for this module; PCenterDataModel calls its inherited get and
 * postWithHost, and it adds no behavior of its own.
 */
package com.obdera.ruidalawmaster.pcenter.model;

import com.obdera.ruidalawmaster.netlib.model.BaseModelClient;

public class PCenterModelClient extends BaseModelClient {
    private PCenterModelClient() {

    }

    private static class InstanceHolder {
        private static final PCenterModelClient INSTANCE = new PCenterModelClient();
    }

    public static PCenterModelClient getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
