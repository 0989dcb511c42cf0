/*
 * Singleton BaseModelClient whose private constructor blocks outside creation; the holder class
 * builds the one instance on the first getInstance call.
 */
package com.obdera.ruidalawmaster.player.model;

import com.obdera.ruidalawmaster.netlib.model.BaseModelClient;

public class PlayerModelClient extends BaseModelClient {

    private PlayerModelClient() {
    }

    public static PlayerModelClient getInstance() {
        return PlayerModelClient.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final PlayerModelClient instance = new PlayerModelClient();
    }
}
