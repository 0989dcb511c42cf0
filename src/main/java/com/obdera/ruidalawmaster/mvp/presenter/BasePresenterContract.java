/*
 * Empty interface; it declares no methods for presenters to implement.
 */
package com.obdera.ruidalawmaster.mvp.presenter;

public interface BasePresenterContract {
}
