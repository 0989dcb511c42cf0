/*
 * Lists news results from a global search, each row showing a title, its type and creation time, a
 * rounded cover and a bottom divider. Tapping a row opens the news detail screen with that item's
 * id. setData replaces the list and redraws it, and with no list there are no rows.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.home_page.activity.KaoYanNewsDetailActivity;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.KaoYanNewsBean;

import java.util.List;

public class GSResultNewsAdapter extends RecyclerView.Adapter {

    /**
     * Set in createItemHolder and used for the dp conversion and for starting the detail screen.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        bindItem(newsViewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    private List<KaoYanNewsBean.Result.News> newsList;


    class NewsViewHolder extends RecyclerView.ViewHolder{

        private final ImageView coverView;
        private final TextView typeDateText;
        private final TextView titleText;
        private final View bottomLine;

        public NewsViewHolder(View itemView) {
            super(itemView);

            titleText=itemView.findViewById(R.id.law_news_title_tv);
            typeDateText = itemView.findViewById(R.id.law_news_type_date_tv);
            coverView = itemView.findViewById(R.id.law_news_cover_iv);
            bottomLine=itemView.findViewById(R.id.law_news_bottom_line);
        }

    }

    public NewsViewHolder createItemHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        // Inflated with a null root, so the item root's XML layout params are not resolved against
        // the list.
        View itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kao_yan_news_recycler_layout,null);
        NewsViewHolder newsViewHolder=new NewsViewHolder(itemView);
        return newsViewHolder;
    }

    public void bindItem(NewsViewHolder holder, int position) {

        if(newsList!=null){
            KaoYanNewsBean.Result.News news=newsList.get(position);
            if(news!=null){
                // Only the last row hides its divider. Example: with three items, positions 0 and
                // 1 show it and 2 hides it. Both branches are needed because holders are recycled
                // across positions.
                if(position == newsList.size()-1){
                    holder.bottomLine.setVisibility(View.GONE);
                }else {
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }

                holder.titleText.setText(news.getTitle());
                // Type name and creation time are joined by one space and shown exactly as
                // received.
                holder.typeDateText.setText(news.getTypeName()+" "+news.getCreateTime());

                // Loads the cover with an 8dp corner radius, showing the rounded ebedf0 shape as
                // the placeholder.
                ImageUtils2.loadRoundedImage(holder.coverView,news.getImgUrl(),R.drawable.common_radius_8dp_ebedf0_shape,DensityUtil2.dp2px(context,8f));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //资讯详情
                        KaoYanNewsDetailActivity.start(context,String.valueOf(news.getId()));
                    }
                });
            }
        }



    }

    @Override
    public int getItemCount() {
        return newsList==null?0:newsList.size();
    }

    /**
     * Keeps the given list reference and redraws every row; null empties the list.
     */
    public void setData(List<KaoYanNewsBean.Result.News> newsList){
        this.newsList=newsList;
        notifyDataSetChanged();

    }
}
