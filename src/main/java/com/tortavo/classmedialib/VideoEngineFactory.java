/*
 * Single place where the engine is made; each call returns a new JRtcVideoEngine, which still
 * needs create before use.
 */
package com.tortavo.classmedialib;

import com.tortavo.classmedialib.inter.VideoEngine;

/**
 * Makes the class room's {@link VideoEngine}; every media type uses the WebRTC engine.
 */
public class VideoEngineFactory {

    public static VideoEngine createVideoEngin(int mediaType) {
        return new JRtcVideoEngine();
    }
}
