/*
 * Shows the answer options of an objective question as rows, each with a key badge, an overlay
 * image and the option's content text. Each row is styled from night mode, from whether the mode
 * string equals "1", and from either the option's answer type (when read-only) or its select type
 * (when editable). setOptions and updateOptions replace the whole list and redraw every row.
 * setMode and setListener only store their values, which bindOption and the click handlers read
 * later. Taps and long presses never change an option here; they only report the row's current
 * adapter position to the ItemChangeListener.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ClickThrottle;
import com.obdera.ruidalawmaster.question_bank.listener.ItemChangeListener;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionOptionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;

import java.util.ArrayList;

public class HomeworkObjectiveOptionRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Stored as the caller's own list reference, not a copy, so changes the caller makes to it
     * reach the screen only after a notify call. It stays null until set, and getItemCount reports
     * 0 in that case.
     */
    private ArrayList<HomeworkQuestionOptionInfo> options;

    /**
     * Set only through updateOptions. When true, rows are coloured by answer type, and both tap
     * and long-press handlers return at once. The handlers read this field when they fire, not at
     * bind time, so a later updateOptions call changes how rows that are already on screen react.
     */
    private boolean readOnly;

    /**
     * Only the value "1" is told apart here: it keeps the circle drawables and sends taps to
     * onItemAdded. Any other value, null included, switches to rounded-square drawables and sends
     * taps to onItemRemoved.
     */
    private String mode;

    /**
     * May stay null; every tap and long press is then ignored.
     */
    private ItemChangeListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createOptionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindOption((ObjectiveOptionViewHolder) holder, position);
    }

    /**
     * attachToRoot is false so that the RecyclerView adds the row itself, while the parent's
     * layout params are still applied to the inflated root.
     */
    public ObjectiveOptionViewHolder createOptionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_objective_option_recycler_item, parent, false);
        return new ObjectiveOptionViewHolder(view);
    }

    /**
     * Rebuilds the whole look of a row on every bind, because rows are recycled and any property
     * left unset would keep the previous option's styling. A null entry returns before any view is
     * touched.
     */
    public void bindOption(ObjectiveOptionViewHolder holder, int position) {

        final HomeworkQuestionOptionInfo option = options.get(position);
        if (option == null) {
            return;
        }

        // The key badge is always drawn at 20sp in one colour first; the state branches below may
        // then recolour it.
        holder.optionText.setText(option.getOptionKey());
        holder.optionText.setTextSize(20.0F);
        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_282828));

        // This default content colour survives only in read-only mode, because every editable
        // select-type branch below sets the content colour again.
        if (QuestionPageExtra.getNightMode()){
            holder.contentText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_C8C8C8));
        }else {
            holder.contentText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_282828));
        }
        // Uses the option's own size when it is non-zero, else the page-wide question size when
        // that is non-zero, else 16. For example, option 0 with page 18 gives 18; option 0 with
        // page 0 gives 16; option 14 gives 14 whatever the page size is.
        holder.contentText.setTextSize(option.getTextSize() == 0 ? QuestionPageExtra.getQuestionTextSize()
                == 0 ? 16 : QuestionPageExtra.getQuestionTextSize() : option.getTextSize());

        // The badge drawables are chosen in layers. First come the day-mode circles, then night
        // mode swaps in the dark circles, and then a mode other than "1" replaces all three with
        // rounded squares for the current day or night setting. Exactly one of four drawable sets
        // is left for the switches below.
        Drawable deselectOptionDraw = ContextCompat.getDrawable(holder.itemView.getContext(),
                R.drawable.f0f0f0_circle_shape);
        Drawable rightOptionDraw = ContextCompat.getDrawable(holder.itemView.getContext(),
                R.drawable.green_circle_shape);
        Drawable wrongOptionDraw = ContextCompat.getDrawable(holder.itemView.getContext(),
                R.drawable.fe4c51_circle_shape);
        holder.optionImage.setImageResource(R.mipmap.danxuan_qingchu_white);
        if (QuestionPageExtra.getNightMode()) {
            holder.optionImage.setImageResource(R.mipmap.danxuan_qingchu_blk);
            deselectOptionDraw = ContextCompat.getDrawable(holder.itemView.getContext(),
                    R.drawable.circle_323233_shape);
            rightOptionDraw = ContextCompat.getDrawable(holder.itemView.getContext(),
                    R.drawable.circle_088a58_shape);
            wrongOptionDraw = ContextCompat.getDrawable(holder.itemView.getContext(),
                    R.drawable.circle_cf2d2d_shape);
        }
        // The overlay image is hidden by default. Of all the branches, only the editable select
        // type 1 makes it visible.
        holder.optionImage.setVisibility(View.INVISIBLE);

        if (!TextUtils.equals(mode, "1")) {
            if (QuestionPageExtra.getNightMode()) {
                holder.optionImage.setImageResource(R.mipmap.duoxuan_qingchu_blk);
                deselectOptionDraw = ContextCompat.getDrawable(holder.itemView.getContext(),
                        R.drawable.common_radius_4dp_323233_shape);
                rightOptionDraw = ContextCompat.getDrawable(holder.itemView.getContext(),
                        R.drawable.common_radius_4dp_088a58_shape);
                wrongOptionDraw = ContextCompat.getDrawable(holder.itemView.getContext(),
                        R.drawable.common_radius_4dp_cf2d2d_shape);
            } else {
                holder.optionImage.setImageResource(R.mipmap.duoxuan_qingchu_white);
                deselectOptionDraw = ContextCompat.getDrawable(holder.itemView.getContext(),
                        R.drawable.common_radius_4dp_f0f0f0_shape);
                rightOptionDraw = ContextCompat.getDrawable(holder.itemView.getContext(),
                        R.drawable.common_radius_4dp_green_shape);
                wrongOptionDraw = ContextCompat.getDrawable(holder.itemView.getContext(),
                        R.drawable.common_radius_4dp_fe4c51_shape);
            }
        }

        // Answer types 4 and 6 draw the badge with rightOptionDraw, 5 with wrongOptionDraw and 3
        // with the deselected drawable. Types 4, 5 and 6 use white key text in both day and night
        // mode, and only the row background differs between them. Any other value matches no case,
        // so no badge or row background is set in this pass.
        if (readOnly) {
            // read-only: colour by answer type
            switch (option.getAnswerType()) {
                case 4:
                    holder.optionImage.setVisibility(View.INVISIBLE);
                    holder.optionText.setBackground(rightOptionDraw);
                    if (QuestionPageExtra.getNightMode()) {
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_radius_8dp_00442a_00663f_shape));
                    } else {
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_radius_8dp_e2f5ee_00cc7e_shape));
                    }
                    break;
                case 5:
                    holder.optionImage.setVisibility(View.INVISIBLE);
                    holder.optionText.setBackground(wrongOptionDraw);
                    if (QuestionPageExtra.getNightMode()) {
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_8dp_501c1c_280c0c_shape));
                    } else {
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_8dp_fff0f2_shape));
                    }
                    break;
                case 6: {
                    holder.optionImage.setVisibility(View.INVISIBLE);
                    holder.optionText.setBackground(rightOptionDraw);
                    if (QuestionPageExtra.getNightMode()) {
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_radius_8dp_00663f_111111_shape));
                    } else {
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_8dp_00cc7e_and_f8f8f8_shape));
                    }
                }
                break;
                case 3:
                    holder.optionImage.setVisibility(View.INVISIBLE);
                    holder.optionText.setBackground(deselectOptionDraw);
                    if (QuestionPageExtra.getNightMode()) {
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_C8C9CC));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_8dp_1c1c1c_323233_shape));
                    } else {
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_323233));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_radius_8dp_white_dcdee0_shape));
                    }
                    break;
            }
        } else {
            // editable: colour by selection state
            switch (option.getSelectType()) {
                case 0:
                    holder.optionImage.setVisibility(View.INVISIBLE);
                    holder.optionText.setBackground(deselectOptionDraw);
                    if (QuestionPageExtra.getNightMode()) {
                        holder.contentText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_C8C9CC));
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_ffffff));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_8dp_1c1c1c_323233_shape));
                    } else {
                        holder.contentText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_323233));
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_323233));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_radius_8dp_white_dcdee0_shape));
                    }
                    break;
                case 1:
                    holder.optionImage.setVisibility(View.VISIBLE);
                    holder.optionText.setBackground(deselectOptionDraw);
                    if (QuestionPageExtra.getNightMode()) {
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_ffffff));
                        holder.contentText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_646566));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_8dp_1c1c1c_323233_shape));
                    } else {
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_DCDEE0));
                        holder.contentText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_DCDEE0));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_radius_8dp_white_dcdee0_shape));
                    }
                    break;
                case 2:
                    holder.optionImage.setVisibility(View.INVISIBLE);
                    holder.optionText.setBackground(rightOptionDraw);
                    if (QuestionPageExtra.getNightMode()) {
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
                        holder.contentText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_C8C9CC));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_radius_8dp_00442a_00663f_shape));
                    } else {
                        holder.contentText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_323233));
                        holder.optionText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
                        holder.rootView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_radius_8dp_e2f5ee_00cc7e_shape));
                    }
                    break;
            }
        }

        // The content text is set after the styling, so it is filled the same way in both
        // read-only and editable mode.
        holder.contentText.setText(option.getOptionValue());


        // A new listener is installed on every bind, capturing this row's option object, so a
        // recycled row never acts on an earlier option. The option's select type is read when the
        // tap happens. Rows with select type 1 ignore taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readOnly) {
                    return;
                }
                if (listener != null && option.getSelectType() != 1) {
                    if (TextUtils.equals("1", mode)) {
                        // Only the mode "1" path is throttled: onItemAdded fires only when
                        // ClickThrottle.isIntervalPassed(500) returns true, while onItemRemoved in
                        // the other branch fires on every tap.
                        if (ClickThrottle.isIntervalPassed(500)) {
                            // The position is read at tap time, so it reflects moves that happened
                            // after binding. It can be RecyclerView.NO_POSITION (-1) while the row
                            // is being removed.
                            listener.onItemAdded(holder.getBindingAdapterPosition());
                        }
                    }else {
                        listener.onItemRemoved(holder.getBindingAdapterPosition());
                    }
                }
            }
        });
        // Returning true in every case consumes the long press, so the tap handler does not also
        // fire after it, even in read-only mode. Rows with select type 2 ignore the long press.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (readOnly) {
                    return true;
                }
                if (listener != null && option.getSelectType() != 2) {
                    listener.onItemChanged(holder.getBindingAdapterPosition());
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    /**
     * This does not call notify, so rows already bound keep their old styling and click routing
     * until they are bound again.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Leaves readOnly as it is; use updateOptions to change both at once. notifyDataSetChanged
     * rebinds every visible row.
     */
    public void setOptions(ArrayList<HomeworkQuestionOptionInfo> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the read-only flag and the list together before one full redraw, so no row is ever
     * bound with the new list under the old flag.
     */
    public void updateOptions(boolean readOnly, ArrayList<HomeworkQuestionOptionInfo> options) {
        this.readOnly = readOnly;
        this.options = options;
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Views are looked
     * up once per holder instead of on every bind.
     */
    public class ObjectiveOptionViewHolder extends RecyclerView.ViewHolder {

        private TextView optionText;
        private ImageView optionImage;
        private TextView contentText;
        private LinearLayout rootView;

        public ObjectiveOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            optionText = itemView.findViewById(R.id.objective_recycler_item_option_tv);
            optionImage = itemView.findViewById(R.id.objective_recycler_item_option_iv);
            contentText = itemView.findViewById(R.id.objective_recycler_item_option_content_tv);
            rootView = itemView.findViewById(R.id.objective_recycler_item_rootView);
        }
    }
}
