package com.obdera.ruidalawmaster.home.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home.model.entity.HomeBookTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The category grid of the book chooser; the category at the selected position is shown
 * selected. A tap reports the position tapped.
 */
public class SubjectTypeAdapter extends RecyclerView.Adapter<SubjectTypeAdapter.TypeHolder> {

    public interface SubjectSelectListener {
        void onSelect(int pos);
    }

    private List<HomeBookTypeBean.HomeBookTypeItemInfo> types = new ArrayList<>();
    private int selectedIndex;
    private SubjectSelectListener selectListener;

    public SubjectTypeAdapter(List<HomeBookTypeBean.HomeBookTypeItemInfo> types, int selectedIndex) {
        setData(types, selectedIndex);
    }

    public void setData(List<HomeBookTypeBean.HomeBookTypeItemInfo> types, int selectedIndex) {
        this.types = types == null ? new ArrayList<HomeBookTypeBean.HomeBookTypeItemInfo>() : types;
        this.selectedIndex = selectedIndex;
    }

    public void setSelectListener(SubjectSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_subject_popup, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        holder.nameText.setText(types.get(position).getProductTypeName());
        holder.nameText.setSelected(position == selectedIndex);
        final int index = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onSelect(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        TypeHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_subject_name);
        }
    }
}
