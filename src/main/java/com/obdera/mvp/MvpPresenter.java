package com.obdera.mvp;

/**
 * The presenter of a screen that names its presenter's class (see BasePresenterActivity).
 *
 * @param <V> the screen's view interface
 */
public interface MvpPresenter<V> extends IPresenter<V> {
}
