package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.pojo.RoomInfo;

/**
 * 直播入口：保存当前直播间信息与文档模式。
 */
public class DWLive {

    private static volatile DWLive instance;

    private RoomInfo roomInfo;
    private DocModeType docModeType = DocModeType.NORMAL_MODE;

    private DWLive() {
    }

    public static DWLive getInstance() {
        if (instance == null) {
            synchronized (DWLive.class) {
                if (instance == null) {
                    instance = new DWLive();
                }
            }
        }
        return instance;
    }

    /**
     * 未登录时返回一个空的房间信息（延迟为 0）。
     */
    public RoomInfo getRoomInfo() {
        if (roomInfo == null) {
            roomInfo = new RoomInfo();
        }
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public DocModeType getDocModeType() {
        return docModeType;
    }

    public void setDocModeType(DocModeType docModeType) {
        this.docModeType = docModeType;
    }

    /**
     * 文档模式：跟随讲师翻页 / 自由翻页
     */
    public enum DocModeType {
        NORMAL_MODE,
        FREE_MODE
    }
}
