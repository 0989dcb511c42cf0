/*
 * Keeps only the question ops of a replay message array and, for a given playback time, hands the
 * latest question at or before it to the listener. setData parses the entries and pairs each
 * notify with its preceding request through formatQuestionBeanList. runSeek then filters player
 * ticks against lastPlayTime and clears used flags on jumps before looking up the question.
 * Nothing is delivered until setEnable(true) is called and data has been set.
 */
package com.tortavo.xyandroidplayskd.data;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.xyandroidplayskd.data.bean.QuestionResult;
import com.tortavo.xyandroidplayskd.data.bean.RoomBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 回放里只处理问题数据的类
 */
public class RoomQuestionData {

    private OnRoomDataListener onRoomDataListener;
    private List<RoomBean> questionBeanList;//从总数据里面过滤出来的问题列表

    private int lastPlayTime = 0;
    private boolean isEnable = false;

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setOnRoomDataListener(OnRoomDataListener onRoomDataListener) {
        this.onRoomDataListener = onRoomDataListener;
    }

    public void setData(JSONArray jd) {
        parseData(jd);
    }

    private void parseData(JSONArray jd) {
        if (jd == null) return;
        try {

            int ts = 0;
            int msgType = 0;
            JSONObject data = null;

            // formatQuestionBeanList replaces this with an ArrayList once parsing succeeds; if
            // parsing throws, it stays a CopyOnWriteArrayList holding the questions read so far,
            // unpaired.
            questionBeanList = new CopyOnWriteArrayList<RoomBean>();

            for (int i = 0; i < jd.size(); i++) {
                JSONObject jdo = jd.getJSONObject(i);
                ts = jdo.getInteger("ts");
                msgType = jdo.getInteger("msgtype");
                data = jdo.getJSONObject("data");
                int nextTs = ts;
                // 结束时间取下一条数据的时间
                if (i + 1 < jd.size()) {
                    JSONObject jdo1 = jd.getJSONObject(i + 1);
                    nextTs = jdo1.getInteger("ts");
                }
                RoomBean roomBean = new RoomBean(ts, msgType, data);
                // The end time is set on this bean, but only its copy is stored.
                roomBean.setEndTs(nextTs);

                if (roomBean.isQuestionOp()) {
                    questionBeanList.add(roomBean.copy());
                }
            }
            formatQuestionBeanList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取自己的播放的时间是否是向前 调用方会有来回跳的情况 这里特殊处理一下
     *
     * @param isMyPlay 是否是系统播放器时间回调
     */
    public void runSeek(int time, boolean isMyPlay) {
        // Returns early when no questions were parsed, unlike the single-argument runSeek, which
        // still reports a null question for an empty list.
        if (questionBeanList == null || questionBeanList.size() == 0) return;
        if (!isEnable) return;
        // Forward player ticks pass, while backward or repeated ticks are ignored; any other call
        // is a jump that clears used flags first.
        if (isMyPlay) {//当播放时
            if (time <= lastPlayTime) {
                return;
            }
        } else {
            //非播放回调时重置问题的使用状态
            reSetQuestionListStatus();
        }
        runSeek(time);
    }


    /**
     * 获取当前播放时间点的最后一道题目
     *
     * @param time 当前播放时间
     */
    public void runSeek(int time) {
        if (questionBeanList == null) return;
        if (!isEnable) return;
        //回退到之前
        if (time < lastPlayTime) {
            //回退到之前,重置lastTime,所以之前的数据都会加载出来
            lastPlayTime = 0;
        }

        // The listener gets the result on every call, even when it is null or already used.
        RoomBean quiz = getLastQuestion(time);
        if (onRoomDataListener != null) {
            onRoomDataListener.onQuestionSeekRequestion(quiz);
        }
        // Here lastPlayTime only controls which player ticks runSeek(int, boolean) lets through.
        lastPlayTime = time;
    }

    /**
     * 处理问题数据，并绑定到一起
     */
    public void formatQuestionBeanList() {
        if (questionBeanList == null) return;
        // Request ops are dropped; each notify op is linked to the latest preceding request and
        // gets a result from its result list, or an empty list if none came before.
        List<RoomBean> tList = new ArrayList<>();
        RoomBean quizRQ = null;
        for (int i = 0; i < questionBeanList.size(); i++) {
            RoomBean roomBean = questionBeanList.get(i);
            if (roomBean.isQuestionRQOp()) {
                quizRQ = roomBean;
            } else if (roomBean.isQuestionNotify()) {
                roomBean.setExObj(quizRQ);
                roomBean.setQuestionResult(new QuestionResult(roomBean.getQuestionId(), roomBean.getItemNum(), roomBean.getShowUserNum(), quizRQ != null ? quizRQ.getResultList() : new ArrayList<Integer>()));
                tList.add(roomBean);
            } else {
                tList.add(roomBean);
            }
        }
        this.questionBeanList = tList;
    }


    /**
     * 重新播放时候的问题重置
     */
    private void reSetQuestionListStatus() {
        if (questionBeanList == null) return;
        for (RoomBean bean : questionBeanList) {
            bean.setUsed(false);
        }
    }


    /**
     * 获取时间点的问题数据
     */
    public RoomBean getLastQuestion(int time) {
        if (questionBeanList == null) return null;
        // Latest question starting at or before time; the list entry itself is returned and marked
        // used.
        for (int i = questionBeanList.size() - 1; i >= 0; i--) {
            RoomBean roomBean = questionBeanList.get(i);
            if (roomBean.getTs() <= time) {
                roomBean.setUsed(true);
                return roomBean;
            }
        }
        return null;
    }


    /**
     * 请自行指定接口的具体UI回调代码
     */
    public interface OnRoomDataListener {
        void onQuestionSeekRequestion(RoomBean questionBean);

    }


}
