package com.obdera.ruidalawmaster.shopping_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Store;

/** Logged in: receive a coupon, cart, confirm order, pay (the stand-ins leave it unpaid) and the pay-success screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {

    private Store store;

    @Before
    public void setUp() {
        store = Backend.start().store();
        ShopSteps.forgetEarlierLogin();
    }

    /** Logs the mobile in, gives the account a default receiver address, and opens the product from the Shop tab. */
    private AppDriver openProduct(String mobile, String addressId, String product) {
        AppDriver app = Accounts.login(mobile);
        String user = store.find("users", "mobile", mobile).getString("distributorID");
        JSONObject a = new JSONObject(true);
        a.put("postHisID", addressId);
        a.put("userID", user);
        a.put("fullName", "测试收货人");
        a.put("mobile", mobile);
        a.put("provinceID", "110000");
        a.put("provinceName", "北京市");
        a.put("cityID", "110100");
        a.put("cityName", "北京市");
        a.put("areaID", "110108");
        a.put("areaName", "海淀区");
        a.put("address", "学院路1号");
        a.put("isDefault", true);
        store.insert("addresses", a);
        app.step("tab:1");
        app.idle(1500);
        ShopSteps.tapItemIn(app, "shopping_home_view_page", product);
        app.idle(2000);
        assertEquals(app.describe(), "ProductDetailActivity", app.current().getClass().getSimpleName());
        return app;
    }

    private String user(String mobile) {
        return store.find("users", "mobile", mobile).getString("distributorID");
    }

    @Test
    public void myOrdersListAndOrderDetail() {
        // an account with a finished order (read only)
        AppDriver app = Accounts.login("13800000001");
        app.step("tap:mine_my_order_layout");
        app.idle(1500);
        assertEquals("MyOrderActivity", app.current().getClass().getSimpleName());
        String list = app.describe();
        assertTrue(list, list.contains("交易成功"));
        assertTrue(list, list.contains("2027法考民法直播全程班"));
        ShopSteps.tapItem(app, "2027法考民法直播全程班");
        app.idle(1500);
        assertEquals("OrderDetailsActivity", app.current().getClass().getSimpleName());
        String detail = app.describe();
        assertTrue(detail, detail.contains("LH2026110210300090001"));
        assertTrue(detail, detail.contains("¥1260.00"));
    }

    @Test
    public void receiveCouponFromProductDetail() {
        String mobile = "13900002101";
        AppDriver app = openProduct(mobile, "59101", "2027法考民法直播全程班");
        app.step("tap:product_detail_favourable_iv");
        app.idle(1000);
        String dialog = app.describe();
        assertTrue(dialog, dialog.contains("直播课满1000减100"));
        app.step("tap:collection_center_adapter_item_right_button_iv");
        app.idle(1500);
        String user = user(mobile);
        List<JSONObject> mine = store.rows("user_coupons", uc -> user.equals(uc.getString("userID")));
        assertEquals(mine.toString(), 1, mine.size());
        assertEquals("1", mine.get(0).getString("couponID"));
    }

    @Test
    public void cartConfirmPayUnpaidThenPaidShowsSuccess() {
        String mobile = "13900002102";
        AppDriver app = openProduct(mobile, "59102", "2027法考民法直播全程班");
        String user = user(mobile);

        app.step("tap:product_detail_bottom_left_button_layout");
        app.idle(1000);
        assertEquals(1, store.rows("carts", c -> user.equals(c.getString("userID")) && "2001".equals(c.getString("productID"))).size());

        app.step("tap:product_detail_bottom_shopping_cart_tv");
        app.idle(2000);
        assertEquals("ShoppingCartActivity", app.current().getClass().getSimpleName());
        assertTrue(app.describe(), app.describe().contains("2027法考民法直播全程班"));
        // the checked item's total and count
        assertTrue(app.describe(), app.describe().contains("￥1280.00"));
        assertTrue(app.describe(), app.describe().contains("去结算(1)"));

        app.step("tap:shopping_cart_bottom_settlement_tv");
        app.idle(2000);
        assertEquals("ConfirmOrderActivity", app.current().getClass().getSimpleName());
        String confirm = app.describe();
        assertTrue(confirm, confirm.contains("2027法考民法直播全程班"));
        assertTrue(confirm, confirm.contains("测试收货人"));

        app.step("tap:confirm_order_go_to_payment_tv");
        app.idle(2000);
        assertEquals(app.describe(), "CashierDeskActivity", app.current().getClass().getSimpleName());
        List<JSONObject> orders = store.rows("orders", o -> user.equals(o.getString("userID")));
        assertEquals(1, orders.size());
        JSONObject order = orders.get(0);
        assertEquals(500, order.getIntValue("status"));
        // the cart no longer holds what was ordered
        assertTrue(store.rows("carts", c -> user.equals(c.getString("userID"))).isEmpty());

        // pay: the payment stand-in does not pay, so the order stays unpaid and the cashier stays
        app.step("tap:cashier_desk_confirm_payment_tv");
        app.idle(2000);
        assertEquals(500, store.find("orders", "orderID", order.getString("orderID")).getIntValue("status"));
        assertEquals("CashierDeskActivity", app.current().getClass().getSimpleName());

        // the payment provider confirms (test-only path); paying again now leads to the success screen
        ShopSteps.get("/test/markPaid?orderId=" + order.getString("orderID"));
        app.step("tap:cashier_desk_confirm_payment_tv");
        app.idle(2000);
        assertEquals(app.describe(), "PaySuccessActivity", app.current().getClass().getSimpleName());
        assertTrue(app.describe(), app.describe().contains("1280.00"));
    }
}
