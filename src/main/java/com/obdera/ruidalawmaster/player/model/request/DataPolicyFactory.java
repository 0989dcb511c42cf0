/*
 * Builds DataPolicy objects for the player's requests. Each static method asks the
 * PlayerParamsBuilder singleton for a parameter map keyed by a request code, then wraps that code,
 * a host from HostConfig, a path from ApiPaths and the map into a new DataPolicy with mode 3. The
 * video-path and save-next-begin-time requests use the web host; the others use the API host.
 */
package com.obdera.ruidalawmaster.player.model.request;

import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.obdera.ruidalawmaster.player.model.constants.ApiPaths;

import java.util.WeakHashMap;

/**
 * 网络请求策略封装
 */
public class DataPolicyFactory {
    /**
     * Public, but every factory method is static, so no instance is needed.
     */
    public DataPolicyFactory() {

    }

    /**
     * 视频路径URL
     */
    public static DataPolicy getVideoPathPolicy(String coursewareId, String videoId,
                                                String mediaType, String model) {
        // Argument order must match the indices the builder reads: 0 is the courseware, 1 the
        // video, 2 the media type and 3 the model.
        WeakHashMap<String, Object> params = PlayerParamsBuilder.getInstance().getParamsByVarParam(PlayerParamsBuilder.PARAMS_VIDEO_PATH_HLS,
                coursewareId,videoId,mediaType,model);

        DataPolicy dataPolicy = new DataPolicy(PlayerParamsBuilder.PARAMS_VIDEO_PATH_HLS, HostConfig.getInstance().getWebHost(),
                ApiPaths.API_VIDEO_PATH_HLS, params);
        // Every method in this class sets this same mode before returning.
        dataPolicy.setMode(3);
        return dataPolicy;
    }

    /**
     * 视频目录树
     */
    public static DataPolicy getCwareChapterPolicy(String coursewareId, String videoId) {
        WeakHashMap<String, Object> params = PlayerParamsBuilder.getInstance().getParamsByVarParam(PlayerParamsBuilder.PARAMS_CWARE_CHAPTER,
                coursewareId, videoId);
        DataPolicy dataPolicy = new DataPolicy(PlayerParamsBuilder.PARAMS_CWARE_CHAPTER, HostConfig.getInstance().getApiHost(),
                ApiPaths.API_CWARE_CHAPTER, params);
        dataPolicy.setMode(3);
        return dataPolicy;
    }

    /**
     * 获取下次播放时间
     */
    public static DataPolicy getNextBeginTimePolicy(String cwareid) {
        WeakHashMap<String, Object> params = PlayerParamsBuilder.getInstance()
                .getParamsByVarParam(PlayerParamsBuilder.PARAMS_NEXT_BEGIN_TIME, cwareid);
        DataPolicy dataPolicy = new DataPolicy(PlayerParamsBuilder.PARAMS_NEXT_BEGIN_TIME, HostConfig.getInstance().getApiHost(),
                ApiPaths.API_NEXT_BEGIN_TIME, params);
        dataPolicy.setMode(3);
        return dataPolicy;
    }

    /**
     * 根据房间ID获取token
     */
    public static   DataPolicy getTokenPolicy(String roomId, String cwareId) {
        // roomId goes first and cwareId second, matching strings[0] and strings[1] in the builder.
        WeakHashMap<String, Object> params = PlayerParamsBuilder.getInstance().
                getParamsByVarParam(PlayerParamsBuilder.PARAMS_TOKEN_BY_ROOM,roomId,cwareId);
        DataPolicy dataPolicy = new DataPolicy(PlayerParamsBuilder.PARAMS_TOKEN_BY_ROOM, HostConfig.getInstance().getApiHost(),
                ApiPaths.API_TOKEN_BY_ROOM, params);
        dataPolicy.setMode(3);
        return dataPolicy;
    }

    /**
     * 保存下次播放时间
     */
    public static DataPolicy saveNextBeginTimePolicy(String cwareid) {
        // The builder stores this single string as the history entry, not as a cwareID field.
        WeakHashMap<String, Object> params = PlayerParamsBuilder.getInstance()
                .getParamsByVarParam(PlayerParamsBuilder.PARAMS_SAVE_NEXT_BEGIN_TIME, cwareid);
        DataPolicy dataPolicy = new DataPolicy(PlayerParamsBuilder.PARAMS_SAVE_NEXT_BEGIN_TIME, HostConfig.getInstance().getWebHost(),
                ApiPaths.API_SAVE_NEXT_BEGIN_TIME, params);
        dataPolicy.setMode(3);
        return dataPolicy;
    }

    /**
     * 通用请求策略
     */
    public static DataPolicy createPolicy(int source, String url, WeakHashMap<String, Object> params) {
        // Unlike the other methods, this one takes a caller-chosen code, path and map, and passes
        // the map through the builder's getParams before wrapping it.
        DataPolicy dataPolicy = new DataPolicy(source, HostConfig.getInstance().getApiHost(),
                url, PlayerParamsBuilder.getInstance().getParams(source,params));
        dataPolicy.setMode(3);
        return dataPolicy;
    }



}
