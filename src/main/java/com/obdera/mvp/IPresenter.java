/*
 * Adds attaching a typed view to the plain Presenter, whose detachView it declares again
 * unchanged.
 */
package com.obdera.mvp;

/**
 * What a screen needs of its presenter: to attach itself as the view and to detach when it goes.
 *
 * @param <V> the screen's view interface
 */
public interface IPresenter<V> extends Presenter {

    void attachView(V view);

    @Override
    void detachView();
}
