/*
 * Keeps every registered stream in insertion order and derives a render list of five slots: the
 * first five real entries, with placeholder players filling the rest. Each accepted add and each
 * remove runs a sync. The sync tells the listener which placeholders to drop and add, asks it to
 * rebuild its views, and then lays the slots out. Layout works in box coordinates set by
 * setBoxSize and picks one of three arrangements: teacher and local side by side, teacher alone,
 * or teacher on top with a strip of smaller slots below. Rects are written into each RtcUserData,
 * and the listener's onResize applies them.
 */
package com.tortavo.qxcclasslivepluginsdk.view.rtc;

import android.content.Context;
import android.view.View;

import com.tortavo.classmedialib.MoreRtcVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计所有的视频，保证有一个置顶的放置在屏幕上
 * 需要保证最多显示五个人的视频
 */
public class RtcUserDataList {
    /**
     * 所有的视频
     */
    private List<RtcUserData> rtcUserDataList = new ArrayList<>();
    /**
     * 渲染的顺序，其他的视频渲染位置
     * 默认的也应该放在其中，默认永远为5条数据，没有真实数据，就会用默认填充
     */
    private List<RtcUserData> renderRtcUserDataList = new ArrayList<>();
    /**
     * Used to build placeholder players.
     */
    private Context context;

    private OnRtcUserDataListListener onRtcUserDataListListener;

    public void setOnRtcUserDataListListener(OnRtcUserDataListListener onRtcUserDataListListener) {
        this.onRtcUserDataListListener = onRtcUserDataListListener;
    }

    /**
     * 初始化所有的尺寸
     */
    private int boxW = 0, boxH = 0, gap = 2;
    /**
     * hScale is the share of box height given to the top teacher slot, with the rest going to the
     * bottom strip; scale is the width-to-height ratio every slot uses.
     */
    private float hScale = 3 / 4f, boxScale = 4 / 3f, scale = 4 / 3f;

    public RtcUserDataList(Context context) {
        this.context = context;
    }

    public int getCount() {
        return rtcUserDataList.size();
    }

    /**
     * Returns the live list, which is cleared and refilled on every sync.
     */
    public List<RtcUserData> getRenderRtcUserDataList() {
        return renderRtcUserDataList;
    }


    //存在，就不创建新的对象
    public boolean isExistById(String id) {
        if (id == null) {
            return false;
        }
        for (int i = 0; i < rtcUserDataList.size(); i++) {
            RtcUserData rtcUserData = rtcUserDataList.get(i);
            if (id.equals(rtcUserData.getId())) {
                return true;
            }
        }
        return false;
    }

    //得到视频标志对象
    public RtcUserData getRtcUserData(String id) {
        if (id == null) {
            return null;
        }
        for (int i = 0; i < rtcUserDataList.size(); i++) {
            RtcUserData rtcUserData = rtcUserDataList.get(i);
            if (id.equals(rtcUserData.getId())) {
                return rtcUserData;
            }
        }
        return null;
    }

    /**
     * 删除指定的对象
     * @param id
     */
    public  void remove(String id) {
        // Fires onDel for a matched entry, then resyncs even when no id matched.
        if (id == null) {
            return;
        }
        for (int i = 0; i < rtcUserDataList.size(); i++) {
            RtcUserData rtcUserData = rtcUserDataList.get(i);
            if (id.equals(rtcUserData.getId())) {
                //移除
                rtcUserDataList.remove(rtcUserData);
                if (onRtcUserDataListListener != null) {
                    onRtcUserDataListListener.onDel(rtcUserData.getRtcVideoPlayer());
                }
            }
        }
        syncUserRtcDatas();
    }

    public void add(String id, boolean isVideo, boolean isAudio, boolean isTea, boolean isLocal, MoreRtcVideoPlayer rtcView) {
        // A null or already present id is ignored, with no callback and no resync.
        if (id == null) {
            return;
        }
        if (isExistById(id)) {
            return;
        }
        RtcUserData rtcUserData = new RtcUserData(id, isVideo, isAudio, isTea, isLocal);
        rtcUserData.setRtcVideoPlayer(rtcView);
        rtcUserDataList.add(rtcUserData);
        if (onRtcUserDataListListener != null) {
            onRtcUserDataListListener.onAdd(rtcView);
        }
        syncUserRtcDatas();
    }

