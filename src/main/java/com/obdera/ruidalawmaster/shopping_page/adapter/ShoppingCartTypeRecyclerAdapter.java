/*
 * Lists the cart's product groups, and each row holds a ShoppingCartBookView that is handed one
 * whole group. The group name picks the display mode: the 已下架商品 group is bound with true, and the
 * 图书, 面授课 and 直播课 groups are bound with false. setTypeList swaps in the list and redraws all rows.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.shopping_page.model.entity.GetCartListBean;
import com.obdera.ruidalawmaster.shopping_page.widget.ShoppingCartBookView;

import java.util.List;

/**
 * 购物车界面 图书的种类的recyclerView的适配器
 */
public class ShoppingCartTypeRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Captured from the parent in onCreateViewHolder, so it stays null until the first row is
     * created.
     */
    private Context context;

    //购物车数据集合
    private List<GetCartListBean.ResultBean.CartListBean> typeList;

    @NonNull
    @Override
    public ShoppingCartTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        @SuppressLint("InflateParams") View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_cart_type_recycler_item_layout, parent, false);
        return new ShoppingCartTypeViewHolder(item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        //根据不同的类型传递到不同的view中  直播课样式：面授课样式  图书  已下架商品样式
        GetCartListBean.ResultBean.CartListBean cartListBean = typeList.get(position);
        // A null group skips binding entirely.
        if (cartListBean == null) {
            return;
        }
        //把名字传递给View
        String name = cartListBean.getName();


        ShoppingCartTypeViewHolder shoppingCartTypeViewHolder = (ShoppingCartTypeViewHolder) holder;


        // Switching on a String calls name.hashCode(), so a group whose name is null throws a
        // NullPointerException here.
        switch (name) {
            case "已下架商品":
                shoppingCartTypeViewHolder.bookView.bindCart(cartListBean, true);
                break;
            case "图书":
            case "面授课":
            case "直播课":
                shoppingCartTypeViewHolder.bookView.bindCart(cartListBean, false);
                break;
            // Any other name binds nothing and leaves the book view as it was.
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        return typeList == null ? 0 : typeList.size();
    }


    public static class ShoppingCartTypeViewHolder extends RecyclerView.ViewHolder {
        private final ShoppingCartBookView bookView;

        public ShoppingCartTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            bookView = itemView.findViewById(R.id.shopping_cart_type_product_view);
        }
    }


    /*
     * 设置数据并刷新列表
     * */
    public void setTypeList(List<GetCartListBean.ResultBean.CartListBean> typeList) {
        // Held by reference; notifyDataSetChanged rebinds every group row.
        this.typeList = typeList;
        notifyDataSetChanged();
    }
}
