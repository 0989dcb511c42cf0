/*
 * The smallest presenter contract: its only call lets go of the screen.
 */
package com.obdera.mvp;

/**
 * A screen's presenter as the screen's base class sees it: something to let go of the screen
 * when it is destroyed.
 */
public interface Presenter {

    void detachView();
}
