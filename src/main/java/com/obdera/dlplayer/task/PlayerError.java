/*
 * Checked exception for task failures, carrying a numeric code beside the message.
 */
package com.obdera.dlplayer.task;

/**
 * A failure of a player task (as opposed to a failure of the media player itself).
 */
public class PlayerError extends Exception {

    /**
     * For example PlayerTask.ERROR_NO_SOURCE.
     */
    private final int code;

    public PlayerError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
