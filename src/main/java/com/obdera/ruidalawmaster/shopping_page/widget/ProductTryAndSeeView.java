/*
 * Shows a product's free video list in a RecyclerView with vertical scrolling turned off, so the
 * page containing this view does the scrolling. Each constructor inflates the layout, creates a
 * ProductTryAndSeeAdapter and attaches it. setRecyclerView then passes the video list to the
 * adapter, and getSelfHeight reports the list's height once it has been laid out.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.shopping_page.adapter.ProductTryAndSeeAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ProductDetailInfo;

import java.util.List;

public class ProductTryAndSeeView extends FrameLayout {
    private RecyclerView tryAndSeeRecyclerView;
    private ProductTryAndSeeAdapter tryAndSeeAdapter;


    public ProductTryAndSeeView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.product_try_and_see_view_layout, this, true);
        tryAndSeeRecyclerView = (RecyclerView) findViewById(R.id.product_try_and_see_recyclerView);
        // Returning false from canScrollVertically keeps the list from scrolling by itself; it
        // relies on the outer container instead.
        tryAndSeeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is created empty; it gets videos only through setRecyclerView.
        tryAndSeeAdapter = new ProductTryAndSeeAdapter();
        tryAndSeeRecyclerView.setAdapter(tryAndSeeAdapter);
    }

    /**
     * Same setup as the one-argument constructor, used for XML inflation.
     */
    public ProductTryAndSeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.product_try_and_see_view_layout, this, true);
        tryAndSeeRecyclerView = (RecyclerView) findViewById(R.id.product_try_and_see_recyclerView);
        tryAndSeeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tryAndSeeAdapter = new ProductTryAndSeeAdapter();
        tryAndSeeRecyclerView.setAdapter(tryAndSeeAdapter);
    }

    /**
     * Same setup again, with a default style attribute passed to the superclass.
     */
    public ProductTryAndSeeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.product_try_and_see_view_layout, this, true);
        tryAndSeeRecyclerView = (RecyclerView) findViewById(R.id.product_try_and_see_recyclerView);
        tryAndSeeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tryAndSeeAdapter = new ProductTryAndSeeAdapter();
        tryAndSeeRecyclerView.setAdapter(tryAndSeeAdapter);
    }

    /**
     * Forwards the list to the adapter's setVideos; the adapter exists once any constructor has
     * run.
     */
    public void setRecyclerView(List<ProductDetailInfo.Result.FreeVideoList> freeVideoLists) {
        if (tryAndSeeAdapter != null) {
            tryAndSeeAdapter.setVideos(freeVideoLists);
        }
    }

    /**
     * The RecyclerView's height from its last layout; 0 before the first layout pass.
     */
    public int getSelfHeight() {
        if (tryAndSeeRecyclerView != null) {
            return tryAndSeeRecyclerView.getHeight();
        }
        return 0;
    }
}
