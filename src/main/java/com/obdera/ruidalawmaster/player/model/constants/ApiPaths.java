package com.obdera.ruidalawmaster.player.model.constants;

/**
 * 播放器接口路径
 */
public interface ApiPaths {
    /**
     * 获取视频HLS地址
     */
    String API_VIDEO_PATH_HLS = "/mapi/main/getVideoPathForHls";

    /**
     * 获取课件目录结构
     */
    String API_CWARE_CHAPTER = "/ruiSchool/play/course/getCwareChapterNew";

    /**
     * 获取下次播放时间
     */
    String API_NEXT_BEGIN_TIME = "/learn/getNextBeginTime";


    /**
     * 根据房间ID获取token
     */
    String API_TOKEN_BY_ROOM = "/learn/getTokenByRoomID";

    /**
     * 保存下次播放时间
     */
    String API_SAVE_NEXT_BEGIN_TIME = "/mapi/course/saveNextBeginTime";
}
