/*
 * Factory methods that turn study page calls into DataPolicy objects. Each pairs a numeric code
 * with a host and a path, passes the same code and its arguments to ParamsBuilder to get the
 * signed map, then sets mode 3. The code is the contract between the two classes, so changing a
 * number here means changing its case in ParamsBuilder. The signed time is taken when the factory
 * runs, because the map is built inside the call.
 */
package com.obdera.ruidalawmaster.study_page.model.request;

import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;

import java.util.WeakHashMap;

public class StudyRequests {

    /**
     * 根据年月获取直播课日历日期
     * 传入需要获取的日期（2017-04）
     */
    public static DataPolicy getLiveDay(String yearMonth) {
        // Example: getLiveDay("2017-04") sends userID, yearMonth=2017-04, time, ltime, random and
        // pkey; an empty yearMonth is dropped.
        return new DataPolicy(5, HostConfig.getInstance().getApiHost(), "/learn/liveDay", ParamsBuilder.getInstance().getParamsByVarParam(5, yearMonth)).setMode(3);
    }

    /**
     * 获取相关课程
     * type 为 public 时需要 subjectID
     */
    public static DataPolicy getCourses(String type, String subjectID, String pageIndex, String pageSize) {
        // The argument order must match code 6 in ParamsBuilder: subjectID is the second
        // positional value and is sent only when type is public.
        return new DataPolicy(6, HostConfig.getInstance().getApiHost(), "/learn/courses", ParamsBuilder.getInstance().getParamsByVarParam(6, type, subjectID, pageIndex, pageSize)).setMode(3);
    }

    /**
     * 根据课程ID退出课程
     */
    public static DataPolicy quitCourse(String courseId) {
        return new DataPolicy(14, HostConfig.getInstance().getApiHost(), "/learn/quitCourse", ParamsBuilder.getInstance().getParamsByVarParam(14, courseId)).setMode(3);
    }

    /**
     * 根据科目的类型获取科目信息
     */
    public static DataPolicy getSubjects(String type) {
        return new DataPolicy(7, HostConfig.getInstance().getApiHost(), "/subject/subjects", ParamsBuilder.getInstance().getParamsByVarParam(7, type)).setMode(3);
    }

    /**
     * 根据课程ID课件信息
     */
    public static DataPolicy getCourseCware(String courseId) {
        return new DataPolicy(8, HostConfig.getInstance().getApiHost(), "/learn/courseCware", ParamsBuilder.getInstance().getParamsByVarParam(8, courseId)).setMode(3);
    }

    /**
     * 根据课件ID获取课件录像视频信息
     */
    public static DataPolicy getCwareVideo(String cwareId) {
        // getCwareVideo and getCwareLive send the same parameters for the same cwareId; only the
        // code and path differ.
        return new DataPolicy(9, HostConfig.getInstance().getApiHost(), "/learn/cwareVideo", ParamsBuilder.getInstance().getParamsByVarParam(9, cwareId)).setMode(3);
    }

    /**
     * 根据课件ID获取课件直播信息
     */
    public static DataPolicy getCwareLive(String cwareId) {
        return new DataPolicy(10, HostConfig.getInstance().getApiHost(), "/learn/cwareLive", ParamsBuilder.getInstance().getParamsByVarParam(10, cwareId)).setMode(3);
    }

    /**
     * 通用请求
     *
     * @param backupCode ：备份码
     * @param url        ：请求接口地址
     */
    public static DataPolicy buildRequest(int backupCode, String url, WeakHashMap<String, Object> params) {
        // Unlike the others, this uses the web host and the map-based getParams, which signs only
        // codes 3 and 4. The caller's map is the one filled in and sent.
        return new DataPolicy(backupCode, HostConfig.getInstance().getWebHost(), url, ParamsBuilder.getInstance().getParams(backupCode, params)).setMode(3);
    }

    /**
     * 根据课程id获取阶段讲义信息
     */
    public static DataPolicy getStageHandOutInfo(String courseId) {
        return new DataPolicy(11, HostConfig.getInstance().getApiHost(), "/user/library/getStageHandOutInfo", ParamsBuilder.getInstance().getParamsByVarParam(11, courseId)).setMode(3);
    }

    /**
     * 根据courseId和stageId获取到讲义列表
     */
    public static DataPolicy getChapterHandOutInfo(String courseId, String chapterId) {
        // chapterId is passed as the second positional value and goes out under the name stageID.
        return new DataPolicy(12, HostConfig.getInstance().getApiHost(), "/user/library/getChapterHandOutInfo", ParamsBuilder.getInstance().getParamsByVarParam(12, courseId, chapterId)).setMode(3);
    }

    /**
     * 录播课：上传用户倍速播放信息
     */
    public static DataPolicy addReplayUserInfoSpeed(String liveReplayInfoString) {
        return new DataPolicy(13, HostConfig.getInstance().getApiHost(), "/liveReplay/addReplayUserInfoSpeed", ParamsBuilder.getInstance().getParamsByVarParam(13, liveReplayInfoString)).setMode(3);
    }
}
