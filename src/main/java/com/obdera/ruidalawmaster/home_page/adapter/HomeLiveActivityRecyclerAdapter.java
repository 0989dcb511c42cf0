/*
 * Binds free live sessions into home page cards, picking the text, visibility and icons from each
 * session's live status. The host supplies data through setLives, which replaces the list and
 * redraws all rows, and may set a click listener through setItemClickListener. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which hand off to createLiveViewHolder and bindLive.
 * The holder looks up each child view once, so binding only sets values. Taps go to the listener
 * with the position passed to that bind.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder must cast; only holders made by
 * createLiveViewHolder ever reach it.
 */
public class HomeLiveActivityRecyclerAdapter extends RecyclerView.Adapter {
    
    /**
     * Null until setLives is called, and getItemCount then reports zero so bindLive is not
     * reached. The caller's list is kept by reference, so later edits to it show only after
     * another notify.
     */
    private List<HomePageDataBean.Result.FreeLive> lives;
    /**
     * May stay null; the click handler checks it before each call.
     */
    private ItemClickListener itemClickListener;
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLive((LiveActivityViewHolder) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLiveViewHolder(parent, viewType);
    }
    
    public LiveActivityViewHolder createLiveViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the item root's layout params from XML
        // and leaves attaching to RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_live_activity_item_layout, parent, false);
        return new LiveActivityViewHolder(inflate);
    }
    
    public void bindLive(LiveActivityViewHolder viewHolder, int position) {
        // A null entry returns before any view is set, so the holder keeps the values and click
        // listener from whatever it showed before.
        HomePageDataBean.Result.FreeLive freeLive = lives.get(position);
        if (freeLive == null) {
            return;
        }
        viewHolder.titleText.setText(freeLive.getVideoName());
        // The rounded grey shape is the placeholder while the teacher picture loads; 8 is passed
        // as the radius argument.
        ImageUtils2.loadRoundedImage(viewHolder.courseIcon, freeLive.getTeacherPicPath(), R.drawable.common_radius_8dp_f8f8f8_shape, 8);
        //直播状态：1报名中，2直播中，3和4回放
        switch (freeLive.getLiveStatus()) {
            case 1:
                viewHolder.onlineNumberText.setVisibility(View.VISIBLE);
                // A count of 120 shows "120人已报名", meaning 120 people have signed up.
                viewHolder.onlineNumberText.setText(freeLive.getLiveStuCount() + "人已报名");
                viewHolder.livingLayout.setVisibility(View.GONE);
                viewHolder.startTimeText.setVisibility(View.VISIBLE);
                viewHolder.startTimeText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_505050));
                // Tomorrow is tested before today; a start time that is neither falls back to
                // month, day and time.
                boolean isTomorrow = DateUtils.isTomorrow(freeLive.getStartTime());
                viewHolder.statusIcon.setVisibility(View.GONE);
                viewHolder.statusIcon.setImageResource(R.mipmap.xuexi_label_yugao);
                viewHolder.titleText.setText(freeLive.getVideoName());
                if (isTomorrow) {
                    String timeString = DateUtils.formatDate(freeLive.getStartTime(), "HH:mm");
                    // A start tomorrow at 19:30 shows "明天 19:30", meaning tomorrow 19:30.
                    viewHolder.startTimeText.setText(TextBuilder.create().append("明天 ").append(timeString).build());
                } else {
                    if (DateUtils.isToday(freeLive.getStartTime())) {
                        String timeString = DateUtils.formatDate(freeLive.getStartTime(), "HH:mm");
                        viewHolder.startTimeText.setText(TextBuilder.create().append("今天 ").append(timeString).build());
                    } else {
                        // The single-letter M and d fields print month and day without zero
                        // padding, while HH:mm keeps two digits each.
                        String timeString = DateUtils.formatDate(freeLive.getStartTime(), "M月d日 HH:mm");
                        viewHolder.startTimeText.setText(timeString);
                    }
                }
                break;
            case 2:
                // Live sessions hide the start time and show the live layout, the Lottie view and
                // the viewer count ending in "观看" (watched).
                viewHolder.livingLayout.setVisibility(View.VISIBLE);
                viewHolder.startTimeText.setVisibility(View.GONE);
                viewHolder.livingText.setText("直播中");
                viewHolder.statusIcon.setVisibility(View.GONE);
                viewHolder.onlineNumberText.setVisibility(View.VISIBLE);
                viewHolder.onlineNumberText.setText(freeLive.getLiveStuCount() + "观看");
                viewHolder.lottieView.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewHolder.onlineNumberText.setVisibility(View.VISIBLE);
                viewHolder.onlineNumberText.setText(freeLive.getLiveStuCount() + "观看");
                viewHolder.livingLayout.setVisibility(View.GONE);
                viewHolder.startTimeText.setVisibility(View.VISIBLE);
                viewHolder.startTimeText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_505050));
                boolean isTomorrow3 = DateUtils.isTomorrow(freeLive.getStartTime());
                
                // Replay rows show the replay label icon, whereas status 1 hides the icon.
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.statusIcon.setImageResource(R.mipmap.shouye_label_huifang);
                viewHolder.titleText.setText(freeLive.getVideoName());
                
                if (isTomorrow3) {
                    String timeString = DateUtils.formatDate(freeLive.getStartTime(), "HH:mm");
                    viewHolder.startTimeText.setText(TextBuilder.create().append("明天 ").append(timeString).build());
                } else {
                    if (DateUtils.isToday(freeLive.getStartTime())) {
                        String timeString = DateUtils.formatDate(freeLive.getStartTime(), "HH:mm");
                        viewHolder.startTimeText.setText(TextBuilder.create().append("今天 ").append(timeString).build());
                    } else {
                        String timeString = DateUtils.formatDate(freeLive.getStartTime(), "M月d日 HH:mm");
                        viewHolder.startTimeText.setText(timeString);
                    }
                }
                break;
            // Status 4 binds exactly the same values as status 3.
            case 4:
                viewHolder.onlineNumberText.setVisibility(View.VISIBLE);
                viewHolder.onlineNumberText.setText(freeLive.getLiveStuCount() + "观看");
                viewHolder.livingLayout.setVisibility(View.GONE);
                
                viewHolder.startTimeText.setVisibility(View.VISIBLE);
                viewHolder.startTimeText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_505050));
                boolean isTomorrow4 = DateUtils.isTomorrow(freeLive.getStartTime());
                
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.statusIcon.setImageResource(R.mipmap.shouye_label_huifang);
                viewHolder.titleText.setText(freeLive.getVideoName());
                if (isTomorrow4) {
                    String timeString = DateUtils.formatDate(freeLive.getStartTime(), "HH:mm");
                    viewHolder.startTimeText.setText(TextBuilder.create().append("明天 ").append(timeString).build());
                } else {
                    if (DateUtils.isToday(freeLive.getStartTime())) {
                        String timeString = DateUtils.formatDate(freeLive.getStartTime(), "HH:mm");
                        viewHolder.startTimeText.setText(TextBuilder.create().append("今天 ").append(timeString).build());
                    } else {
                        String timeString = DateUtils.formatDate(freeLive.getStartTime(), "M月d日 HH:mm");
                        viewHolder.startTimeText.setText(timeString);
                    }
                }
                break;
        }
        // Each bind installs a new listener in place of the old one. The position reported is the
        // one passed to this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }
    
    @Override
    public int getItemCount() {
        // No list yet means an empty list, not an error.
        return lives == null ? 0 : lives.size();
    }
    
    public void setLives(List<HomePageDataBean.Result.FreeLive> lives) {
        this.lives = lives;
        // Redraws every row, since no finer change information is given.
        notifyDataSetChanged();
    }
    
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    /**
     * Static, so it holds no reference to the adapter. All views come from ids in the item layout,
     * looked up once here.
     */
    public static class LiveActivityViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final ImageView statusIcon;
        private final TextView startTimeText;
        
        private final ImageView courseIcon;
        
        
        private final LinearLayout livingLayout;
        private final TextView livingText;
        private final LottieAnimationView lottieView;
        private final TextView onlineNumberText;
        
        public LiveActivityViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.home_page_live_activity_item_title_tv);
            courseIcon = itemView.findViewById(R.id.home_page_live_activity_course_icon_iv);
            statusIcon = itemView.findViewById(R.id.home_page_live_activity_item_title_iv);
            
            livingLayout = itemView.findViewById(R.id.home_page_live_activity_living_layout);
            livingText = itemView.findViewById(R.id.home_page_live_activity_living_tv);
            lottieView = itemView.findViewById(R.id.home_page_live_activity_lottie_view);
            startTimeText = itemView.findViewById(R.id.home_page_live_activity_start_time_tv);
            onlineNumberText = itemView.findViewById(R.id.home_page_live_activity_item_online_number_tv);
        }
    }
}
