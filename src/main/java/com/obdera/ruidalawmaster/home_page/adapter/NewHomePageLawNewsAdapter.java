/*
 * Lists law news rows, each with a title, a view count and a rounded cover image. The list stays
 * empty until setNews supplies one and forces a full redraw. onCreateViewHolder inflates the row
 * layout into a NewsHolder, which looks up its three views once, and onBindViewHolder formats the
 * row at that position. Counts below ten thousand appear as a plain number followed by "浏览", and
 * larger ones in units of ten thousand.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.home_page.model.entity.v2.LawNewsListBean;

import java.math.BigDecimal;
import java.util.List;

public class NewHomePageLawNewsAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by reference, not copied, and null means no rows, since getItemCount then
     * returns 0.
     */
    List<LawNewsListBean.ResultDTO.NewsDTO> news;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createNewsHolder, so the cast to NewsHolder holds.
        bindNewsHolder((NewsHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return news == null ? 0 : news.size();
    }

    public NewsHolder createNewsHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_home_page_law_news_item, null);
        return new NewsHolder(inflate);
    }

    public void bindNewsHolder(NewsHolder holder, int position) {
        if (news != null) {
            LawNewsListBean.ResultDTO.NewsDTO bean = news.get(position);
            // A missing view count from the server is shown as zero, because a null Integer throws
            // on comparison.
            Integer viewCount = bean.getView_count() == null ? 0 : bean.getView_count();
            if (viewCount >= 10000) {
                // Counts of 10000 or more are shown in units of ten thousand with one decimal, for
                // example 23456 becomes 2.4 followed by "w浏览". The rounding mode comes from the
                // last argument of divideToFloat.
                float f = CommonUtils.divideToFloat(String.valueOf(viewCount), "10000", 1, BigDecimal.ROUND_UP);
                holder.viewCountView.setText(TextBuilder.builder().withNumber(f).withSuffix("w浏览").build());

            } else {
                // For example 9999 stays as 9999 followed by "浏览", and 10000 is the first count
                // that takes the division branch.
                holder.viewCountView.setText(TextBuilder.builder().withNumber(viewCount).withSuffix("浏览").build());

            }
            holder.titleView.setText(bean.getTitle());
            // The 4dp corner radius is converted to pixels with the row's own Context, and the 4dp
            // shape drawable is passed to the image loader along with the URL.
            ImageUtils2.loadRoundedImage(holder.coverView, bean.getCover_url(), R.drawable.common_radius_4dp_f8f8f8_shape, DensityUtil2.dpToPx(holder.itemView.getContext(), 4));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    class NewsHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView viewCountView;
        private final ImageView coverView;

        public NewsHolder(View itemView) {
            super(itemView);
            // The views are found once per holder, so rebinding a recycled row only sets text and
            // image.
            titleView = itemView.findViewById(R.id.new_home_page_law_news_title_tv);
            viewCountView = itemView.findViewById(R.id.new_home_page_law_news_view_num_tv);
            coverView = itemView.findViewById(R.id.new_home_page_law_news_cover_iv);
        }
    }

    public void setNews(List<LawNewsListBean.ResultDTO.NewsDTO> news) {
        // This replaces the reference and redraws every row. There is no diffing, so changes made
        // inside the same list also need this call before they show.
        this.news = news;
        notifyDataSetChanged();
    }
}
