/*
 * Immutable screen state: one of four int codes plus an optional message, which is null when the
 * one-argument constructor is used.
 */
package com.obdera.framework;

/**
 * What a screen shows in place of its content: the content itself, a loading state, an empty
 * result or an error, with an optional text for the last two.
 */
public class ViewState {

    /**
     * Plain ints, never checked: any other value is stored as given.
     */
    public static final int CONTENT = 0;
    public static final int LOADING = 1;
    public static final int EMPTY = 2;
    public static final int ERROR = 3;

    private final int state;
    private final String message;

    public ViewState(int state) {
        this(state, null);
    }

    public ViewState(int state, String message) {
        this.state = state;
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
