/*
 * Shows one group of an order's items: a type heading above a RecyclerView list backed by
 * ProductInfoRecyclerAdapter. Both bind methods set the heading from the group name and pass the
 * item list, order id and URL type to the adapter. bindProductListWithFlag also passes isCerti.
 * Each constructor builds its own adapter, so a bind method feeds only this view's list.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.shopping_page.adapter.ProductInfoRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.entity.MyOrderDetailsInfo;

/*
 * 功能：订单/课程信息显示 View。
 */
public class ProductInfoView extends FrameLayout {

    /**
     * The heading that the bind methods fill from the group name.
     */
    private TextView typeTextView;

    /**
     * Created in the constructor and kept here so the bind methods can hand it new items.
     */
    private ProductInfoRecyclerAdapter productAdapter;

    /**
     * 构造函数。
     *
     * @param context 上下文
     */
    public ProductInfoView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.product_info_view_layout, this, true);
        typeTextView = findViewById(R.id.product_info_view_type_tv);
        RecyclerView recyclerView = findViewById(R.id.product_info_view_recyclerView);
        // canScrollVertically returning false stops this list from scrolling vertically on its
        // own. The other two constructors set up the same layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // One adapter per view, attached right away. Before a bind method runs, it has no items
        // from this class.
        productAdapter = new ProductInfoRecyclerAdapter();
        recyclerView.setAdapter(productAdapter);
    }

    /**
     * 构造函数。
     *
     * @param context 上下文
     * @param attrs   属性set
     */
    public ProductInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.product_info_view_layout, this, true);
        typeTextView = findViewById(R.id.product_info_view_type_tv);
        RecyclerView recyclerView = findViewById(R.id.product_info_view_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        productAdapter = new ProductInfoRecyclerAdapter();
        recyclerView.setAdapter(productAdapter);
    }

    /**
     * 构造函数。
     *
     * @param context  上下文
     * @param attrs    属性set
     * @param defStyle 默认style
     */
    public ProductInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.product_info_view_layout, this, true);
        typeTextView = findViewById(R.id.product_info_view_type_tv);
        RecyclerView recyclerView = findViewById(R.id.product_info_view_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        productAdapter = new ProductInfoRecyclerAdapter();
        recyclerView.setAdapter(productAdapter);
    }

    /**
     * 绑定商品列表
     *
     * @param productList 产品内容
     */
    public void bindProductList(MyOrderDetailsInfo.ResultBean.ProductList productList, String orderId, String urlType) {
        // productList must not be null because getName is called first. The item list, order id
        // and URL type go straight to the adapter.
        typeTextView.setText(productList.getName());
        productAdapter.setItems(productList.getList(), orderId,urlType);
    }

    /**
     * 绑定商品列表
     *
     * @param productList 产品内容
     */
    public void bindProductListWithFlag(MyOrderDetailsInfo.ResultBean.ProductList productList, String orderId, boolean isCerti, String urlType) {
        // Same as bindProductList, but calls the setItems overload that also takes isCerti, so the
        // adapter can treat the items differently when the flag is true.
        typeTextView.setText(productList.getName());
        productAdapter.setItems(productList.getList(), orderId, isCerti,urlType);
    }
}
