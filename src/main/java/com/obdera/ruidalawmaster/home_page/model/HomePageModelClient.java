/*
 * Single process-wide client that HomePageModel sends its GET and POST calls through; the lazily
 * loaded holder creates it on the first getInstance call.
 */
package com.obdera.ruidalawmaster.home_page.model;

import com.obdera.ruidalawmaster.netlib.model.BaseModelClient;

/**
 * Client that HomePageModel sends its requests through.
 */
public class HomePageModelClient extends BaseModelClient {
    private HomePageModelClient() {
    }

    public static HomePageModelClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final HomePageModelClient INSTANCE = new HomePageModelClient();
    }
}
