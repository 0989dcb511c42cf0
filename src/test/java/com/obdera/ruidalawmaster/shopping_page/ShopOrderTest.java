/*
 * Drives the shop screens end to end under Robolectric through AppDriver steps (taps, rows, tabs,
 * back), with an idle wait after each step. Each test checks both the current activity's text and
 * the rows the backend Store holds afterwards. Each test that writes rows logs in a mobile no
 * other test uses, and those that open a product also pass an address id of their own, so the rows
 * it filters by user are only its own. The tests that only read share the seeded account
 * 13800000001. Coupon and order rows are put straight into the Store, with giveCoupon or insert,
 * before the screens that list them are opened.
 */
package com.obdera.ruidalawmaster.shopping_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;
import com.obdera.ruidalawmaster.shopping_page.model.constants.ApiPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Store;

/**
 * Logged in: receive a coupon, my coupons and their history, the products a coupon is for, cart, confirm order and choose
 * its coupons, pay (the stand-ins leave it unpaid) and the pay-success screen, my orders.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {

    /**
     * Reassigned in setUp before every test; tests read and write its orders, carts, coupons,
     * user_coupons and order_pending tables directly.
     */
    private Store store;

    @Before
    public void setUp() {
        // Rows a test inserts into this Store are what the screens later list, as the paging and
        // coupon tests rely on.
        store = Backend.start().store();
    }

    /**
     * Always passes shop tab 0, so ShopSteps looks for the product row without switching the Shop
     * tab's pager; the account also gets the default address named 测试收货人, which the confirm screen
     * later shows.
     */
    private AppDriver openProduct(String mobile, String addressId, String product) {
        return ShopSteps.openProduct(store, mobile, addressId, 0, product);
    }

    /**
     * The user id is the distributorID of the users row with that mobile; order, cart and coupon
     * rows are matched against it through their userID field.
     */
    private String user(String mobile) {
        return ShopSteps.user(store, mobile);
    }

    @Test
    public void requestsWithoutParamsToOtherUrlsKeepApartInTheCache() {
        // Two policies with null params but different paths must not give the same event, so a
        // stored cart list reply cannot be taken for an order detail reply.
        assertNotEquals(new DataPolicy(2, ApiPaths.CART_LIST_PATH, null).getEvent(),
                new DataPolicy(30, ApiPaths.ORDER_DETAIL_PATH, null).getEvent());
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
        // The list row opens the detail of the seeded finished order, whose number and amount
        // ¥1260.00 must show.
        app.step("row:2027法考民法直播全程班");
        app.idle(1500);
        assertEquals("OrderDetailsActivity", app.current().getClass().getSimpleName());
        String detail = app.describe();
        assertTrue(detail, detail.contains("LH2026110210300090001"));
        assertTrue(detail, detail.contains("¥1260.00"));
    }

    @Test
    public void returningToMyOrdersAfterPagingShowsNoOrderTwice() {
        String mobile = "13900002106";
        AppDriver app = Accounts.login(mobile);
        // eleven finished orders: a page of ten and one more
        JSONObject seed = store.find("orders", "orderID", "90001");
        for (int i = 0; i < 11; i++) {
            // Serializing and parsing again builds an independent object, so the puts below leave
            // the seed row unchanged.
            JSONObject o = JSON.parseObject(seed.toJSONString());
            // orderID is stored as an int, so store.newId() must return a numeric string or
            // parseInt throws.
            o.put("orderID", Integer.parseInt(store.newId()));
            o.put("userID", user(mobile));
            // Adds i milliseconds, giving the eleven copies distinct creation times 0 to 10 ms
            // after the seed's.
            o.put("createMillis", seed.getLongValue("createMillis") + i);
            store.insert("orders", o);
        }
        app.step("tap:mine_my_order_layout");
        app.idle(1500);
        RecyclerView list = (RecyclerView) app.find("my_order_recyclerView");
        // Order rows are counted on the inner adapter rather than on the LRecyclerViewAdapter
        // wrapper the list holds.
        RecyclerView.Adapter orders = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        // Eleven orders over a page of ten: the first load shows 10, and scrolling to the
        // wrapper's last position loads the 11th.
        assertEquals(10, orders.getItemCount());
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        app.idle(2000);
        assertEquals(11, orders.getItemCount());

        app.step("row:2027法考民法直播全程班");
        app.idle(1500);
        assertEquals(app.describe(), "OrderDetailsActivity", app.current().getClass().getSimpleName());
        app.step("back");
        app.idle(1500);
        assertEquals(app.describe(), "MyOrderActivity", app.current().getClass().getSimpleName());
        // Returning from the detail screen may reload the list, but it must never hold more than
        // the eleven orders, so a first page appended again to the pages already loaded fails
        // here.
        assertTrue("orders shown: " + orders.getItemCount(), orders.getItemCount() <= 11);
    }

    @Test
    public void receiveCouponFromProductDetail() {
        String mobile = "13900002101";
        AppDriver app = openProduct(mobile, "59101", "2027法考民法直播全程班");
        // The favourable icon opens a dialog listing the coupons this product can take.
        app.step("tap:product_detail_favourable_iv");
        app.idle(1000);
        String dialog = app.describe();
        assertTrue(dialog, dialog.contains("直播课满1000减100"));
        app.step("tap:collection_center_adapter_item_right_button_iv");
        app.idle(1500);
        String user = user(mobile);
        // The receive tap must leave exactly one user_coupons row for the user; getString turns
        // the stored couponID into "1".
        List<JSONObject> mine = store.rows("user_coupons", uc -> user.equals(uc.getString("userID")));
        assertEquals(mine.toString(), 1, mine.size());
        assertEquals("1", mine.get(0).getString("couponID"));
    }

    @Test
    public void cartConfirmPayUnpaidThenPaidShowsSuccess() {
        String mobile = "13900002102";
        AppDriver app = openProduct(mobile, "59102", "2027法考民法直播全程班");
        String user = user(mobile);

        // The left bottom button puts the product into the cart, giving one carts row for the user
        // with productID 2001.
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

        // Settlement carries the checked item to the confirm screen, which also shows the receiver
        // name from the address openProduct added.
        app.step("tap:shopping_cart_bottom_settlement_tv");
        app.idle(2000);
        assertEquals("ConfirmOrderActivity", app.current().getClass().getSimpleName());
        String confirm = app.describe();
        assertTrue(confirm, confirm.contains("2027法考民法直播全程班"));
        assertTrue(confirm, confirm.contains("测试收货人"));

        app.step("tap:confirm_order_go_to_payment_tv");
        app.idle(2000);
        assertEquals(app.describe(), "CashierDeskActivity", app.current().getClass().getSimpleName());
        // Reaching the cashier has already placed the order: exactly one row for the user.
        List<JSONObject> orders = store.rows("orders", o -> user.equals(o.getString("userID")));
        assertEquals(1, orders.size());
        JSONObject order = orders.get(0);
        // 500 is the status right after placing; the failed payment below must leave it at 500.
        assertEquals(500, order.getIntValue("status"));
        // the cart no longer holds what was ordered
        assertTrue(store.rows("carts", c -> user.equals(c.getString("userID"))).isEmpty());

        // pay: the payment stand-in does not pay, so the order stays unpaid and the cashier stays
        app.step("tap:cashier_desk_confirm_payment_tv");
        app.idle(2000);
        // The order row is looked up again by its orderID after the pay tap, and its status is
        // still 500.
        assertEquals(500, store.find("orders", "orderID", order.getString("orderID")).getIntValue("status"));
        assertEquals("CashierDeskActivity", app.current().getClass().getSimpleName());

        // the payment provider confirms (test-only path); paying again now leads to the success screen
        Accounts.get("/test/markPaid?orderId=" + order.getString("orderID"));
        // Once the order is marked paid, the same pay button leads to PaySuccessActivity with the
        // full 1280.00, since this account holds no coupon.
        app.step("tap:cashier_desk_confirm_payment_tv");
        app.idle(2000);
        assertEquals(app.describe(), "PaySuccessActivity", app.current().getClass().getSimpleName());
        assertTrue(app.describe(), app.describe().contains("1280.00"));
    }

    @Test
    public void myCouponsAndTheirHistory() {
        // an account with an unused book coupon and a used general one (read only)
        AppDriver app = Accounts.login("13800000001");
        app.step("tap:mine_coupon_layout");
        app.idle(1500);
        assertEquals(app.describe(), "MyCouponListActivity", app.current().getClass().getSimpleName());
        String mine = app.describe();
        assertTrue(mine, mine.contains("图书满99减10"));
        // The used coupon stays off the main list and shows only in the history; the two pairs of
        // asserts check the split both ways.
        assertTrue(mine, !mine.contains("通用券满200减20"));

        app.step("tap:coupon_list_bottom_history_coupon_tv");
        app.idle(1500);
        assertEquals(app.describe(), "CouponHistoryActivity", app.current().getClass().getSimpleName());
        String history = app.describe();
        assertTrue(history, history.contains("通用券满200减20"));
        assertTrue(history, !history.contains("图书满99减10"));
    }

    @Test
    public void productsUsableWithACoupon() {
        AppDriver app = Accounts.login("13800000001");
        app.step("tap:mine_coupon_layout");
        app.idle(1500);
        // Taps the right button inside the row showing 满99元可用, the book coupon's condition, which
        // opens the products the coupon fits.
        app.tapInRow("满99元可用", "collection_center_adapter_item_right_button_iv");
        app.idle(1500);
        assertEquals(app.describe(), "AvailableProductsActivity", app.current().getClass().getSimpleName());
        String products = app.describe();
        // a book coupon: books only
        assertTrue(products, products.contains("民法教材精编"));
        assertTrue(products, !products.contains("2027法考民法直播全程班"));
    }

    @Test
    public void chooseAnotherCouponForTheOrder() {
        String mobile = "13900002103";
        AppDriver app = openProduct(mobile, "59103", "2027法考民法直播全程班");
        // the account holds the live-course coupon (100 off, the automatic choice) and a general one (20 off)
        giveCoupon(mobile, "1");
        giveCoupon(mobile, "3");
        // The right bottom button buys straight away, without going through the cart.
        app.step("tap:product_detail_bottom_right_button_layout");
        app.idle(2000);
        assertEquals(app.describe(), "ConfirmOrderActivity", app.current().getClass().getSimpleName());
        assertTrue(app.describe(), app.describe().contains("1180.00"));

        app.step("tap:confirm_order_product_price_info_coupon_layout");
        app.idle(1500);
        assertEquals(app.describe(), "ChooseCouponActivity", app.current().getClass().getSimpleName());
        // the titles carry tag pictures: the rows are told by their conditions
        app.tapInRow("满1000元可用", "select_coupon_adapter_item_select_iv");
        app.tapInRow("满200元可用", "select_coupon_adapter_item_select_iv");
        app.step("tap:choose_coupon_tv_sure");
        app.idle(1500);
        assertEquals(app.describe(), "ConfirmOrderActivity", app.current().getClass().getSimpleName());
        assertTrue(app.describe(), app.describe().contains("1260.00"));
        // The pending order keeps the chosen user coupons; exactly one id shows the deselected
        // coupon was dropped, not kept beside the new one.
        JSONObject pending = store.find("order_pending", "userID", user(mobile));
        assertEquals(1, pending.getJSONArray("userCouponIDs").size());
    }

    /** Gives the account an unused coupon of the given kind. */
    private void giveCoupon(String mobile, String couponId) {
        // Passing true makes the fastjson object keep its keys in insertion order.
        JSONObject uc = new JSONObject(true);
        uc.put("userCouponID", Integer.parseInt(store.newId()));
        uc.put("couponID", Integer.parseInt(couponId));
        uc.put("userID", user(mobile));
        // "unUse" marks the coupon as not yet spent, so it is offered on the confirm screen.
        uc.put("status", "unUse");
        store.insert("user_coupons", uc);
    }

    @Test
    public void theCouponPickerOpensAgainAfterAllCouponsAreDeselected() {
        String mobile = "13900002104";
        AppDriver app = openProduct(mobile, "59104", "2027法考民法直播全程班");
        giveCoupon(mobile, "1");
        app.step("tap:product_detail_bottom_right_button_layout");
        app.idle(2000);
        app.step("tap:confirm_order_product_price_info_coupon_layout");
        app.idle(1500);
        // Deselects the only coupon, so the total goes back to the full 1280.00.
        app.tapInRow("满1000元可用", "select_coupon_adapter_item_select_iv");
        app.step("tap:choose_coupon_tv_sure");
        app.idle(1500);
        assertEquals(app.describe(), "ConfirmOrderActivity", app.current().getClass().getSimpleName());
        assertTrue(app.describe(), app.describe().contains("1280.00"));

        // The picker must open again with nothing chosen; the final assert fails if this tap is
        // ignored.
        app.step("tap:confirm_order_product_price_info_coupon_layout");
        app.idle(1500);
        assertEquals(app.describe(), "ChooseCouponActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void twoChosenCouponsStayChosenWhenThePickerOpensAgain() {
        String mobile = "13900002105";
        AppDriver app = openProduct(mobile, "59105", "2027法考民法直播全程班");
        // a live-course coupon that stacks (50 off, the automatic choice) and the general one (20 off)
        JSONObject c = new JSONObject(true);
        c.put("couponID", 91);
        c.put("name", "直播课满500减50");
        c.put("satisfyMoney", "500.00");
        c.put("subtractMoney", "50.00");
        c.put("expiryDate", "2027-12-31");
        c.put("fitProduct", "2");
        c.put("isAllowStackable", true);
        c.put("info", "限直播课使用，可叠加");
        store.insert("coupons", c);
        giveCoupon(mobile, "91");
        giveCoupon(mobile, "3");
        app.step("tap:product_detail_bottom_right_button_layout");
        app.idle(2000);
        app.step("tap:confirm_order_product_price_info_coupon_layout");
        app.idle(1500);
        // Only the 200 row is tapped: coupon 91, chosen automatically, stays chosen because it
        // stacks, so 1280 - 50 - 20 = 1210.00.
        app.tapInRow("满200元可用", "select_coupon_adapter_item_select_iv");
        app.step("tap:choose_coupon_tv_sure");
        app.idle(1500);
        assertTrue(app.describe(), app.describe().contains("1210.00"));

        app.step("tap:confirm_order_product_price_info_coupon_layout");
        app.idle(1500);
        assertEquals(app.describe(), "ChooseCouponActivity", app.current().getClass().getSimpleName());
        // On reopening, both selection icons must still be selected, so the picker has to restore
        // both coupons the order holds.
        assertTrue(app.inRow("满500元可用", "select_coupon_adapter_item_select_iv").isSelected());
        assertTrue(app.inRow("满200元可用", "select_coupon_adapter_item_select_iv").isSelected());
    }

    @Test
    public void onlyTheCouponAboutToExpireShowsTheBadge() {
        // the account's live-course coupon ends in 2 days, its face-to-face one in 30 (read only)
        AppDriver app = Accounts.login("13800000001");
        app.step("tap:mine_coupon_layout");
        app.idle(1500);
        assertEquals(app.describe(), "MyCouponListActivity", app.current().getClass().getSimpleName());
        // The badge is VISIBLE for the coupon ending in 2 days.
        assertEquals(View.VISIBLE, expiringBadgeIn(app, "满1000元可用").getVisibility());
        // The 3000 row lies further down; the coupon list is scrolled to position 2 before it is
        // looked up.
        app.step("scroll:rv_coupon_list=2");
        assertEquals(View.GONE, expiringBadgeIn(app, "满3000元可用").getVisibility());
    }

    /**
     * Finds the badge of the row showing rowText. Starting at the view that holds the text, it
     * climbs one parent at a time and searches each ancestor's subtree for the badge id. The
     * nearest enclosing row's badge is therefore taken, not another row's. It fails if the text is
     * not shown or if no ancestor up to the root holds a badge.
     */
    private static View expiringBadgeIn(AppDriver app, String rowText) {
        View v = app.find(rowText);
        assertNotNull(rowText + " not shown:\n" + app.describe(), v);
        View badge = null;
        // Climbing stops at the top of the view tree, where the parent is no longer a View.
        while (badge == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
            badge = v.findViewById(R.id.collection_center_adapter_item_already_receive_iv);
        }
        assertNotNull("no badge in the row of " + rowText, badge);
        return badge;
    }
}
