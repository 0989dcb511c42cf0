/*
 * Receives taps in a product list. Implementers supply onProductClick and onAddToCart, and the
 * default methods with the other names forward to them, so callers using either name reach the
 * same handler.
 */
package com.obdera.ruidalawmaster.common.listener;

import android.view.View;

/**
 * Taps in a product list: the row, and its "add to cart" button.
 */
public interface ProductClickListener {

    void onProductClick(int position);

    void onAddToCart(View view, int position);

    /** same as {@link #onProductClick(int)} */
    default void onItemClick(int position) {
        onProductClick(position);
    }

    /** same as {@link #onAddToCart(View, int)} */
    default void onAddCartClick(View view, int position) {
        onAddToCart(view, position);
    }
}
