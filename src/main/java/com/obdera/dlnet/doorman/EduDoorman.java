/*
 * Every 30 seconds records NetworkUtils.isNetworkAvailable() in a static flag that isOnline reads.
 */
package com.obdera.dlnet.doorman;

import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;

/**
 * Watches whether the device can reach the network for the learning platform's requests; the
 * last state seen is kept for the request layer to read.
 */
public class EduDoorman extends Doorman {

    private static final long INTERVAL_SECONDS = 30;

    /**
     * Starts true, so isOnline reports online until the first round has run; static, so all
     * instances share it.
     */
    private static volatile boolean online = true;

    @Override
    protected long getIntervalSeconds() {
        return INTERVAL_SECONDS;
    }

    @Override
    protected void patrol() {
        online = NetworkUtils.isNetworkAvailable();
    }

    /** the network state seen on the last round */
    public static boolean isOnline() {
        return online;
    }
}
