/*
 * Keeps the play sources of a replay and the index of the one in use, and passes them as line
 * items to initPlayLintListView. A source change comes either from the user picking a line or from
 * a play error, which moves to the next source. Both go through switchSource, which rebuilds the
 * line items with the new selection and then reports the chosen SourceBean and its index to the
 * controller listener. A line item's key is its index as text, and that key is how a picked line
 * is mapped back to its source.
 */
package com.tortavo.xyandroidplayskd.controller;

import android.content.Context;
import android.view.View;

import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.bean.PlayBackLineBean;
import com.tortavo.xyandroidplayskd.bean.SourceBean;
import com.tortavo.xyandroidplayskd.controller.listener.OnSwitchLineListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播控制器：在回放控制器的基础上，增加线路（播放源）列表和右侧选集列表的开关。
 * 线路切换最终交给 OnVideoPlayerControllerListener.setScouce(bean, position)。
 */
public class VideoPlayerController extends PlayBackController {

    /**
     * The controller's own list: setSources replaces its contents, so later changes to the
     * caller's list do not reach it. getSources hands out this list itself, not a copy.
     */
    private final List<SourceBean> mSourceBeans = new ArrayList<>();
    /**
     * Index into mSourceBeans of the source in use; toLineBeans reads it to mark which line is
     * selected.
     */
    private int mSourceIndex = 0;
    private boolean isListViewVisibility = true;

    public VideoPlayerController(Context context) {
        super(context);
        setOnSwitchLineListener(new OnSwitchLineListener() {
            @Override
            public void onPlayErrorToSwitch() {
                // 播放出错时自动换到下一条线路，已是最后一条则不再切换
                if (mSourceIndex + 1 < mSourceBeans.size()) {
                    switchSource(mSourceIndex + 1);
                }
            }

            @Override
            public void lineSelectedClick(PlayBackLineBean playBackLineBean) {
                int position = indexOfLine(playBackLineBean);
                // A line not found (-1), or the line already in use, does nothing, so the player
                // is not reopened on the same source.
                if (position >= 0 && position != mSourceIndex) {
                    switchSource(position);
                }
            }
        });
    }

    /**
     * 设置右侧选集列表是否可见，只有一个视频时可以设置为 false
     */
    public void setListViewVisibility(boolean isVisibility) {
        // The flag is kept even when the list view is not found, so isListViewVisibility still
        // reports the requested state.
        isListViewVisibility = isVisibility;
        View listView = findViewById(R.id.rv_right_list);
        if (listView != null) {
            listView.setVisibility(isVisibility ? VISIBLE : GONE);
        }
    }

    public boolean isListViewVisibility() {
        return isListViewVisibility;
    }

    /**
     * 设置线路列表
     *
     * @param sourceBeans 线路
     * @param position    默认选中的线路
     */
    public void setSources(List<SourceBean> sourceBeans, int position) {
        mSourceBeans.clear();
        if (sourceBeans != null) {
            mSourceBeans.addAll(sourceBeans);
        }
        mSourceIndex = position;
        // The items are rebuilt at once so the selected mark follows position; unlike
        // switchSource, this does not call the listener.
        initPlayLintListView(toLineBeans());
    }

    public List<SourceBean> getSources() {
        return mSourceBeans;
    }

    public int getSourceIndex() {
        return mSourceIndex;
    }

    private void switchSource(int position) {
        // The index must be stored before the items are rebuilt, because toLineBeans reads it. The
        // listener then gets the bean at that index, e.g. position 2 sends mSourceBeans.get(2) and
        // 2.
        mSourceIndex = position;
        initPlayLintListView(toLineBeans());
        if (onVideoPlayerControllerListener != null) {
            onVideoPlayerControllerListener.setScouce(mSourceBeans.get(position), position);
        }
    }

    private List<PlayBackLineBean> toLineBeans() {
        List<PlayBackLineBean> lines = new ArrayList<>();
        for (int i = 0; i < mSourceBeans.size(); i++) {
            SourceBean bean = mSourceBeans.get(i);
            // The key is the index as text ("0", "1", ...), which indexOfLine matches on; the last
            // argument is true only for the source in use.
            PlayBackLineBean line = new PlayBackLineBean(String.valueOf(i), bean.getName(), bean.getLine(), i == mSourceIndex);
            // Only the first source, index 0, is flagged master.
            line.setMaster(i == 0);
            lines.add(line);
        }
        return lines;
    }

    private int indexOfLine(PlayBackLineBean lineBean) {
        if (lineBean == null) {
            return -1;
        }
        for (int i = 0; i < mSourceBeans.size(); i++) {
            // Only the key is compared, so a line whose key is not an index from 0 to size-1 gives
            // -1.
            if (String.valueOf(i).equals(lineBean.getKey())) {
                return i;
            }
        }
        return -1;
    }
}
