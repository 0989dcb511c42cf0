/*
 * Immutable message carrying one saved file path, set in the constructor and only read afterwards.
 */
package com.tortavo.classmedialib.event;

/**
 * Posted (EventBus) when a camera snapshot was saved to a file, so that it can be uploaded.
 */
public class SaveCameraEvent {

    private final String path;

    public SaveCameraEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
