/*
 * Holds one screen's view for a presenter. attachView stores it and detachView clears it. Callers
 * check isViewAttached before using getView, so a reply that arrives late does nothing.
 */
package com.obdera.mvp;

/**
 * Base of the old screens' presenters. The screen attaches itself as the view when it starts
 * and detaches when it is destroyed; replies that arrive after that find no view and are
 * dropped.
 *
 * @param <V> the screen's view interface
 */
public abstract class BasePresenter<V> implements IPresenter<V> {

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
