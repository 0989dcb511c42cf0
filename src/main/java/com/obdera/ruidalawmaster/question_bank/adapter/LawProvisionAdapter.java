/*
 * Lists law provisions, each shown as one line of the provision name followed by its info text.
 * Tapping a row opens a QuesCenterDialog that shows the name and the info separately, with "关闭" as
 * its button text. Each title view is registered with NightModeManager when its holder is created,
 * and the list is supplied through setProvisions.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.question_bank.model.entity.LawProvisionInfo;
import com.obdera.ruidalawmaster.question_bank.night.NightModeListener;
import com.obdera.ruidalawmaster.question_bank.night.NightModeManager;
import com.obdera.ruidalawmaster.question_bank.night.NightTextView;
import com.obdera.ruidalawmaster.question_bank.widget.QuesCenterDialog;

import java.util.ArrayList;

public class LawProvisionAdapter extends RecyclerView.Adapter {

    private ArrayList<LawProvisionInfo> provisions;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createProvisionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindProvision((LawProvisionViewHolder) holder, position);
    }

    public LawProvisionViewHolder createProvisionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.law_provision_recycler_item_layout, parent, false);
        return new LawProvisionViewHolder(view);
    }

    /**
     * A null entry returns without touching the row. The click listener is set again on every bind
     * and captures this row's provision, so a recycled row opens the right text.
     */
    public void bindProvision(LawProvisionViewHolder holder, int position) {

        LawProvisionInfo provision = provisions.get(position);
        if (provision == null) {
            return;
        }

        holder.titleText.setText(TextBuilder.create().append(provision.getProName()).append(provision.getProInfo()).build());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap from the captured provision, so it always
                // shows the data that was bound, even if the list reference has been replaced
                // since.
                QuesCenterDialog mClickRecordDialog = new QuesCenterDialog(holder.itemView.getContext(),
                        provision.getProName(), provision.getProInfo(), "关闭");
                mClickRecordDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return provisions == null ? 0 : provisions.size();
    }

    /**
     * Stores the caller's list reference and redraws every row. Passing null shows an empty list.
     */
    public void setProvisions(ArrayList<LawProvisionInfo> provisions) {
        this.provisions = provisions;
        notifyDataSetChanged();
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    public static class LawProvisionViewHolder extends RecyclerView.ViewHolder {

        private final NightTextView titleText;

        public LawProvisionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.law_provision_item_title_tv);

            // This runs once per created holder, not once per bind, so each title view is
            // registered a single time however often it is recycled.
            NightModeManager.getInstance().addListeners(new NightModeListener[]{titleText});
        }
    }
}
