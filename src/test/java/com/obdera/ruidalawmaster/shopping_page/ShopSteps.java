package com.obdera.ruidalawmaster.shopping_page;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;

import backend.Store;

/**
 * The shop tests' common start (a logged-in account with a receiver address, on a product's page).
 */
public final class ShopSteps {

    private ShopSteps() {
    }

    /** The account's user id on the stand-in server. */
    static String user(Store store, String mobile) {
        return store.find("users", "mobile", mobile).getString("distributorID");
    }

    /** Gives the account a receiver address (as the Mine tab's address screen stores it). */
    public static void addAddress(Store store, String mobile, String addressId, String name, String address, boolean isDefault) {
        JSONObject a = new JSONObject(true);
        a.put("postHisID", addressId);
        a.put("userID", user(store, mobile));
        a.put("fullName", name);
        a.put("mobile", mobile);
        a.put("provinceID", "110000");
        a.put("provinceName", "北京市");
        a.put("cityID", "110100");
        a.put("cityName", "北京市");
        a.put("areaID", "110108");
        a.put("areaName", "海淀区");
        a.put("address", address);
        a.put("isDefault", isDefault);
        store.insert("addresses", a);
    }

    /**
     * Logs the mobile in, gives the account a default receiver address, and opens the product from the Shop tab
     * (tab 0 live courses, 1 books, 2 face-to-face).
     */
    static AppDriver openProduct(Store store, String mobile, String addressId, int shopTab, String product) {
        AppDriver app = Accounts.login(mobile);
        addAddress(store, mobile, addressId, "测试收货人", "学院路1号", true);
        app.step("tab:1");
        app.idle(1500);
        if (shopTab > 0) {
            app.step("tab:shopping_home_tabLayout=" + shopTab);
            app.idle(1500);
        }
        app.step("row:" + product);
        app.idle(2000);
        assertEquals(app.describe(), "ProductDetailActivity", app.current().getClass().getSimpleName());
        return app;
    }

    /** From a product's page: buy now, confirm, and reach the cashier; returns the new (unpaid) order's id. */
    static String buyNow(AppDriver app, Store store, String mobile) {
        app.step("tap:product_detail_bottom_right_button_layout");
        app.idle(2000);
        assertEquals(app.describe(), "ConfirmOrderActivity", app.current().getClass().getSimpleName());
        app.step("tap:confirm_order_go_to_payment_tv");
        app.idle(2000);
        assertEquals(app.describe(), "CashierDeskActivity", app.current().getClass().getSimpleName());
        String user = user(store, mobile);
        JSONObject last = null;
        for (JSONObject o : store.rows("orders", o -> user.equals(o.getString("userID")))) {
            if (last == null || o.getLongValue("createMillis") >= last.getLongValue("createMillis")) {
                last = o;
            }
        }
        return last.getString("orderID");
    }

    /** Back from the cashier (leaving the payment) to the main screen, then My orders from the Mine tab. */
    static void toMyOrders(AppDriver app) {
        while (!app.current().getClass().getSimpleName().equals("MainActivity")) {
            // the cashier asks whether to leave the payment: yes
            app.step(app.find("two_button_tips_confirm_tv") != null ? "tap:two_button_tips_confirm_tv" : "back");
            app.idle(500);
        }
        app.step("tab:4");
        app.idle(1100);
        app.step("tap:mine_my_order_layout");
        app.idle(1500);
        assertEquals(app.describe(), "MyOrderActivity", app.current().getClass().getSimpleName());
    }
}
