/*
 * Renders one group of the shopping cart: a header with either a select-all toggle or a
 * clear-off-shelf button, the group name, and a non-scrolling list of the group's items. The
 * constructors inflate the layout and attach a ShoppingCartBookViewAdapter. bindCart then sets the
 * header for edit or normal mode, fills the list and derives the select-all state from the items'
 * checked flags. Neither button changes data here. Each builds a NotifyCartData holding the
 * group's product IDs joined by commas and posts it on the EventBus tag
 * "shopping_cart_refresh_data", with event type 1 for a check change and 2 for clearing, so a
 * subscriber to that tag does the update.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.shopping_page.adapter.ShoppingCartBookViewAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.entity.GetCartListBean;
import com.obdera.ruidalawmaster.shopping_page.model.entity.NotifyCartData;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ShoppingCartBookView extends FrameLayout {

    private boolean isEditing;
    private ImageView selectAllView;
    private TextView goodsTypeView;
    private TextView clearOffShelfView;
    private ShoppingCartBookViewAdapter bookAdapter;

    public ShoppingCartBookView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.shopping_cart_book_view_layout, this, true);
        selectAllView = (ImageView) findViewById(R.id.shopping_cart_book_view_select_iv);
        goodsTypeView = (TextView) findViewById(R.id.shopping_cart_book_view_goods_type_tv);
        clearOffShelfView = (TextView) findViewById(R.id.shopping_cart_book_view_clear_off_the_shelf_tv);
        // The RecyclerView is kept only as a local because all later work goes through
        // bookAdapter.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.shopping_cart_book_view_recyclerView);
        // Returning false from canScrollVertically keeps the item list from scrolling by itself,
        // so the cart page's scrolling moves it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        bookAdapter = new ShoppingCartBookViewAdapter();
        recyclerView.setAdapter(bookAdapter);
    }

    /**
     * Same setup as the one-argument constructor, used for XML inflation.
     */
    public ShoppingCartBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.shopping_cart_book_view_layout, this, true);
        selectAllView = (ImageView) findViewById(R.id.shopping_cart_book_view_select_iv);
        goodsTypeView = (TextView) findViewById(R.id.shopping_cart_book_view_goods_type_tv);
        clearOffShelfView = (TextView) findViewById(R.id.shopping_cart_book_view_clear_off_the_shelf_tv);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.shopping_cart_book_view_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        bookAdapter = new ShoppingCartBookViewAdapter();
        recyclerView.setAdapter(bookAdapter);
    }

    /**
     * Same setup again, with a default style attribute passed to the superclass.
     */
    public ShoppingCartBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.shopping_cart_book_view_layout, this, true);
        selectAllView = (ImageView) findViewById(R.id.shopping_cart_book_view_select_iv);
        goodsTypeView = (TextView) findViewById(R.id.shopping_cart_book_view_goods_type_tv);
        clearOffShelfView = (TextView) findViewById(R.id.shopping_cart_book_view_clear_off_the_shelf_tv);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.shopping_cart_book_view_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        bookAdapter = new ShoppingCartBookViewAdapter();
        recyclerView.setAdapter(bookAdapter);
    }


    //展示购物车数据
    public void bindCart(GetCartListBean.ResultBean.CartListBean cartListBean, boolean isEditing) {
        this.isEditing = isEditing;
        // Edit mode swaps the select-all toggle for the clear button; bindCart never shows both at
        // once.
        if (isEditing) {
            selectAllView.setVisibility(GONE);
            clearOffShelfView.setVisibility(VISIBLE);
        } else {
            selectAllView.setVisibility(VISIBLE);
            clearOffShelfView.setVisibility(GONE);
        }
        goodsTypeView.setText(cartListBean.getName());
        List<GetCartListBean.ResultBean.CartListBean.ListBean> items = cartListBean.getList();
        // The adapter gets the list before the empty check below, so it is updated even for an
        // empty or null list.
        bookAdapter.setCartItems(items);

        // With no items, the toggle's selected state and both click listeners stay as an earlier
        // bind left them.
        if (items == null || items.size() == 0) {
            return;
        }
        // Counts checked items; e.g. 3 of 3 checked selects the toggle, while 2 of 3 clears it.
        int selectedCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                selectedCount++;
            }
        }
        if (selectedCount == items.size()) {
            selectAllView.setSelected(true);
        }else{
            selectAllView.setSelected(false);
        }
        // The listener captures this bind's list and sends the opposite of the toggle's current
        // state: a fully selected group asks to uncheck all, otherwise to check all. The toggle is
        // not flipped here, so it changes only when bindCart runs again with updated data.
        selectAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectAllView.isSelected()) {
                    postCheckedChange(items, "false");
                } else {
                    postCheckedChange(items, "true");
                }
            }
        });
        // Sends the IDs of every item in the group, not only the checked ones.
        clearOffShelfView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                postClearOffShelf(items);
            }
        });
    }

    /**
     * Event type 1 marks a check-state change; isChecked travels as the string "true" or "false"
     * that bindCart passes in.
     */
    public void postCheckedChange(List<GetCartListBean.ResultBean.CartListBean.ListBean> items, String isChecked) {
        NotifyCartData notifyCartData = new NotifyCartData();
        notifyCartData.setEventType(1);
        notifyCartData.setIsChecked(isChecked);
        notifyCartData.setProductIDs(joinProductIds(items));
        EventBus.getDefault().post(notifyCartData,"shopping_cart_refresh_data");
    }

    /**
     * Joins product IDs with commas, e.g. three items with IDs 11, 12 and 13 give "11,12,13".
     */
    public String joinProductIds(List<GetCartListBean.ResultBean.CartListBean.ListBean> items) {
        TextBuilder.TextChainBuilder textChainBuilder = TextBuilder.create();
        for (int i = 0; i < items.size(); i++) {
            GetCartListBean.ResultBean.CartListBean.ListBean itemBean = items.get(i);
            // Null entries are skipped and add no comma, e.g. 11, null, 13 gives "11,13".
            if (itemBean == null) {
                continue;
            }
            // Every item except the one at the last index is followed by a comma.
            if (i != items.size() - 1) {
                textChainBuilder.append(itemBean.getProductID()).append(",");
                continue;
            }
            textChainBuilder.append(itemBean.getProductID());
        }
        return textChainBuilder.build();
    }


    /**
     * Event type 2 asks for the group's items to be cleared; no check flag is set on this event.
     */
    public void postClearOffShelf(List<GetCartListBean.ResultBean.CartListBean.ListBean> items) {
        NotifyCartData notifyCartData = new NotifyCartData();
        notifyCartData.setEventType(2);
        notifyCartData.setProductIDs(joinProductIds(items));
        EventBus.getDefault().post(notifyCartData,"shopping_cart_refresh_data");
    }

}
