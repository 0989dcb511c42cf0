/*
 * Drives an exam view from a timeline of classroom events during playback. The constructor parses
 * the event array, keeps exam events in examList and links explanation start and stop events into
 * segments with a cumulative explanation time. It also wires the close button and the exam icon to
 * toggle each other. The player then calls runSeek with the play time: the latest event at or
 * before that time is applied once, loading or clearing the exam, and later calls on an
 * explanation send the position inside the explanation timeline.
 */
package com.tortavo.xyandroidplayskd.data;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.ui.exam.ExamView;
import com.tortavo.xyandroidplayskd.data.bean.RoomBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExamData {
    /**
     * Stays null when the input array is null, which makes runSeek return at once.
     */
    private List<RoomBean> examList;
    private ExamView examView;
    /**
     * Explanation-start beans that open a segment, in input order.
     */
    private List<RoomBean> beginExplainTs = new ArrayList<>();
    /**
     * Highest play time seen by runSeek; reset to 0 when time moves backward.
     */
    private int lastPlayTime = 0;

    private boolean isEnable = true;
    private AppCompatImageView examIcon;

    public ExamData(final ExamView examView, final AppCompatImageView examIcon, JSONArray jsonArray) {
        this.examView = examView;
        this.examIcon = examIcon;
        parseData(jsonArray);
        examView.setOnExamView(new ExamView.OnExamView() {
            @Override
            public void closeClick() {
                // 隐藏试卷，显示试卷图标
                examIcon.setVisibility(View.VISIBLE);
                examView.setVisibility(View.GONE);
            }

            @Override
            public int getDelay() {
                return 0;
            }
        });

        this.examIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examIcon.setVisibility(View.GONE);
                examView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void parseData(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        try {
            examList = new CopyOnWriteArrayList<>();
            RoomBean roomBean;
            RoomBean start = null;
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // A missing or malformed field throws; the catch below then stops parsing and
                // keeps whatever was built so far.
                int time = jsonObject.getInteger("ts");
                int msgType = jsonObject.getInteger("msgtype");
                JSONObject data = jsonObject.getJSONObject("data");
                roomBean = new RoomBean(time, msgType, data);

                if (roomBean.isExamType()) {
                    examList.add(roomBean);
                }

                //有开始讲课、才有下课
                if (roomBean.isStartExplain() && start == null) {
                    //第一个讲课是开始位置
                    beginExplainTs.add(roomBean);
                    roomBean.setBeginExamTs((int) roomBean.getTs());
                    roomBean.setEndExamTs(-1);
                    //记录开始时间点
                    start = roomBean;
                } else if (roomBean.isStopExplain() && start != null) {
                    //第一个下讲是切断点
                    if (start.getEndExamTs() == -1) {
                        //如果没有第二个讲课，最后一个就是最后下讲点
                        start.setEndExamTs((int) roomBean.getTs());
                    }
                    // A start while a segment is open, or a stop with none open, is ignored;
                    // resetting start lets the next explanation start open a new segment.
                    start = null;
                }
            }
            //计算时间戳
            int durTime = 0;
            // Each segment's examTs is the summed length of the earlier segments: segments 100–160
            // and 300–330 get 0 and 60.
            for (int i = 0; i < beginExplainTs.size(); i++) {
                RoomBean bean = beginExplainTs.get(i);
                bean.setExamTs(durTime);
                durTime = durTime + (bean.getEndExamTs() - bean.getBeginExamTs());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void runSeek(int playTime, boolean isContinuous) {
        if (examList == null || examList.size() == 0) {
            return;
        }
        if (!isEnable) {
            return;
        }
        // Continuous playback acts only when time moves forward; a seek clears every used flag so
        // the event at the new position is applied again.
        if (isContinuous) {
            if (playTime <= lastPlayTime) {
                return;
            }
        } else {
            reSetStatus();
        }
        runSeek(playTime);
    }

    public void runSeek(int playTime) {
        if (examList == null) {
            return;
        }
        if (!isEnable) {
            return;
        }
        if (playTime < lastPlayTime) {
            lastPlayTime = 0;
        } else {
            lastPlayTime = playTime;
        }
        // Scans backward so the first hit is the latest event at or before playTime, relying on
        // the input being in time order.
        for (int i = examList.size() - 1; i >= 0; i--) {
            RoomBean roomBean = examList.get(i);
            if (roomBean.getTs() <= playTime) {
                if (!roomBean.isUsed()) {
                    //只有未使用的是有效消息，调用该消息
                    roomBean.setUsed(true);
                    //第一个有效消息会调用试卷加载逻辑
                    optionCallback(roomBean);
                } else {
                    //讲课回调的时间戳换算
                    if (roomBean.isStartExplain()) {
                        //计算时间戳
                        tsCallback(roomBean.getExamTs() + (int) (playTime - roomBean.getTs()));
                    }
                }
                //否则是已经命中的消息，不再入口逻辑
                return;
            }
        }
        //没有命中的消息时清空试卷
        optionCallback(null);
    }

    //操作类型回调
    private void optionCallback(RoomBean roomBean) {
        // Mode 1 loads an exam from its start; mode 3 loads an explanation at the segment's
        // examTs. Any other event, or null, clears the view, and the icon is hidden in every case.
        if (roomBean != null && roomBean.isStartExam()) {
            String subjectId = roomBean.getStringVal("paperId");
            examView.loadVodUrl(roomBean.getExamUrl(), subjectId, "", 1, 0);
        } else if (roomBean != null && roomBean.isStartExplain()) {
            String subjectId = roomBean.getStringVal("paperId");
            examView.loadVodUrl(roomBean.getExamUrl(), subjectId, "", 3, roomBean.getExamTs());
        } else {
            // 其他情况销毁试卷
            examView.clean();
        }
        examIcon.setVisibility(View.GONE);
    }

    //讲课的时间点回调
    private void tsCallback(int tsTime) {
        if (examView != null) {
            examView.sendExamTsToJs(tsTime);
        }
    }

    //重置状态
    private void reSetStatus() {
        if (examList == null) {
            return;
        }
        for (RoomBean bean : examList) {
            bean.setUsed(false);
        }
    }

}
