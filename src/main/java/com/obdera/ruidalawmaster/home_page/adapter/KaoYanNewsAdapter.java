/*
 * Lists news articles with title, type, creation time and cover, and opens the article detail
 * screen when a row is tapped. setNews sets the list and a source value together and redraws. Each
 * tap passes that source to the detail screen with the article id as a String.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.home_page.activity.KaoYanNewsDetailActivity;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.KaoYanNewsBean;

import java.util.List;

public class KaoYanNewsAdapter extends RecyclerView.Adapter {
    
    /**
     * One value shared by all rows, changed only through setNews, and passed on with every tap.
     */
    private int source;
    private List<KaoYanNewsBean.Result.News> news;
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNews((NewsViewHolder) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsViewHolder(parent, viewType);
    }
    
    public NewsViewHolder createNewsViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kao_yan_news_recycler_layout, parent, false);
        return new NewsViewHolder(inflate);
    }
    
    public void bindNews(NewsViewHolder holder, int position) {
        // Guards a bind that arrives before setNews, and a null entry also returns before any view
        // is set.
        if (news == null) {
            return;
        }
        KaoYanNewsBean.Result.News item = news.get(position);
        if (item == null) {
            return;
        }
        holder.titleText.setText(item.getTitle());
        // Shows the type name, two spaces, then createTime exactly as the bean supplies it.
        holder.typeDateText.setText(item.getTypeName() + "  " + item.getCreateTime());
        // dp2px turns the 4dp corner radius into pixels for the holder's screen density.
        ImageUtils2.loadRoundedImage(holder.coverImage, item.getImgUrl(), R.drawable.common_radius_4dp_f8f8f8_shape, DensityUtil2.dp2px(holder.itemView.getContext(), 4.0F));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id is turned into a String for the detail screen. source is read
                // when the row is tapped, so it reflects the latest setNews.
                KaoYanNewsDetailActivity.startWithSource(
                        holder.itemView.getContext(),
                        String.valueOf(item.getId()),
                        source
                );
            }
        });
    }
    
    @Override
    public int getItemCount() {
        // No list yet means zero rows.
        return news == null ? 0 : news.size();
    }
    
    public void setNews(List<KaoYanNewsBean.Result.News> news, int source) {
        // List and source are set in one call, so rows never pair a new list with an old source.
        this.news = news;
        this.source = source;
        notifyDataSetChanged();
    }
    
    /**
     * Looks up the title, type-and-date and cover views once from the news item layout.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final TextView typeDateText;
        private final ImageView coverImage;
        
        public NewsViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.law_news_title_tv);
            typeDateText = itemView.findViewById(R.id.law_news_type_date_tv);
            coverImage = itemView.findViewById(R.id.law_news_cover_iv);
        }
    }
}
