/*
 * Shows each VideoBean's name as a row in a RecyclerView and highlights the row whose position
 * equals mVideosIndex with the checked background. Every other row gets the normal background. A
 * tap on a row's name TextView is passed to the OnItemClickListener, together with the position
 * stored in that view's tag. The click handler is attached once per holder in onCreateViewHolder
 * and reads the tag at click time. The tag is written in onBindViewHolder, so a recycled holder
 * always reports the position it is currently bound to.
 */
package com.tortavo.xyandroidplayskd.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.bean.VideoBean;

import java.util.List;

public class RightListAdapter extends RecyclerView.Adapter<RightListAdapter.RightListViewHolder> {
    private Context context;
    private List<VideoBean> list;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted until
     * setVideosIndex is called.
     */
    private int mVideosIndex = 0;
    private OnItemClickListener onItemClickListener;


    /**
     * Rebinds every row so the old highlight is cleared and the new one is drawn. An index outside
     * 0 to size-1 leaves no row highlighted.
     */
    public void setVideosIndex(int videosIndex) {
        mVideosIndex = videosIndex;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RightListAdapter(Context context, List<VideoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RightListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout_ attributes on the item's root view are not applied.
        View rootView = View.inflate(context, R.layout.item_player_right, null);
        final RightListViewHolder rightListViewHolder = new RightListViewHolder(rootView);
        // Registered only once per holder rather than on every bind. The position comes from the
        // tag when the click happens, not from a value captured here.
        rightListViewHolder.getTv_user_name().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, (Integer) view.getTag());
                }
            }
        });
        return rightListViewHolder;
    }

    @Override
    public void onBindViewHolder(RightListViewHolder rightListViewHolder, int i) {
        rightListViewHolder.tv_user_name.setText(list.get(i).getName());
        // Example: with mVideosIndex 2, only row 2 gets the checked background, and rows 0, 1, 3
        // and so on get the normal one.
        if (i == mVideosIndex) {
            rightListViewHolder.tv_user_name.setBackgroundResource(R.drawable.bg_change_clarity_checked);
        } else {
            rightListViewHolder.tv_user_name.setBackgroundResource(R.drawable.bg_change_clarity_normal);
        }
        // Stores the bind position for the click handler set up in onCreateViewHolder.
        rightListViewHolder.tv_user_name.setTag(i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 设置条目的点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // While this is null, clicks on rows are ignored.
        this.onItemClickListener = onItemClickListener;
    }


    class RightListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_name;

        TextView getTv_user_name() {
            return tv_user_name;
        }

        RightListViewHolder(View view) {
            super(view);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        }
    }


}