    /**
     * 同步数据
     */
    private void syncUserRtcDatas() {
        //1 得到默认的对象，先删除，再新建
        List<MoreRtcVideoPlayer> remove = new ArrayList<>();
        // Placeholders are recognised by the id prefix from RtcUserData.getDefault.
        for (int i =0;i< renderRtcUserDataList.size();i++) {
            RtcUserData rtcUserData = renderRtcUserDataList.get(i);
            if (rtcUserData.getId().startsWith("defalutrtc-")) {
                remove.add(rtcUserData.getRtcVideoPlayer());
            }
        }
        if (onRtcUserDataListListener != null) {
            onRtcUserDataListListener.onDelDefault(remove);
        }
        // The same list object is emptied and reused for the new placeholders, so a listener that
        // keeps the list from onDelDefault will see it change.
        remove.clear();
        renderRtcUserDataList.clear();

        //2 填充渲染顺序
        for (int i = 0; i < 5; i++) {
            // The first five registered entries take the slots in insertion order; later ones stay
            // registered but are not rendered. With two users, the third to fifth slots get fresh
            // placeholder players on every sync.
            if (i< rtcUserDataList.size()) {
                renderRtcUserDataList.add(rtcUserDataList.get(i));
            } else {
                RtcUserData data = RtcUserData.getDefault();
                MoreRtcVideoPlayer rtcVideoPlayer = new MoreRtcVideoPlayer(context);
                // Placeholders report no video and no audio and use their generated id as uid.
                rtcVideoPlayer.updateMediaStatus(0,0);
                rtcVideoPlayer.setUid(data.getId());
                data.setRtcVideoPlayer(rtcVideoPlayer);
                renderRtcUserDataList.add(data);
                remove.add(rtcVideoPlayer);
            }
        }
        if (onRtcUserDataListListener != null) {
            onRtcUserDataListListener.onAddDefault(remove);
        }
        // Callback order is onDelDefault, onAddDefault, onRefreshView, then onResize from reSize
        // once the box is known.
        if (onRtcUserDataListListener != null) {
            onRtcUserDataListListener.onRefreshView();
        }
        //3 调整size
        reSize();
    }


    public RtcUserData getTeacher() {
        // Both lookups search only the render list and return the first match; placeholders match
        // neither.
        for (int i = 0; i < renderRtcUserDataList.size(); i++) {
            RtcUserData rtcUserData = renderRtcUserDataList.get(i);
            if (rtcUserData.isTea()) {
                return rtcUserData;
            }
        }
        return null;
    }

    public RtcUserData getLocal() {
        for (int i = 0; i < renderRtcUserDataList.size(); i++) {
            RtcUserData rtcUserData = renderRtcUserDataList.get(i);
            if (rtcUserData.isLocal()) {
                return rtcUserData;
            }
        }
        return null;
    }


    //自动调整位置
    public void reSize() {
        // No layout happens until setBoxSize gives a non-zero box; the rects keep their previous
        // values.
        if (boxW ==0 || boxH ==0) {
            return;
        }
        // The choice counts all registered users, not render slots. With at most two, a local
        // entry that has video selects the side-by-side layout; otherwise only the teacher is
        // shown.
        if (rtcUserDataList.size() <= 2) {
            if (isLocalVideo()) {
                reSizeOne2One();
            } else {
                reSizeShowTea();
            }
        } else {
            reSizeMore();
        }
        if (onRtcUserDataListListener != null) {
            onRtcUserDataListListener.onResize();
        }
    }

    /**
     * 处理1对1
     * 一对一 横屏居中显示
     * 1.1 理论上只有两个视频，一个老师，一个学生
     * 1.2 横屏显示
     * 1.3 这个时候只需要纵向居中显示就好，横向需要主动调整
     */
    public void reSizeOne2One() {
        // With a 426x320 box each slot is 213 wide and (int)(213 / 1.333) = 159 high, centred at y
        // = 80. left becomes 1 only when a teacher is found, so without a teacher the local slot
        // starts at x = 0.
        int left = 0;
        //1 调整老师的位置，占据左边半屏
        RtcUserData rtcUserData = getTeacher();
        if (rtcUserData != null) {
            int vw = (int) (boxW / 2.0f);
            int vh = (int) (vw / scale);
            int vx = 0;
            int vy = (boxH - vh) / 2;
            left++;
            rtcUserData.setRect(vx * 0, vy, vw, vh);
        }
        //2 设置自己的位置
        RtcUserData selfData = getLocal();
        if (selfData != null) {
            int vw = (int) (boxW / 2.0f);
            int vh = (int) (vw / scale);
            int vy = (boxH - vh) / 2;
            selfData.setRect(vw * left, vy, vw, vh);
        }
        //3 全屏其他的为0
        for (int i = 0; i < renderRtcUserDataList.size(); i++) {
            RtcUserData userData = renderRtcUserDataList.get(i);
            if (!userData.isTea() && !userData.isLocal()) {
                // Hidden entries are set GONE here and set VISIBLE again only by reSizeMore.
                userData.getRtcVideoPlayer().setVisibility(View.GONE);
                userData.setRect(0, 0, 0, 0);
            }
        }
    }


