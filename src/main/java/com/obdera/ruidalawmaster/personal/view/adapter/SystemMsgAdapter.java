/*
 * Binds system messages into rows of title, time and text, from a list set by setData. setData
 * stores the list without notifying, so the screen must trigger a notify each time the list is set
 * or grows.
 */
package com.obdera.ruidalawmaster.personal.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalSystemMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the messages screen: title, time and text of each message. It shows the list it is
 * given, so rows added to that list appear after a notify.
 */
public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.MsgHolder> {

    private List<PersonalSystemMsgBean.PersonalSystemMsgItemBean> data = new ArrayList<>();

    public void setData(List<PersonalSystemMsgBean.PersonalSystemMsgItemBean> data) {
        // Null becomes an empty list. Otherwise the caller's list is held by reference, which lets
        // a paged loader append to it and just notify.
        this.data = data == null ? new ArrayList<PersonalSystemMsgBean.PersonalSystemMsgItemBean>() : data;
    }

    @NonNull
    @Override
    public MsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_item_system_msg, parent, false);
        return new MsgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MsgHolder holder, int position) {
        // Each row reads only title, time and content; no tap handling is attached.
        PersonalSystemMsgBean.PersonalSystemMsgItemBean item = data.get(position);
        holder.titleText.setText(item.getTitle());
        holder.timeText.setText(item.getTime());
        holder.contentText.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        // The held list is counted at call time, so rows appended since setData are included once
        // the adapter is notified.
        return data.size();
    }

    static class MsgHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView timeText;
        final TextView contentText;

        MsgHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_system_msg_title);
            timeText = itemView.findViewById(R.id.tv_system_msg_time);
            contentText = itemView.findViewById(R.id.tv_system_msg_content);
        }
    }
}
