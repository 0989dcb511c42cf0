/*
 * Shows each information-collection entry: title, purpose, scene, collected items, and content
 * text in which one keyword can become a tappable link. setResults supplies the list. bindDetail
 * fills a ViewHolder and builds the spannable content through CommonUtils.setClickableSpan. A tap
 * on the link reports the entry's link code to the LinkClickListener.
 */
package com.obdera.ruidalawmaster.mine_page.adapter;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.mine_page.model.entity.UserInfoCollectDetailBean;

import java.util.List;

public class UserInfoCollectDetailRecyclerAdapter extends RecyclerView.Adapter {

   private List<UserInfoCollectDetailBean.Result> results;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDetail((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item is not attached here; RecyclerView adds it to the
        // list later.
        View view = View.inflate(parent.getContext(), R.layout.user_info_collect_detail_item_layout, null);
        return new ViewHolder(view);
    }

    public void bindDetail(ViewHolder holder, int position) {
        // getItemCount is already 0 for a null or empty list, so this guard only matters when
        // bindDetail is called directly.
        if (results == null || results.size() == 0) return;
        UserInfoCollectDetailBean.Result result = results.get(position);
        if (result == null) return;

        holder.titleText.setText(result.getTitle());
        holder.purposeText.setText(result.getPurpose());
        holder.sceneText.setText(result.getScene());
        holder.collectText.setText(result.getCollect());

        SpannableStringBuilder builder =new SpannableStringBuilder();
        builder.append(result.getContent());
        // Link codes 0 to 5 index these keywords; link 4 selects "我的订单", and any other code passes
        // an empty keyword.
        String[] str = {"个人中心","收货地址","账号绑定管理","购物车","我的订单","收藏"};
        // getLink() is unboxed in the range check below, so each entry needs a non-null link.
        Integer link = result.getLink();
        CommonUtils.setClickableSpan(result.getContent(),
                link >= 0 && link <= 5 ? str[link] : "",
                builder,
                holder.itemView.getContext(),
                R.color.color_20D674, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (linkListener != null)
                            linkListener.onLinkClick(link);
                    }
                });
        // LinkMovementMethod lets the TextView pass touches to clickable spans; without it the
        // keyword would not respond to taps.
        holder.contentText.setText(builder, TextView.BufferType.SPANNABLE);
        holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleText;
        private final TextView purposeText;
        private final TextView sceneText;
        private final TextView collectText;
        private final TextView contentText;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.user_info_collect_detail_title_tv);
            purposeText = itemView.findViewById(R.id.user_info_collect_detail_use_purpose_content_tv);
            sceneText = itemView.findViewById(R.id.user_info_collect_detail_use_scene_content_tv);
            collectText = itemView.findViewById(R.id.user_info_collect_detail_collect_detail_content_tv);
            contentText = itemView.findViewById(R.id.user_info_collect_detail_info_content_tv);
        }
    }


    public void setResults(List<UserInfoCollectDetailBean.Result> results) {
        this.results = results;
        notifyDataSetChanged();
    }


    /**
     * Null until setLinkListener is called, and link taps are ignored while it stays null.
     */
    private LinkClickListener linkListener;

    public void setLinkListener(LinkClickListener linkListener) {
        this.linkListener = linkListener;
    }

    /**
     * Receives the tapped entry's link code exactly as getLink() returned it.
     */
    public interface LinkClickListener{
        void onLinkClick(int i);
    }
}