    //老师单独在位置上，其他人需要不显示就可以了
    public void reSizeShowTea() {
        //只放置老师的,其他的都是一样的
        RtcUserData rtcUserData = getTeacher();
        // For a 426x320 box the teacher fills the width with vh = (int)(426 / 1.333) = 319 and vy
        // = 0; every other entry, the local one included, is hidden.
        if (rtcUserData != null) {
            int vw = boxW;
            int vh = (int) (vw / scale);
            int vx = 0;
            int vy = (boxH - vh) / 2;
            rtcUserData.setRect(vx * 0, vy, vw, vh);
        }
        //3 全屏其他的为0
        for (int i = 0; i < renderRtcUserDataList.size(); i++) {
            RtcUserData userData = renderRtcUserDataList.get(i);
            if (!userData.isTea()) {
                userData.getRtcVideoPlayer().setVisibility(View.GONE);
                userData.setRect(0, 0, 0, 0);
            }
        }
    }

    //网课规则
    public void reSizeMore() {
        //1 老师的是位于上方最大的
        RtcUserData rtcUserData = getTeacher();
        // Bottom positions are handed out in order, local first and then the other render entries.
        // Placeholders also take positions, so with a teacher and a local user present there are
        // four bottom slots.
        if (rtcUserData != null) {
            updateTeacher(rtcUserData);
        }

        //2 自己和其他人都位于下方，老师，自己，其他人
        RtcUserData selfData = getLocal();
        int bottomStart = 0;
        if (selfData != null) {
            //2.1 自己的显示窗口的左下方
            selfData.getRtcVideoPlayer().setVisibility(View.VISIBLE);
            updateBottomVideo(selfData, bottomStart);
            bottomStart++;
        }

        //3 其他的所有的按照顺序 填充
        for (int i = 0; i < renderRtcUserDataList.size(); i++) {
            RtcUserData userData = renderRtcUserDataList.get(i);
            if (!userData.isTea() && !userData.isLocal()) {
                userData.getRtcVideoPlayer().setVisibility(View.VISIBLE);
                updateBottomVideo(userData, bottomStart);
                bottomStart++;
            }
        }
    }

    //上方区域，按比例水平居中
    private void updateTeacher(RtcUserData rtcUserData) {
        // For a 426x320 box: vh = 240, vw = 320 and vx = 53, so the teacher is centred in the top
        // three quarters.
        int vh = (int) (boxH * hScale);
        int vw = (int) (vh * scale);
        int vx = (int) ((boxW - vw) / 2.0);
        int vy = 0;
        rtcUserData.setRect(vx, vy, vw, vh);
    }

    //自适应大小的高铺满下面的区域
    private void updateBottomVideo(RtcUserData rtcUserData, int i) {
        // For a 426x320 box: vh = (int)(80 - 2) = 78, vw = 104 and vy = 320 - 78 - 1 = 241. Slot i
        // starts at i * 106, so slots 0 to 3 start at 0, 106, 212 and 318.
        int vh = (int) (boxH * (1 - hScale) - gap);
        int vw = (int) (vh * scale);
        int vx = i * vw + i * gap;
        int vy = boxH - vh - gap / 2;
        rtcUserData.setRect(vx, vy, vw, vh);
    }

    public void release() {
        // Clears both lists without any callbacks.
        rtcUserDataList.clear();
        renderRtcUserDataList.clear();
    }

    public boolean isLocalVideo() {
        // True only for a rendered local entry that was added with video.
        RtcUserData local = getLocal();
        if (local != null) {
           return local.isVideo();
        } else {
            return false;
        }
    }

    public void setBoxSize(int vw, int vh) {
        // Stores the box and lays out at once; a zero width or height leaves the layout unchanged.
        boxH = vh;
        boxW = vw;
        //需要刷新视图
        reSize();
    }

    /**
     * Receives list changes: onAdd and onDel for each real entry, the placeholder lists on each
     * sync, onRefreshView when the render list is rebuilt, and onResize after new rects are
     * written.
     */
    public interface OnRtcUserDataListListener {
        void onAdd(MoreRtcVideoPlayer rtcView);

        void onDel(MoreRtcVideoPlayer rtcView);

        void onAddDefault(List<MoreRtcVideoPlayer> rtcViews);

        void onDelDefault(List<MoreRtcVideoPlayer> rtcViews);

        void onResize();

        void onRefreshView();

    }
}
