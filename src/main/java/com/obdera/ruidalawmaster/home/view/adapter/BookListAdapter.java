/*
 * RecyclerView adapter for the book list. setData replaces the backing list and redraws
 * everything. onCreateViewHolder inflates home_item_book rows, whose four views BookHolder looks
 * up once, and onBindViewHolder fills them from the book at that position. A tap on a row opens
 * ProductDetailActivity with the book's product id.
 */
package com.obdera.ruidalawmaster.home.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageLoader;
import com.obdera.ruidalawmaster.home.model.entity.HomeBookListBean;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the book list: cover, name, label and price. A tap opens the book in the shop.
 */
public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookHolder> {

    /**
     * Never null: it starts empty and setData swaps null for an empty list, so getItemCount and
     * binding need no null check.
     */
    private List<HomeBookListBean.HomeBookItemInfo> books = new ArrayList<>();

    public void setData(List<HomeBookListBean.HomeBookItemInfo> books) {
        // The caller's list is kept rather than copied, so the caller's later changes show only
        // after another notify.
        this.books = books == null ? new ArrayList<HomeBookListBean.HomeBookItemInfo>() : books;
        // Redraws every row, since nothing records which rows changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_book, parent, false);
        return new BookHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookHolder holder, int position) {
        final HomeBookListBean.HomeBookItemInfo book = books.get(position);
        // ImageLoader loads the cover from the book's list picture URL into the row's image view,
        // with a drawable resource as its last argument.
        ImageLoader.load(holder.coverView.getContext(), holder.coverView, book.getListPicUrl(), R.drawable.personal_me_message_icon);
        holder.nameText.setText(book.getName());
        holder.labelText.setText(book.getLabel());
        holder.priceText.setText(book.getPrice());
        // A new listener on each bind captures this row's book, so a recycled row opens the book
        // it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.start(v.getContext(), String.valueOf(book.getProductID()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Caches the four child views once per inflated row, so binding needs no lookups.
     */
    static class BookHolder extends RecyclerView.ViewHolder {
        final ImageView coverView;
        final TextView nameText;
        final TextView labelText;
        final TextView priceText;

        BookHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_book_cover);
            nameText = itemView.findViewById(R.id.tv_book_name);
            labelText = itemView.findViewById(R.id.tv_book_label);
            priceText = itemView.findViewById(R.id.tv_book_price);
        }
    }
}
