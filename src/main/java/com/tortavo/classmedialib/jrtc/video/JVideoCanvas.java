/*
 * Pairs a SurfaceViewRenderer with a user id. The view is fixed at construction, while uid and
 * videoTrack are public and can be changed later.
 */
package com.tortavo.classmedialib.jrtc.video;

import org.qxcrtc.SurfaceViewRenderer;
import org.qxcrtc.VideoTrack;

/**
 * A render view bound to one user's video: the view, the user id and, once known, the track.
 */
public class JVideoCanvas {

    public String uid;
    /**
     * Null after construction, because the constructor sets only the view and uid.
     */
    public VideoTrack videoTrack;
    private final SurfaceViewRenderer surfaceView;

    public JVideoCanvas(SurfaceViewRenderer surfaceView, String uid) {
        this.surfaceView = surfaceView;
        this.uid = uid;
    }

    public SurfaceViewRenderer getSurfaceView() {
        return surfaceView;
    }
}
