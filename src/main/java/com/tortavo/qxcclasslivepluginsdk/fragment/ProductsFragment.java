/*
 * Lists a course's products as cards in a vertical RecyclerView. create() stores an id under the
 * "token" argument. initData() reads that id and requests the product list from ApiUtils; on
 * success it parses the JSON text into ProductBean objects and installs a fresh adapter. Each card
 * shows name, description, price, count and an image, and its detail button reports the product's
 * detail URL through OnProductsFragmentListener. Failures are ignored, so the list stays empty or
 * keeps its last load.
 */
package com.tortavo.qxcclasslivepluginsdk.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortavo.classcommonlib.api.ApiUtils;
import com.tortavo.classcommonlib.frament.BaseFragment;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.tortavo.classcommonlib.ui.product.ProductBean;
import com.tortavo.classcommonlib.utils.GlideUtils;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.qxcclasslivepluginsdk.R;

import java.util.ArrayList;
import java.util.List;

public class ProductsFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private String token;
    /**
     * Replaced on each successful load; only updateView() reads it.
     */
    private List<ProductBean> productBeanList;
    private MyAdapter myAdapter;

    public void setOnProductsFragmentListener(OnProductsFragmentListener onProductsFragmentListener) {
        this.onProductsFragmentListener = onProductsFragmentListener;
    }

    private OnProductsFragmentListener onProductsFragmentListener;

    public interface OnProductsFragmentListener {
        /**
         * Called with the detail URL of the card whose button was pressed.
         */
        void onUrlClick(String url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_products;
    }

    @Override
    protected void initView() {
        recyclerView = mRootView.findViewById(R.id.recycler_view_product);
        // The default LinearLayoutManager is vertical, which gives one card per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        // The key is "token" although create() fills it with a courseware id; both places must use
        // the same key.
        token = getArguments().getString("token");
        loadData();
    }

    public static ProductsFragment create(String courseware_id) {
        ProductsFragment productsFragment = new ProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("token", courseware_id);
        productsFragment.setArguments(bundle);
        return productsFragment;
    }

    private void loadData() {
        ApiUtils.getProductList(token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object o) {
                // String.valueOf turns the response object into text before JSON parsing, so a
                // null response becomes the string "null".
                productBeanList = ProductBean.formatListByJson(String.valueOf(o));
                updateView();
            }

            // Errors are swallowed, with no message and no retry, and the previous list stays on
            // screen.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void updateView() {
        // Wraps each bean in an entity of type 1001 under the key "item". MyAdapter maps that type
        // to the card layout and convert() reads the same key back, so all three must match.
        List<MultipleItemEntity> entityList = new ArrayList<>();
        for (ProductBean bean : productBeanList) {

            MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                    .setItemType(1001)
                    .setField("item", bean).build();
            entityList.add(itemEntity);
        }
        // A new adapter is built on every load instead of updating the old one, which replaces the
        // whole list.
        myAdapter = new MyAdapter(entityList);
        recyclerView.setAdapter(myAdapter);
    }

    /**
     * An inner class, so convert() reads the fragment's listener field at click time; a listener
     * set after the cards are bound is still used.
     */
    private class MyAdapter extends MutipleRecyclerAdapter {

        public MyAdapter(List<MultipleItemEntity> data) {
            super(data);
            addItemType(1001, R.layout.layout_productcard);
        }

        @Override
        protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
            super.convert(holder, item);
            final AppCompatTextView nameTv = holder.getView(com.tortavo.classcommonlib.R.id.name_tv);
            final AppCompatTextView descTv = holder.getView(com.tortavo.classcommonlib.R.id.desc_tv);
            final AppCompatTextView priceTv = holder.getView(com.tortavo.classcommonlib.R.id.price_tv);
            final AppCompatTextView countTv = holder.getView(com.tortavo.classcommonlib.R.id.count_tv);
            final AppCompatImageView closeTv = holder.getView(com.tortavo.classcommonlib.R.id.close_iv);
            final AppCompatButton detailBtn = holder.getView(com.tortavo.classcommonlib.R.id.detail_btn);
            final AppCompatImageView imageView = holder.getView(com.tortavo.classcommonlib.R.id.image_iv);
            // The shared card layout has a close icon that this list never uses, so it is hidden.
            closeTv.setVisibility(View.GONE);

            final ProductBean productBean = (ProductBean) item.getField("item");
            nameTv.setText(productBean.getProductName());
            descTv.setText(productBean.getProductDesc());
            // The labels read "Price: … yuan" and "Quantity: …", with the values inserted as the
            // bean returns them.
            priceTv.setText("价格：" + productBean.getProductPrice() + "元");
            countTv.setText("数量：" + productBean.getProductCount());
            // A blank image URL falls back to a bundled default drawable, so a recycled card never
            // keeps the previous product's image.
            if (!StringUtils.isEmpty(productBean.getProductImgUrl())) {
                Glide.with(mContext).load(productBean.getProductImgUrl()).apply(GlideUtils.OPTIONS).into(imageView);
            } else {
                Glide.with(mContext).load(com.tortavo.classcommonlib.R.drawable.courde_default).apply(GlideUtils.OPTIONS).into(imageView);
            }

            // The click handler captures this row's bean; rebinding a recycled holder replaces the
            // listener.
            detailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onProductsFragmentListener != null) {
                        onProductsFragmentListener.onUrlClick(productBean.getProductDetailUrl());
                    }
                }
            });
        }
    }

}
