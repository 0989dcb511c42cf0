/*
 * Opens the product detail screen for a product ID. When the user is not logged in, it starts
 * one-key login instead.
 */
package com.obdera.ruidalawmaster.shopping_page.util;

import android.content.Context;
import android.content.Intent;

import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;

public class ProductDetailNavigator {

    /**
     * For a logged-out user no activity is started, so the caller must call again after login to
     * reach the detail screen. The ID goes into the productID extra.
     */
    public static void startProductDetail(Context context, String id) {
        if (!PrefsFacade.isLoggedIn()) {
            LoginManager.getInstance().startOneKeyLogin(context);
            return;
        }
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productID", id);
        context.startActivity(intent);
    }


    /**
     * Behaves like startProductDetail, but also puts the caller-supplied source string into the
     * from extra.
     */
    public static void startProductDetailWithSource(Context context, String id, String from) {
         if (!PrefsFacade.isLoggedIn()) {
            LoginManager.getInstance().startOneKeyLogin(context);
            return;
        }
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productID", id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }
}
