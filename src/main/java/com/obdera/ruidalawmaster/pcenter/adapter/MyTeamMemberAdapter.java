/*
 * Shows the members of a user's team. setDistributors stores the list and redraws it. bindItem
 * writes each member's customer, share and deal counts, total commission and sales, join time,
 * name and round avatar into the row. A tap on a row opens that member's detail screen by id.
 */
package com.obdera.ruidalawmaster.pcenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.pcenter.activity.MyTeamMemberDetailActivity;
import com.obdera.ruidalawmaster.pcenter.model.entity.MyTeamInfoData;

import java.util.List;

/**
 * 我的团队成员列表适配器
 */
public class MyTeamMemberAdapter extends RecyclerView.Adapter {

    /**
     * Members being shown; getItemCount reports 0 while it is null.
     */
    private List<MyTeamInfoData.Result.Distributor> distributors;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates TeamMemberViewHolder instances.
        bindItem((TeamMemberViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    /**
     * The list is kept by reference and the whole list is redrawn, as no per-item changes are
     * tracked.
     */
    public void setDistributors(List<MyTeamInfoData.Result.Distributor> distributors) {
        this.distributors = distributors;
        notifyDataSetChanged();
    }

    @NonNull
    public TeamMemberViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // A null root is passed, so the layout's own layout_ attributes are not measured against
        // the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_my_team_member_layout, null);
        return new TeamMemberViewHolder(itemView);
    }

    public void bindItem(TeamMemberViewHolder holder, int position) {
        if (null != distributors) {
            // position lies between 0 and getItemCount() - 1, so the lookup stays inside the list.
            final MyTeamInfoData.Result.Distributor distributor = distributors.get(position);
            if (null != distributor) {
                //客户数量
                holder.customerNumberTv.setText(String.valueOf(distributor.getCustomer()));
                //分享数量
                holder.shareNumberTv.setText(String.valueOf(distributor.getShare()));
                //成交数量
                holder.dealNumberTv.setText(String.valueOf(distributor.getOrder()));
                //累计收益
                holder.totalEarnMoneyTv.setText("¥" + distributor.getCommission());
                //累计销售额
                holder.totalSaleMoneyTv.setText(distributor.getAmount());
                //入团时间
                holder.joinTimeTv.setText(distributor.getCreateTime());
                //姓名
                holder.nameTv.setText(distributor.getName());
                //头像
                ImageUtils2.loadCircleImage(holder.portraitIv, distributor.getAvatar(), R.mipmap.mine_wd_morentouxiang);

                //点击事件（跳转成员详情页）
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The member id is turned into a String before it is passed to the detail
                        // screen.
                        MyTeamMemberDetailActivity.start(v.getContext(), String.valueOf(distributor.getId()));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return distributors == null ? 0 : distributors.size();
    }

    /**
     * Holds the row's views, looked up once when the row is created.
     */
    static class TeamMemberViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameTv;
        private final TextView totalSaleMoneyTv;
        private final TextView totalEarnMoneyTv;
        private final TextView joinTimeTv;
        private final TextView shareNumberTv;
        private final TextView dealNumberTv;
        private final TextView customerNumberTv;
        private final ImageView portraitIv;

        public TeamMemberViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.adapter_item_team_member_name_tv);
            totalSaleMoneyTv = itemView.findViewById(R.id.adapter_item_team_member_total_sale_money_tv);
            totalEarnMoneyTv = itemView.findViewById(R.id.adapter_item_team_member_total_earn_money_tv);
            joinTimeTv = itemView.findViewById(R.id.adapter_item_team_member_join_time_tv);
            shareNumberTv = itemView.findViewById(R.id.adapter_item_team_member_share_number_tv);
            dealNumberTv = itemView.findViewById(R.id.adapter_item_team_member_deal_number_tv);
            customerNumberTv = itemView.findViewById(R.id.adapter_item_team_member_customer_number_tv);
            portraitIv = itemView.findViewById(R.id.adapter_item_team_member_portrait_iv);
        }
    }
}
