/*
 * Lists upcoming live-lesson notices. Each card has a background picture in a 16:9 box, the lesson
 * title, a registered count, a start time phrased relative to today or tomorrow, and a sign-up
 * button whose text and shape follow the reservation status. Taps on the card and on the button go
 * to an OnCourseActionListener set through setListener, with the position read at tap time.
 * setNotices replaces the data and refreshes every row.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.home_page.callback.OnCourseActionListener;
import com.obdera.ruidalawmaster.home_page.model.entity.LiveActivityMoresBean;

import java.util.List;

public class AdvanceNoticeRecyclerAdapter extends RecyclerView.Adapter<AdvanceNoticeRecyclerAdapter.AdvanceNoticeViewHolder> {
    private List<LiveActivityMoresBean.ResultBean.NoticesBean> notices;
    /**
     * Optional: each click handler checks it for null, so taps do nothing until setListener is
     * called.
     */
    private OnCourseActionListener listener;

    public static class AdvanceNoticeViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rootView;
        private final ImageView backView;
        private final TextView statusView;
        private final TextView titleView;
        private final TextView countView;
        private final TextView signUpView;

        public AdvanceNoticeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.advance_notice_recycler_item_RootView);
            backView = itemView.findViewById(R.id.advance_notice_recycler_item_back_iv);
            statusView = itemView.findViewById(R.id.advance_notice_recycler_item_living_status_tv);
            titleView = itemView.findViewById(R.id.advance_notice_recycler_item_title_tv);
            countView = itemView.findViewById(R.id.advance_notice_recycler_item_count_tv);
            signUpView = itemView.findViewById(R.id.advance_notice_recycler_item_sign_up_tv);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AdvanceNoticeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public AdvanceNoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public AdvanceNoticeViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets the root's layout attributes take
        // effect; RecyclerView attaches the view itself later.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_advance_notice_recycler_item_layout,parent,false);

        return new AdvanceNoticeViewHolder(inflate);
    }

    public void bindItem(@NonNull AdvanceNoticeViewHolder holder, int position) {
        // Registered before the null checks below, so rows without data also respond to taps. The
        // position is read at click time with getBindingAdapterPosition, so it stays current after
        // items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(v,holder.getBindingAdapterPosition());
                }
            }
        });
        if (notices == null) return;
        LiveActivityMoresBean.ResultBean.NoticesBean noticesBean = notices.get(position);
        if (noticesBean == null) return;
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        // Card height is 9/16 of the screen width minus 32dp. On a 1080px screen at density 3 this
        // is (1080 - 96) * 9 / 16 = 553. Only the height changes.
        int width = DensityUtil2.getScreenWidth(holder.itemView.getContext()) - DensityUtil2.dp2px(holder.itemView.getContext(), 32.0F);
        layoutParams.height = width * 9 / 16;
        holder.rootView.setLayoutParams(layoutParams);
        ImageUtils2.loadRoundedImage(holder.backView, noticesBean.getTeacherPicPath(), R.drawable.common_radius_8dp_f8f8f8_shape, 8);
        holder.titleView.setText(noticesBean.getVideoName());
        // The registered count is followed by the fixed text "人已报名" (people registered).
        holder.countView.setText(TextBuilder.create().append(noticesBean.getLiveStuCount()).append("人已报名").build());
        // Tomorrow is checked first and then today; each shows a day word plus HH:mm. Any other
        // time uses the "M月d日 HH:mm" month-day form.
        if(DateUtils.isTomorrow(noticesBean.getStartTime())){
            String timeString = DateUtils.formatTime(noticesBean.getStartTime(), "HH:mm");
            holder.statusView.setText(TextBuilder.create().append("明天 ").append(timeString).build());
        }else if(DateUtils.isToday(noticesBean.getStartTime())){
            String timeString = DateUtils.formatTime(noticesBean.getStartTime(), "HH:mm");
            holder.statusView.setText(TextBuilder.create().append("今天 ").append(timeString).build());
        }else {
            String timeString = DateUtils.formatTime(noticesBean.getStartTime(), "M月d日 HH:mm");
            holder.statusView.setText(timeString);
        }
        // Reservation status 1 shows "已报名" on the a0a0a0 shape. Any other value shows "我要报名" on
        // the 2f6aff shape. Both text and background are set in each branch, so a recycled holder
        // does not mix the two states.
        if(noticesBean.getReserveStatus() == 1){
            holder.signUpView.setText("已报名");
            holder.signUpView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(),R.drawable.common_radius_16dp_a0a0a0_shape));
        }else {
            holder.signUpView.setText("我要报名");
            holder.signUpView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(),R.drawable.common_radius_16dp_2f6aff_shape));
        }
        holder.signUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The sign-up button reports through onLogOutCourse, passing only the position
                    // at tap time.
                    listener.onLogOutCourse(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no data, three rows are reported; each is bound only as far as its click listener.
        if (notices == null) return 3;
        return notices.size();
    }

    public void setNotices(List<LiveActivityMoresBean.ResultBean.NoticesBean> notices) {
        this.notices = notices;
        // notifyDataSetChanged rebinds every row, including the card sizes and the button states.
        notifyDataSetChanged();
    }

    public void setListener(OnCourseActionListener listener){
        this.listener = listener;
    }
}
