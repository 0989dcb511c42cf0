/*
 * Fills the emoji panel grid with one text cell per entry of EmojiUtil.emojis and reports taps by
 * position. Cells are built in code. The last position shows the delete drawable instead of text,
 * and the listener receives that position too, so the receiver has to tell the delete key from an
 * emoji (EmojiUtil.insertEmoji refuses that position).
 */
package com.obdera.ruidalawmaster.living.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.living.listener.EmojiSelectListener;
import com.obdera.ruidalawmaster.living.util.EmojiUtil;

/**
 * The emoji panel's grid: one cell per entry of {@link EmojiUtil#emojis}, the last one being the
 * delete key. A tap reports the cell's position.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiHolder> {

    private final Context context;
    private EmojiSelectListener listener;

    public EmojiAdapter(Context context) {
        this.context = context;
    }

    public void setOnEmojiSelectListener(EmojiSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public EmojiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        // 40 dp in pixels: at density 3.0 the cell is 120 px high.
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        cell.setGravity(Gravity.CENTER);
        // With no unit given, the size is in sp, so it follows the user's font scale.
        cell.setTextSize(22);
        return new EmojiHolder(cell);
    }

    @Override
    public void onBindViewHolder(final EmojiHolder holder, int position) {
        if (position == EmojiUtil.emojis.length - 1) {
            holder.cell.setText("");
            holder.cell.setBackgroundResource(R.drawable.emoj_delete);
        } else {
            // Holders are recycled, so a cell that last showed the delete key must lose its
            // background here.
            holder.cell.setBackground(null);
            holder.cell.setText(EmojiUtil.emojis[position]);
        }
        holder.cell.setOnClickListener(v -> {
            // The position is read at tap time, because the one given to onBindViewHolder can be
            // stale.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onEmojiSelected(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return EmojiUtil.emojis.length;
    }

    static class EmojiHolder extends RecyclerView.ViewHolder {
        final TextView cell;

        EmojiHolder(TextView cell) {
            super(cell);
            this.cell = cell;
        }
    }
}
