/*
 * Holds one lazily built instance of the base HTTP client in a nested holder class, so it is
 * created once, on the first getInstance call.
 */
package com.obdera.ruidalawmaster.shopping_page.model;

import com.obdera.ruidalawmaster.netlib.model.BaseModelClient;

public class ShoppingModelClient extends BaseModelClient {
    private ShoppingModelClient() {
    }

    public static ShoppingModelClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ShoppingModelClient INSTANCE = new ShoppingModelClient();
    }
}
