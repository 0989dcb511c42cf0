/*
 * Builds a DataPolicy per live request: build starts from the common parameter map
 * MineParamsBuilder returns for the request id, adds the request's own named parameters, and
 * targets the API host with the given path. Each public method pairs one id constant with its path
 * constant.
 */
package com.obdera.ruidalawmaster.living.model.request;

import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.mine_page.model.api.MineParamsBuilder;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;

import java.util.WeakHashMap;

/**
 * Requests of the old live screens (sent through MineModel). Each carries the Mine requests'
 * common fields (time, user id, pkey ...) and its own named parameters.
 */
public class LivingPolicies {

    /**
     * Request ids; each is passed both to MineParamsBuilder for the common fields and to the
     * DataPolicy.
     */
    public static final int MY_LIVING = 201;
    public static final int LIVE_DETAILS = 202;
    public static final int LIVE_ROOM_INFO = 203;
    public static final int LIVE_CHAPTERS = 204;
    public static final int LIVE_TEACHERS = 205;

    /** the live courses the user has, by course */
    public static final String MY_LIVING_PATH = "/live/getMyLive";
    public static final String LIVE_DETAILS_PATH = "/live/getLiveDetails";
    public static final String LIVE_ROOM_INFO_PATH = "/live/getLiveRoomInfo";
    public static final String LIVE_CHAPTERS_PATH = "/live/getLiveChapters";
    public static final String LIVE_TEACHERS_PATH = "/live/getLiveTeachers";

    private LivingPolicies() {
    }

    private static DataPolicy build(int id, String path, String[] names, String... values) {
        WeakHashMap<String, Object> params = MineParamsBuilder.getInstance().getParamsByVarParam(id);
        // Names and values pair by position; a value that is missing (null array or fewer values
        // than names) or null is sent as an empty string, so every named parameter is always
        // present, and extra values are ignored. E.g. getLiveDetails("7", null, "v1", "") sends
        // courseID=7, cwareID="", videoID=v1, liveRoom="".
        for (int i = 0; i < names.length; i++) {
            params.put(names[i], values != null && i < values.length && values[i] != null ? values[i] : "");
        }
        return new DataPolicy(id, HostConfig.getInstance().getApiHost(), path, params).setMode(3);
    }

    /** The user's live courses, each with its lessons. */
    public static DataPolicy getMyLiving() {
        // An empty names array leaves only the common fields.
        return build(MY_LIVING, MY_LIVING_PATH, new String[0]);
    }

    /**
     * A live course: name, cover, purchase state and the lesson now on air; the lesson fields
     * narrow it to one lesson and may be empty.
     */
    public static DataPolicy getLiveDetails(String courseId, String cwareId, String videoId, String liveRoom) {
        // Parameter names differ in case from the Java names (courseID, not courseId) and must
        // match what the server reads.
        return build(LIVE_DETAILS, LIVE_DETAILS_PATH, new String[]{"courseID", "cwareID", "videoID", "liveRoom"},
                courseId, cwareId, videoId, liveRoom);
    }

    /** What the live player needs to enter a live room. */
    public static DataPolicy getLiveRoomInfo(String liveRoom) {
        return build(LIVE_ROOM_INFO, LIVE_ROOM_INFO_PATH, new String[]{"liveRoom"}, liveRoom);
    }

    /** The lessons of a live course. */
    public static DataPolicy getLiveChapters(String courseId) {
        return build(LIVE_CHAPTERS, LIVE_CHAPTERS_PATH, new String[]{"courseID"}, courseId);
    }

    /** The teachers of a live course. */
    public static DataPolicy getLiveTeachers(String courseId) {
        return build(LIVE_TEACHERS, LIVE_TEACHERS_PATH, new String[]{"courseID"}, courseId);
    }
}
