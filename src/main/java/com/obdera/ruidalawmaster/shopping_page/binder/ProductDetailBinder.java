/*
 * Implements the DataBinder contract for ProductDetailView and ProductDetailBean with an empty
 * bind method, so binding product detail data leaves the view unchanged.
 */
package com.obdera.ruidalawmaster.shopping_page.binder;

import com.obdera.ruidalawmaster.mvp.databind.DataBinder;
import com.obdera.ruidalawmaster.shopping_page.view.ProductDetailView;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ProductDetailBean;

public class ProductDetailBinder implements DataBinder<ProductDetailView, ProductDetailBean> {

    @Override
    public void bind(ProductDetailView delegate, ProductDetailBean data) {
    }
}
