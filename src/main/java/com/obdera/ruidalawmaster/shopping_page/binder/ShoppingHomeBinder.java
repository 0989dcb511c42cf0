/*
 * Implements the DataBinder contract for ShoppingHomeView and ShoppingHomeInfo with a bind method
 * that does nothing, so binding changes no view state.
 */
package com.obdera.ruidalawmaster.shopping_page.binder;

import com.obdera.ruidalawmaster.mvp.databind.DataBinder;
import com.obdera.ruidalawmaster.shopping_page.ShoppingHomeView;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ShoppingHomeInfo;

public class ShoppingHomeBinder implements DataBinder<ShoppingHomeView, ShoppingHomeInfo> {
    @Override
    public void bind(ShoppingHomeView delegate, ShoppingHomeInfo data) {
    }
}
