/*
 * Relative endpoint paths for study-page requests. Each starts with "/" and carries no host, so a
 * host must be added in front before a request is sent.
 */
package com.obdera.ruidalawmaster.study_page.model.constants;

/**
 * As interface fields these are implicitly public static final constants.
 */
public interface StudyUrls {
    /**
     * 直播获取接口 /learn/liveDay
     */
    String URL_LIVE_DAY = "/learn/liveDay";

    /*课程列表接口*/
    String URL_COURSES = "/learn/courses";

    /*课程表结构接口 /subject/subjects*/
    String URL_SUBJECTS = "/subject/subjects";

    /*退出课程接口 /learn/quitCourse*/
    String URL_QUIT_COURSE = "/learn/quitCourse";

    /*请求尊享班的eid /mapi/course/saveBatchMessageKaoyan */
    String URL_SAVE_BATCH_MESSAGE_KAOYAN = "/mapi/course/saveBatchMessageKaoyan";

    /*请求保存班的参数 /mapi/course/saveBatchMessageBKaoyan */
    String URL_SAVE_BATCH_MESSAGE_BKAOYAN = "/mapi/course/saveBatchMessageBKaoyan";

    /**
     * 课程学习（包括直播、录播）的学习记录 /learn/courseCware
     */
    String URL_PROGRESS = "/learn/courseCware";

    /**
     * 录播播放记录 /learn/cwareVideo
     */
    String URL_CWARE_VIDEO = "/learn/cwareVideo";

    /**
     * 直播播放记录 /learn/cwareLive
     */
    String URL_CWARE_LIVE = "/learn/cwareLive";

    /**
     * 获取课程讲义信息接口
     * URL: /user/library/getStageHandOutInfo
     */
    String URL_GET_COUSE_HANDOUT = "/user/library/getStageHandOutInfo";

    /**
     * 获取节讲义信息接口
     * URL: /user/library/getChapterHandOutInfo
     */
    String URL_GET_CHAPTER_HANDOUT = "/user/library/getChapterHandOutInfo";

    /**
     * 回放的速度记录接口 /liveReplay/addReplayUserInfoSpeed
     */
    String URL_LIVE_REPLAY_ADD_REPLEY_USERINFO_SPEED = "/liveReplay/addReplayUserInfoSpeed";
}
