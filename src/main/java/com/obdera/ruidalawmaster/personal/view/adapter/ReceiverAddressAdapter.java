/*
 * Binds delivery addresses into rows and reports taps by adapter position to an
 * AddressItemListener. A tap on the row and a tap on its edit label go to separate callbacks.
 * setData replaces the list and refreshes all rows at once; the host maps the reported position
 * back to an address.
 */
package com.obdera.ruidalawmaster.personal.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.personal.model.entities.GetReceiverAddressInfo;
import com.obdera.ruidalawmaster.personal.view.interfaces.AddressItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the address list: name, phone, region and street, the default mark and an edit button.
 */
public class ReceiverAddressAdapter extends RecyclerView.Adapter<ReceiverAddressAdapter.AddressHolder> {

    private List<GetReceiverAddressInfo.ListBean> data = new ArrayList<>();
    private AddressItemListener itemListener;

    public void setData(List<GetReceiverAddressInfo.ListBean> data) {
        // Null becomes an empty list; otherwise the list is kept by reference.
        this.data = data == null ? new ArrayList<GetReceiverAddressInfo.ListBean>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemListener(AddressItemListener listener) {
        this.itemListener = listener;
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_item_receiver_address, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AddressHolder holder, int position) {
        GetReceiverAddressInfo.ListBean item = data.get(position);
        holder.nameText.setText(item.getFullName());
        holder.phoneText.setText(item.getMobile());
        // The four parts are joined with no separator, province first; a null part would appear as
        // the text "null".
        holder.addressText.setText(item.getProvinceName() + item.getCityName() + item.getAreaName() + item.getAddress());
        // For non-default rows the label is GONE rather than INVISIBLE, so it takes no space.
        holder.defaultText.setVisibility(item.getIsDefault() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // getAdapterPosition() is read at tap time rather than using the bound
                    // position, so the index stays right after rows move. It can be NO_POSITION
                    // (-1) while the adapter is updating.
                    itemListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The same position rule applies as for the row tap.
                    itemListener.onEditClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class AddressHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView phoneText;
        final TextView addressText;
        final TextView defaultText;
        final TextView editText;

        AddressHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_address_item_name);
            phoneText = itemView.findViewById(R.id.tv_address_item_phone);
            addressText = itemView.findViewById(R.id.tv_address_item_address);
            defaultText = itemView.findViewById(R.id.tv_address_item_default);
            editText = itemView.findViewById(R.id.tv_address_item_edit);
        }
    }
}
