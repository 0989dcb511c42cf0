/*
 * Shows the list of a user's customers. setCustomers stores the list and redraws it. bindItem
 * fills each row with the name, times, order count, total amount and round avatar, greys out the
 * name and shows a status icon unless the status is "1", and opens that customer's detail screen
 * on tap.
 */
package com.obdera.ruidalawmaster.pcenter.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.pcenter.activity.MyCustomerDetailActivity;
import com.obdera.ruidalawmaster.pcenter.model.entity.MyCustomersData;

import java.util.List;

/**
 * 我的客户列表数据适配器
 */
public class MyCustomersFragmentAdapter extends RecyclerView.Adapter {

    /**
     * Package-private, so code in this package can read it directly; null means an empty list.
     */
    List<MyCustomersData.Result.CustomerList> customers;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((CustomerViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    /**
     * 设置客户数据
     *
     * @param customers 客户data
     */
    public void setCustomers(List<MyCustomersData.Result.CustomerList> customers) {
        this.customers = customers;
        notifyDataSetChanged();
    }

    @NonNull
    public CustomerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // A null root is passed, so the layout's own layout_ attributes are not measured against
        // the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_my_customers_fragment_layout, null);
        return new CustomerViewHolder(itemView);
    }

    public void bindItem(CustomerViewHolder holder, int position) {

        if (null != customers) {

            // position lies between 0 and getItemCount() - 1, so the lookup stays inside the list.
            final MyCustomersData.Result.CustomerList customer = customers.get(position);
            if (null != customer) {
                //客户姓名
                holder.nameTv.setText(customer.getNick());
                //绑定时间
                holder.firstBindTimeTv.setText(customer.getFirstBindTime());
                //最后下单时间
                holder.lastOrderTimeTv.setText(customer.getLastPayTime());
                //订单数量
                holder.orderNumberTv.setText(TextBuilder.create().append(customer.getOrders()).build());
                //交易总额
                holder.orderMoneyNumberTv.setText("¥ " + customer.getAmount());
                //头像
                ImageUtils2.loadCircleImage(holder.portraitIv, customer.getAvatar(), R.mipmap.mine_wd_morentouxiang);
                //状态
                String status = customer.getStatus();
                boolean isNull = TextUtils.isEmpty(status);
                // An empty or null status changes neither the icon nor the name colour, so they
                // keep what the recycled row last had.
                if (!isNull) {
                    // "1" hides the icon and draws the name dark; any other value shows the icon
                    // and draws the name grey.
                    if (status.equals("1")) {
                        holder.statusIv.setVisibility(View.INVISIBLE);
                        Resources resources = holder.nameTv.getContext().getResources();
                        holder.nameTv.setTextColor(resources.getColor(R.color.color_282828));
                    } else {
                        holder.statusIv.setVisibility(View.VISIBLE);
                        Resources resources = holder.nameTv.getContext().getResources();
                        holder.nameTv.setTextColor(resources.getColor(R.color.color_a0a0a0));
                    }
                }
                //点击事件（跳转我的客户详情页）
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The customer's uId is turned into a String before it is passed to the
                        // detail screen.
                        MyCustomerDetailActivity.start(v.getContext(), String.valueOf(customer.getuId()));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return customers == null ? 0 : customers.size();
    }

    /**
     * Holds the row's views, looked up once when the row is created.
     */
    static class CustomerViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameTv;
        private final TextView orderNumberTv;
        private final TextView lastOrderTimeTv;
        private final TextView orderMoneyNumberTv;
        private final TextView firstBindTimeTv;
        private final ImageView statusIv;
        private final ImageView portraitIv;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.adapter_item_my_customer_name_tv);
            orderNumberTv = itemView.findViewById(R.id.adapter_item_my_customer_order_number_tv);
            lastOrderTimeTv = itemView.findViewById(R.id.adapter_item_my_customer_lately_order_time_tv);
            orderMoneyNumberTv = itemView.findViewById(R.id.adapter_item_my_customer_order_money_number_tv);
            firstBindTimeTv = itemView.findViewById(R.id.adapter_item_my_customer_first_bind_time_tv);
            statusIv = itemView.findViewById(R.id.adapter_item_my_customer_status_iv);
            portraitIv = itemView.findViewById(R.id.adapter_item_my_customer_portrait_iv);
        }
    }
}
