/*
 * Adds no members; it only implements BasePresenterContract.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import com.obdera.ruidalawmaster.mvp.presenter.BasePresenterContract;

public class ProductDetailBean implements BasePresenterContract {
}
