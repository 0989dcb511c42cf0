/*
 * End-to-end after-sale tests. They drive the app through AppDriver and ShopSteps, then check both
 * the screen text and the order records held in the Backend server's Store. Each test uses its own
 * mobile number and product id, keeping its account and orders apart from the others. Payment and
 * shipping states are set through Accounts.get calls to the server's test paths before My orders
 * is opened. An idle wait follows each step so requests and screen changes settle before the next
 * check.
 */
package com.obdera.ruidalawmaster.shopping_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/**
 * After an order is placed: cancel and delete it, change its shipping address, track its shipment, apply for a refund,
 * see it in the after-sale list and withdraw it. Payment and shipping come from the stand-in's test paths
 * (/test/markPaid, /test/ship), as the payment provider and the warehouse would.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAfterSaleTest {

    /**
     * Shared with every other test class through Backend, so records from earlier tests stay;
     * lookups therefore go by this test's own order id.
     */
    private Store store;

    @Before
    public void setUp() {
        // After the first call Backend.start() returns the running server, so this only fetches
        // its Store again.
        store = Backend.start().store();
    }

    private JSONObject order(String orderId) {
        // Reads the record from the Store at each call, so assertions see what the app's requests
        // have changed since the last read.
        return store.find("orders", "orderID", orderId);
    }

    /** The view is shown with a height and lies on the screen (not squeezed out by the bottom bar). */
    private static void assertOnScreen(AppDriver app, String id) {
        View v = app.find(id);
        // getGlobalVisibleRect returns false when no part of the view is visible, which catches a
        // view pushed below the bottom bar. The describe text becomes the failure message.
        assertTrue(id + "\n" + app.describe(), v != null && v.isShown() && v.getHeight() > 0
                && v.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void cancelAnUnpaidOrderThenDeleteIt() {
        String mobile = "13900002201";
        AppDriver app = ShopSteps.openProduct(store, mobile, "59201", 0, "2027法考民法直播全程班");
        String orderId = ShopSteps.buyNow(app, store, mobile);
        ShopSteps.toMyOrders(app);
        assertTrue(app.describe(), app.describe().contains("待支付"));

        // On an unpaid order row, the left status button is the cancel action; it asks for
        // confirmation before acting.
        app.step("tap:my_order_recycler_item_goods_status_left_tv");
        app.idle(800);
        assertTrue(app.describe(), app.describe().contains("确认取消订单"));
        app.step("tap:确定");
        app.idle(1500);
        // The Store record is checked as well as the screen, proving the cancel reached the server
        // and did not only change the view.
        assertEquals(810, order(orderId).getIntValue("status"));
        assertTrue(app.describe(), app.describe().contains("交易关闭"));

        app.step("tap:删除订单");
        app.idle(800);
        app.step("tap:确定");
        app.idle(1500);
        // The record is still found after deletion and only carries a deleted flag. The list shows
        // as empty because this was the account's only order.
        assertTrue(order(orderId).getBooleanValue("deleted"));
        assertTrue(app.describe(), app.describe().contains("暂无订单"));
    }

    @Test
    public void changeTheShippingAddressOfAnOrder() {
        String mobile = "13900002202";
        AppDriver app = ShopSteps.openProduct(store, mobile, "59202", 1, "民法教材精编");
        // This address is added before buying, and the order still shows 测试收货人. That leaves 新收货人
        // as the alternative offered on the change screen.
        ShopSteps.addAddress(store, mobile, "59212", "新收货人", "中关村大街27号", false);
        String orderId = ShopSteps.buyNow(app, store, mobile);
        ShopSteps.toMyOrders(app);
        app.step("row:民法教材精编");
        app.idle(1500);
        assertEquals(app.describe(), "OrderDetailsActivity", app.current().getClass().getSimpleName());
        assertTrue(app.describe(), app.describe().contains("测试收货人"));

        app.step("tap:order_details_change_order_tv");
        app.idle(1000);
        assertEquals(app.describe(), "ChangeReceivingAddressActivity", app.current().getClass().getSimpleName());
        app.step("tap:change_receiving_address_change_view");
        app.idle(1500);
        assertEquals(app.describe(), "MyReceiverAddressActivity", app.current().getClass().getSimpleName());
        assertTrue(app.describe(), app.describe().contains("新收货人"));
        // Picking a row returns to the change screen with that address filled in; it is sent only
        // when submit is tapped below.
        app.step("row:新收货人");
        app.idle(1000);
        assertEquals(app.describe(), "ChangeReceivingAddressActivity", app.current().getClass().getSimpleName());
        assertTrue(app.describe(), app.describe().contains("中关村大街27号"));
        app.step("tap:change_receiving_address_submit_tv");
        app.idle(1500);
        assertEquals("新收货人", order(orderId).getJSONObject("address").getString("receiverName"));
        assertEquals(app.describe(), "OrderDetailsActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void trackTheShipmentOfABookOrder() {
        String mobile = "13900002203";
        AppDriver app = ShopSteps.openProduct(store, mobile, "59203", 1, "民法教材精编");
        String orderId = ShopSteps.buyNow(app, store, mobile);
        // The order is marked paid and then shipped on the server directly. The shipment data read
        // below comes from these calls, not from the app.
        Accounts.get("/test/markPaid?orderId=" + orderId);
        Accounts.get("/test/ship?orderId=" + orderId);
        ShopSteps.toMyOrders(app);

        app.step("tap:查看物流");
        app.idle(1500);
        assertEquals(app.describe(), "LogisticsDetailActivity", app.current().getClass().getSimpleName());
        // The tracking code is taken from the record the server created on shipping, so the test
        // does not depend on its format.
        String code = order(orderId).getJSONObject("shipment").getString("LogisticCode");
        String list = app.describe();
        assertTrue(list, list.contains(code));
        // the parcel's receiver is the order's own, masked
        JSONObject receiver = order(orderId).getJSONObject("address");
        String phone = receiver.getString("receiverPhone");
        String name = receiver.getString("receiverName");
        // The phone keeps its first three and last four digits (13900002203 would show as
        // 139****2203), and the second character of the name is starred (测试收货人 shows as 测*收货人).
        // This needs a phone of at least seven characters and a name of at least two.
        assertTrue(list, list.contains(phone.substring(0, 3) + "****" + phone.substring(7) + " " + name.charAt(0) + "*" + name.substring(2)));

        app.step("tap:logistics_details_adapter_item_logistics_details_info_tv");
        app.idle(1500);
        String sheet = app.describe();
        // Tapping the tracking row opens the trace details; the pickup line is matched word for
        // word.
        assertTrue(sheet, sheet.contains("快件已由 北京朝阳营业部 揽收"));
    }

    @Test
    public void applyForARefundSeeItInTheAfterSaleListAndWithdrawIt() {
        String mobile = "13900002204";
        AppDriver app = ShopSteps.openProduct(store, mobile, "59204", 0, "2027法考民法直播全程班");
        String orderId = ShopSteps.buyNow(app, store, mobile);
        // Marked paid only, not shipped, before My orders loads the order.
        Accounts.get("/test/markPaid?orderId=" + orderId);
        ShopSteps.toMyOrders(app);
        app.step("row:2027法考民法直播全程班");
        app.idle(1500);
        assertEquals(app.describe(), "OrderDetailsActivity", app.current().getClass().getSimpleName());

        app.step("tap:product_info_recycler_item_apply_after_sale_tv");
        app.idle(1500);
        assertEquals(app.describe(), "ApplyAfterSaleActivity", app.current().getClass().getSimpleName());
        // the form stands above the bottom bar
        assertOnScreen(app, "apply_after_sales_refund_cause_layout");
        assertOnScreen(app, "apply_after_sales_refund_price_layout");
        assertOnScreen(app, "apply_after_sales_submit_tv");
        app.step("tap:apply_after_sales_refund_cause_layout");
        app.idle(800);
        // The reason is chosen by its visible text in the pop-up list.
        app.step("row:课程/图书拍错");
        app.idle(500);
        app.step("tap:apply_after_sales_refund_price_layout");
        app.idle(800);
        // Types 100 into the pop-up's amount field before its confirm button is tapped; the server
        // stores it as the string "100.00".
        app.step("type:apply_after_sales_refund_price_pop_input_price_et=100");
        app.step("tap:apply_after_sales_popWindow_input_price_determine_tv");
        app.idle(500);
        app.step("tap:apply_after_sales_submit_tv");
        app.idle(1500);
        JSONObject item = (JSONObject) order(orderId).getJSONArray("items").get(0);
        // Applying stores refundStatus 8, which the after-sale list shows as 审核中; withdrawing
        // below stores 21.
        assertEquals(8, item.getIntValue("refundStatus"));
        assertEquals("课程/图书拍错", item.getString("refundReason"));
        assertEquals("100.00", item.getString("refundFee"));

        // the order now has an after-sale: My orders opens its after-sale list
        ShopSteps.toMyOrders(app);
        app.step("tap:查看售后");
        app.idle(1500);
        assertEquals(app.describe(), "ApplyAfterSaleListActivity", app.current().getClass().getSimpleName());
        assertTrue(app.describe(), app.describe().contains("审核中"));

        app.step("row:2027法考民法直播全程班");
        app.idle(1500);
        // Opening the entry from the list shows the same form again. Its submit button now
        // withdraws the request, after a confirmation.
        assertEquals(app.describe(), "ApplyAfterSaleActivity", app.current().getClass().getSimpleName());
        assertOnScreen(app, "apply_after_sales_refund_cause_layout");
        app.step("tap:apply_after_sales_submit_tv");
        app.idle(800);
        app.step("tap:确定");
        app.idle(1500);
        // The item is read again through order() once the withdrawal has been confirmed.
        item = (JSONObject) order(orderId).getJSONArray("items").get(0);
        assertEquals(21, item.getIntValue("refundStatus"));
    }
}
