/*
 * Lists receiving addresses and routes each row's actions. setAddresses supplies the data, and
 * bindAddress fills a ReceiveAddressViewHolder with name, phone, the joined address and a default
 * label, then wires four click targets. The edit icon opens CreateReceiverAddressActivity
 * directly. Row, delete and default taps go to an AddressActionListener, so the host decides what
 * each one means. The Context used for editing is stored each time a holder is inflated, so it is
 * set before any bind runs.
 */
package com.obdera.ruidalawmaster.mine_page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mine_page.activity.CreateReceiverAddressActivity;
import com.obdera.ruidalawmaster.mine_page.model.entity.ReceiverAddressBean;

import java.util.List;

public class ReceiveAddressAdapter extends RecyclerView.Adapter {

    /**
     * Null until setAddresses is called; getItemCount treats null as empty, so bindAddress never
     * reads a null list.
     */
    private List<ReceiverAddressBean.ResultBean> addresses;
    /**
     * Taken from the RecyclerView parent in inflateViewHolder and used only to start the edit
     * screen.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindAddress((ReceiveAddressViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ReceiveAddressViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.receive_address_item, parent, false);
        return new ReceiveAddressViewHolder(view);
    }

    public void bindAddress(ReceiveAddressViewHolder holder, int position) {
        ReceiverAddressBean.ResultBean bean = addresses.get(position);
        // A null entry skips all binding, leaving the recycled holder's old text and click
        // listeners in place.
        if (bean != null) {
            // Only the default address shows the label, and its selected state follows the same
            // flag so any selected-state styling applies.
            if (bean.getIsDefault()) {
                holder.defaultText.setVisibility(View.VISIBLE);
            } else {
                holder.defaultText.setVisibility(View.GONE);
            }
            holder.defaultText.setSelected(bean.getIsDefault());
            holder.nameText.setText(bean.getFullName());
            holder.phoneText.setText(bean.getMobile());
            String province = bean.getProvinceName();
            String city = bean.getCityName();
            String area = bean.getAreaName();
            String detail = bean.getAddress();
            // Parts are joined with no separator, so "A", "B", "C" and "12 Road" give "ABC12
            // Road". By Java string concatenation, a null part appears as the text "null".
            holder.detailText.setText(province + city + area + detail);
            // Editing does not go through the listener; it starts the edit screen directly,
            // passing 1 and this row's bean.
            holder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CreateReceiverAddressActivity.
                            start(context, 1, bean);
                }
            });

            // This listener and the two below capture this row's bean at bind time, and each
            // returns early when no AddressActionListener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) return;
                    listener.onAddressSelected(bean);

                }
            });
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) return;
                    listener.onDeleteAddress(bean);
                }
            });

            holder.defaultText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) return;
                    listener.onSetDefault(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    public class ReceiveAddressViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText, phoneText, detailText;
        private ImageView editIcon;

        private final TextView defaultText;
        private final ImageView deleteIcon;

        public ReceiveAddressViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_receive_name);
            phoneText = itemView.findViewById(R.id.tv_receive_phone);
            detailText = itemView.findViewById(R.id.tv_receive_detail_address);
            editIcon = itemView.findViewById(R.id.iv_express_address_update);
            defaultText = itemView.findViewById(R.id.my_address_adapter_item_set_default_address_tv);
            deleteIcon = itemView.findViewById(R.id.express_address_delete_iv);
        }
    }


    public void setAddresses(List<ReceiverAddressBean.ResultBean> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    /**
     * Set through setAddressListener; while null, only the edit icon reacts to taps.
     */
    private AddressActionListener listener;

    public void setAddressListener(AddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the three row actions the adapter does not handle itself; each receives the
     * bean bound to the tapped row.
     */
    public interface AddressActionListener {
        void onDeleteAddress(ReceiverAddressBean.ResultBean bean);

        void onAddressSelected(ReceiverAddressBean.ResultBean bean);

        void onSetDefault(ReceiverAddressBean.ResultBean bean);
    }


}
