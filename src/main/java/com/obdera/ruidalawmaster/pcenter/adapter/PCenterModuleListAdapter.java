/*
 * Shows TemplateData results in a RecyclerView. Each row shows a name, a product count and a cover
 * image chosen by the template's icon key. setTemplates replaces the list and refreshes it.
 * Binding wires the delete, edit and whole-row taps to an optional ModuleActionListener set
 * through setListener. Each tap reports the holder's position at click time rather than at bind
 * time, and the caller looks up the template from that position.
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
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.pcenter.model.entity.TemplateData;

import java.util.List;

public class PCenterModuleListAdapter extends RecyclerView.Adapter {

    /**
     * Null until setTemplates is called; getItemCount treats null as empty.
     */
    private List<TemplateData.Result> templates;

    /**
     * Callback for the three row actions. Each method gets the row's binding-adapter position,
     * which can be RecyclerView.NO_POSITION if the row is being removed when it is tapped.
     */
    public interface ModuleActionListener {

        void onModuleDelete(int position);

        void onModuleEdit(int position);

        void onModuleClick(int position);
    }

    /**
     * Optional; taps do nothing while it is null.
     */
    private ModuleActionListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindModule((ModuleViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setTemplates(List<TemplateData.Result> templates) {
        this.templates = templates;
        notifyDataSetChanged();
    }

    /**
     * The click handlers read this field when they fire, so setting it later still takes effect
     * for rows that are already bound.
     */
    public void setListener(ModuleActionListener listener) {
        this.listener = listener;
    }

    public ModuleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_module_list_layout, null);
        return new ModuleViewHolder(view);
    }

    public void bindModule(ModuleViewHolder holder, int position) {
        if (templates != null) {
            TemplateData.Result template = templates.get(position);
            holder.nameTv.setText(template.getName());
            // Builds the count text from a prefix, the number and a suffix. Example: a product
            // count of 3 gives 共3件商品.
            holder.productNumberTv.setText(TextBuilder.create().append("共").append(template.getProductNum()).append("件商品").build());
            // Five icon keys map to five cover images, and an unknown key leaves the image view as
            // it was. A switch on a String throws a NullPointerException if getIcon returns null.
            switch (template.getIcon()) {
                case "spreadMuban_0":
                    holder.coverIv.setImageResource(R.mipmap.fengmian_img_blue_48);
                    break;
                case "spreadMuban_1":
                    holder.coverIv.setImageResource(R.mipmap.fengmian_img_yellow_48);
                    break;
                case "spreadMuban_2":
                    holder.coverIv.setImageResource(R.mipmap.fengmian_img_green_48);
                    break;
                case "spreadMuban_3":
                    holder.coverIv.setImageResource(R.mipmap.fengmian_img_red_48);
                    break;
                case "spreadMuban_4":
                    holder.coverIv.setImageResource(R.mipmap.fengmian_img_yell_purplew_48);
                    break;
                default:
                    break;
            }
        }
        // The click listeners are created again on every bind and are attached even when templates
        // is null.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, so it stays correct after rows
                    // above are inserted or removed without a full rebind.
                    listener.onModuleDelete(holder.getBindingAdapterPosition());
                }
            }
        });

        holder.editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onModuleEdit(holder.getBindingAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onModuleClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return templates == null?0:templates.size();
    }

    /**
     * Holds the row's child views, looked up once when the row is created.
     */
    static class ModuleViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameTv;
        private final TextView productNumberTv;
        private final ImageView coverIv;
        private final ImageView deleteIv;
        private final ImageView editIv;

        public ModuleViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.pcenter_list_module_name_tv);
            productNumberTv = itemView.findViewById(R.id.pcenter_list_module_product_number_tv);
            coverIv = itemView.findViewById(R.id.pcenter_list_module_cover_iv);
            deleteIv = itemView.findViewById(R.id.pcenter_list_module_delete_tv);
            editIv = itemView.findViewById(R.id.pcenter_list_module_edit_tv);
        }
    }
}
