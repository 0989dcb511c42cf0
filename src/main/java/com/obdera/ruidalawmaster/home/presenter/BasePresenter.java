/*
 * Gives every presenter of the old home screens one shared release call.
 */
package com.obdera.ruidalawmaster.home.presenter;

/**
 * A presenter of the old home screens. The screen hands its presenters to its base activity,
 * which detaches each one when the screen goes away, so that no reply arriving later reaches a
 * dead view.
 */
public interface BasePresenter {

    /**
     * Implementations here clear their view and dispose their pending request, so later callbacks
     * reach no view.
     */
    void detachView();
}
