/*
 * Viewer-facing broadcast built from ReplayStaticBroadCastMsg, keeping only content and time.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供给使用者的广播消息
 */
public class ReplayBroadCastMsg {
    private String content;
    /**
     * 时间（秒）
     */
    private int time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static ArrayList<ReplayBroadCastMsg> toReplayBroadCastMsgList(List<ReplayStaticBroadCastMsg> list) {
        // A null list gives an empty list, never null. Entries keep their input order and none are
        // filtered out, while the source id and publisher fields are dropped.
        ArrayList<ReplayBroadCastMsg> result = new ArrayList<ReplayBroadCastMsg>();
        if (list == null) {
            return result;
        }
        for (ReplayStaticBroadCastMsg msg : list) {
            ReplayBroadCastMsg broadCastMsg = new ReplayBroadCastMsg();
            broadCastMsg.setContent(msg.getContent());
            broadCastMsg.setTime(msg.getTime());
            result.add(broadCastMsg);
        }
        return result;
    }

}
