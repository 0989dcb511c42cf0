/*
 * Lists recommended products in a RecyclerView whose layout manager refuses vertical scrolling, so
 * scrolling is left to the container holding this view. Each constructor inflates the layout,
 * creates the adapter with no data and wires an item click that opens ProductDetailActivity for
 * the tapped item's product ID. Items arrive later through setRecommendRecyclerAdapter, which
 * replaces the adapter's whole list. getSelfHeight reports the list's laid-out height to the host
 * page.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;
import com.obdera.ruidalawmaster.shopping_page.adapter.ShoppingRecommendRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ProductDetailInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ProductRecommendView extends FrameLayout {

    private TextView titleView;
    private RecyclerView recommendRecyclerView;
    /**
     * The adapter whose data the click listener indexes by position, so clicks always refer to the
     * most recent list passed in.
     */
    private ShoppingRecommendRecyclerAdapter recommendAdapter;

    public ProductRecommendView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.product_recommend_view_layout, this, true);
        recommendRecyclerView = (RecyclerView) findViewById(R.id.product_recommend_recyclerView);
        // Returning false from canScrollVertically stops the list from scrolling by itself,
        // leaving vertical scrolling to the enclosing view.
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts with null data; rows appear only after setRecommendRecyclerAdapter is called.
        recommendAdapter = new ShoppingRecommendRecyclerAdapter(R.layout.adapter_live_class_recycler_item_layout, null);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in the adapter's current data, which stays in step
                // with the latest list given to setNewData.
                ProductDetailInfo.Result.RecommendList resultBean = (ProductDetailInfo.Result.RecommendList)
                        recommendAdapter.getData().get(position);
                // A null entry in the list is ignored instead of opening the detail page.
                if (resultBean == null) {
                    return;
                }
                // String.valueOf turns the product ID into the string the activity starter takes,
                // e.g. an ID of 42 becomes "42".
                ProductDetailActivity.start(getContext(), String.valueOf(resultBean.getProductID()));
            }
        });
        recommendRecyclerView.setAdapter(recommendAdapter);
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    public ProductRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.product_recommend_view_layout, this, true);
        recommendRecyclerView = (RecyclerView) findViewById(R.id.product_recommend_recyclerView);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recommendAdapter = new ShoppingRecommendRecyclerAdapter(R.layout.adapter_live_class_recycler_item_layout, null);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetailInfo.Result.RecommendList resultBean = (ProductDetailInfo.Result.RecommendList)
                        recommendAdapter.getData().get(position);
                if (resultBean == null) {
                    return;
                }
                ProductDetailActivity.start(getContext(), String.valueOf(resultBean.getProductID()));
            }
        });
        recommendRecyclerView.setAdapter(recommendAdapter);
    }

    /**
     * Same setup again, with a default style attribute passed to the superclass.
     */
    public ProductRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.product_recommend_view_layout, this, true);
        recommendRecyclerView = (RecyclerView) findViewById(R.id.product_recommend_recyclerView);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recommendAdapter = new ShoppingRecommendRecyclerAdapter(R.layout.adapter_live_class_recycler_item_layout, null);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetailInfo.Result.RecommendList resultBean = (ProductDetailInfo.Result.RecommendList)
                        recommendAdapter.getData().get(position);
                if (resultBean == null) {
                    return;
                }
                ProductDetailActivity.start(getContext(), String.valueOf(resultBean.getProductID()));
            }
        });
        recommendRecyclerView.setAdapter(recommendAdapter);
    }

    /**
     * Hands the whole list to setNewData, replacing any earlier rows; every constructor creates
     * the adapter, so the null check passes after construction.
     */
    public void setRecommendRecyclerAdapter(List<ProductDetailInfo.Result.RecommendList> recommendLists) {
        if (recommendAdapter != null) {
            recommendAdapter.setNewData(recommendLists);
        }
    }

    /**
     * Returns the RecyclerView's height from its last layout pass, so it is 0 before the first
     * layout and covers only the list, not the rest of the inflated layout.
     */
    public int getSelfHeight() {
        if (recommendRecyclerView != null) {
            return recommendRecyclerView.getHeight();
        }
        return 0;
    }
}
