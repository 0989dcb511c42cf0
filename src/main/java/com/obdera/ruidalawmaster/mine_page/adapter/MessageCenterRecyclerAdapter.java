/*
 * Binds message-center entries to rows: BaseQuickAdapter calls convert for each item, which hands
 * off to bindMessage to show the unread dot, title, content, a relative or raw time, and an icon.
 * Row taps go to the ItemClickListener set through setItemClickListener, if one is set.
 */
package com.obdera.ruidalawmaster.mine_page.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.mine_page.model.entity.MessageCenterListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageCenterRecyclerAdapter extends BaseQuickAdapter<MessageCenterListBean.Result.ListBean, BaseViewHolder> {
    /**
     * The list arrives untyped and is passed, with the row layout resource, straight to
     * BaseQuickAdapter.
     */
    public MessageCenterRecyclerAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterListBean.Result.ListBean item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(BaseViewHolder holder, MessageCenterListBean.Result.ListBean bean) {
        // A null entry leaves the recycled row showing its previous content.
        if (bean == null) return;
        // 是否读取判定 未读则红点提示
        if (bean.getRead()) {
            holder.setVisible(R.id.system_message_recycler_item_is_read_iv, false);
        } else {
            holder.setVisible(R.id.system_message_recycler_item_is_read_iv, true);
        }

        // 初始化标题
        holder.setText(R.id.system_message_recycler_item_title_tv, bean.getTitle());

        // 初始化内容
        holder.setText(R.id.system_message_recycler_item_content_tv, bean.getContent());

        //  初始化时间
        Long timeLong = DateUtils.parseToMillis(bean.getTime());
        if (DateUtils.isToday(timeLong)) {
            holder.setText(R.id.system_message_recycler_item_time_tv, TextBuilder.create()
                    .append("今天 ")
                    .append(DateUtils.format(timeLong, "HH:mm"))
                    .build());
        } else if (DateUtils.isYesterday(timeLong)) {
            holder.setText(R.id.system_message_recycler_item_time_tv, TextBuilder.create()
                    .append("昨天 ")
                    .append(DateUtils.format(timeLong, "HH:mm"))
                    .build());
        } else {
            holder.setText(R.id.system_message_recycler_item_time_tv, bean.getTime());
        }

        // 初始化图标
        ImageUtils2.loadImage(holder.itemView.getContext(), (ImageView) holder.getView(R.id.system_message_recycler_item_type_iv), bean.getIconUrl(), R.mipmap.xiaoxi_icon_zidingyi);

        // item 点击 绑定监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Null until setItemClickListener is called, and taps are ignored while it stays null.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
