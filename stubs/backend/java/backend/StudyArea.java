/*
 * Routes the study endpoints to handlers that read and change Store tables in memory; a course may
 * be studied when its type is 1 or the user has a user_courses row for it, a check that ignores
 * the quit flag. Live status is worked out from each lesson's date and time against the current
 * clock on every call. Media and handouts are bytes built on request, a tone WAV and a one-page
 * PDF, and lesson progress takes the larger of watched spans and saved position, capped at 100.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * My courses, course catalogues (courseware, chapters, lessons), live calendar, live-room tokens, play URLs served by the
 * stand-in itself (/static/media), next-begin times, study records, handouts (/static/handout).
 * <p>
 * Tables read: subjects, courses, cwares, chapters, videos (live lessons: roomID, dayOffset from today, liveTime, or
 * liveNow: two hours from the current hour),
 * handouts, live_events (home tab free lives, for room tokens), user_courses (written by ShopArea when an order is paid;
 * quitCourse sets quit). Tables written:
 * next_begin_times, study_records, replay_speed_records. A course of type 1 (public) is open to everyone.
 */
final class StudyArea {

    private static final String MEDIA = "http://api.learnhub.example/static/media?name=";
    private static final String HANDOUT = "http://api.learnhub.example/static/handout?name=";

    private final Store store;

    StudyArea(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("/subject/subjects", this::subjects);
        server.route("/learn/courses", this::courses);
        server.route("/learn/quitCourse", this::quitCourse);
        server.route("/learn/courseCware", this::courseCware);
        server.route("/learn/cwareVideo", r -> chapters(r, 1));
        server.route("/learn/cwareLive", r -> chapters(r, 2));
        server.route("/ruiSchool/play/course/getCwareChapterNew", r -> chapters(r, 0));
        server.route("/learn/liveDay", this::liveDay);
        server.route("/learn/getTokenByRoomID", this::roomToken);
        server.route("/learn/getNextBeginTime", this::nextBeginTimes);
        server.route("/mapi/course/saveNextBeginTime", this::saveNextBeginTime);
        server.route("/mapi/main/getVideoPathForHls", this::playUrl);
        server.route("/mapi/course/saveBatchMessageKaoyan", this::saveRecord);
        server.route("/mapi/course/saveBatchMessageBKaoyan", this::saveRecords);
        server.route("/liveReplay/addReplayUserInfoSpeed", this::replaySpeed);
        server.route("/user/library/getStageHandOutInfo", this::stageHandouts);
        server.route("/user/library/getChapterHandOutInfo", this::chapterHandouts);
        server.route("/static/media", r -> new BackendServer.Raw("audio/wav", wav(String.valueOf(r.get("name")))));
        server.route("/static/handout", r -> new BackendServer.Raw("application/pdf", pdf(String.valueOf(r.get("name")))));
    }

    // ------------------------------------------------------------------ courses

    private Object subjects(BackendServer.Request r) {
        String type = r.get("type");
        JSONArray out = new JSONArray();
        for (JSONObject s : store.rows("subjects", s -> true)) {
            // "public": the subjects that have public courses
            if ("public".equals(type) && store.rows("courses", c -> c.getIntValue("type") == 1
                    && s.getString("subjectID").equals(c.getString("subjectID"))).isEmpty()) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("subjectID", s.getIntValue("subjectID"));
            o.put("name", s.getString("name"));
            out.add(o);
        }
        return out;
    }

    private boolean owns(String user, String courseID) {
        return user != null && !store.rows("user_courses", c -> user.equals(c.getString("userID"))
                && courseID.equals(c.getString("courseID"))).isEmpty();
    }

    private boolean canStudy(String user, JSONObject course) {
        return course.getIntValue("type") == 1 || owns(user, course.getString("courseID"));
    }

    private Object courses(BackendServer.Request r) throws BackendServer.ApiError {
        String type = Store.empty(r.get("type")) ? "learning" : r.get("type");
        List<JSONObject> courses;
        if ("public".equals(type)) {
            String subject = r.get("subjectID");
            courses = store.rows("courses", c -> c.getIntValue("type") == 1
                    && (Store.empty(subject) || subject.equals(c.getString("subjectID"))));
        } else {
            String user = Store.user(r);
            List<JSONObject> mine = store.rows("user_courses", c -> user.equals(c.getString("userID"))
                    && ("auth".equals(type) || !c.getBooleanValue("quit")));
            mine.sort((a, b) -> String.valueOf(b.getString("addTime")).compareTo(String.valueOf(a.getString("addTime"))));
            courses = new ArrayList<>();
            for (JSONObject uc : mine) {
                JSONObject c = store.find("courses", "courseID", uc.getString("courseID"));
                // other types ("2" live, "4" face-to-face ...) narrow the list to that course type
                if (c != null && ("learning".equals(type) || "auth".equals(type) || type.equals(c.getString("type")))) {
                    courses.add(c);
                }
            }
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject c : courses) {
            JSONObject o = new JSONObject(true);
            o.put("courseID", c.getIntValue("courseID"));
            o.put("name", c.getString("name"));
            o.put("listPicUrl", c.getString("listPicUrl"));
            o.put("type", c.getIntValue("type"));
            items.add(o);
        }
        JSONObject page = Store.page(items, r.getInt("pageIndex", 1), r.getInt("pageSize", 10));
        JSONObject out = new JSONObject(true);
        out.put("total", page.get("total"));
        out.put("list", page.get("list"));
        return out;
    }

    private Object quitCourse(BackendServer.Request r) throws BackendServer.ApiError {
        String user = Store.user(r);
        String courseID = r.require("courseID");
        List<JSONObject> rows = store.rows("user_courses", c -> user.equals(c.getString("userID"))
                && courseID.equals(c.getString("courseID")) && !c.getBooleanValue("quit"));
        if (rows.isEmpty()) {
            throw new BackendServer.ApiError(0, "该课程不在学习列表中");
        }
        for (JSONObject c : rows) {
            c.put("quit", true);
        }
        return null;
    }

    private JSONObject course(String courseID) throws BackendServer.ApiError {
        JSONObject c = store.find("courses", "courseID", courseID);
        if (c == null) {
            throw new BackendServer.ApiError(0, "课程不存在");
        }
        return c;
    }

    private JSONObject cware(String cwareID) throws BackendServer.ApiError {
        JSONObject w = store.find("cwares", "cwareID", cwareID);
        if (w == null) {
            throw new BackendServer.ApiError(0, "课件不存在");
        }
        return w;
    }

    private List<JSONObject> videosOf(String cwareID) {
        List<JSONObject> vs = store.rows("videos", v -> cwareID.equals(v.getString("cwareID")));
        vs.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("chapterID")).thenComparingInt(v -> v.getIntValue("sort")));
        return vs;
    }

    private Object courseCware(BackendServer.Request r) throws BackendServer.ApiError {
        JSONObject c = course(r.require("courseID"));
        // a public course opens without signing in; any other needs the signed-in owner
        String user = c.getIntValue("type") == 1 && (Store.empty(r.get("userID")) || "0".equals(r.get("userID")))
                ? "" : Store.user(r);
        if (!canStudy(user, c)) {
            throw new BackendServer.ApiError(0, "您还没有购买该课程");
        }
        List<JSONObject> cwares = store.rows("cwares", w -> c.getString("courseID").equals(w.getString("courseID")));
        cwares.sort(Comparator.comparingInt(w -> w.getIntValue("sort")));
        JSONArray list = new JSONArray();
        JSONObject latest = null;
        for (JSONObject w : cwares) {
            List<JSONObject> vs = videosOf(w.getString("cwareID"));
            int sum = 0;
            for (JSONObject v : vs) {
                sum += progress(user, v);
            }
            JSONObject o = cwareJson(w, vs.size(), vs.isEmpty() ? 0 : sum / vs.size());
            list.add(o);
            for (JSONObject t : store.rows("next_begin_times", t -> user.equals(t.getString("userId"))
                    && w.getString("cwareID").equals(t.getString("cwareId")))) {
                if (latest == null || t.getString("updateTime").compareTo(latest.getString("updateTime")) > 0) {
                    latest = t;
                }
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("courseName", c.getString("name"));
        out.put("courseType", c.getIntValue("type"));
        out.put("classTeacherQRUrl", c.getString("classTeacherQRUrl"));
        JSONObject cont = null;
        if (latest != null) {
            for (Object o : list) {
                JSONObject w = (JSONObject) o;
                if (w.getString("cwareID").equals(latest.getString("cwareId"))) {
                    cont = new JSONObject(true);
                    cont.putAll(w);
                    cont.put("videoID", latest.getIntValue("videoId"));
                }
            }
        }
        out.put("continueVideo", cont);
        out.put("cwareList", list);
        return out;
    }

    private static JSONObject cwareJson(JSONObject w, int videoNum, int progress) {
        JSONObject o = new JSONObject(true);
        o.put("cwareID", w.getIntValue("cwareID"));
        o.put("name", w.getString("name"));
        o.put("type", w.getIntValue("type"));
        o.put("imgUrl", w.getString("imgUrl"));
        o.put("squareImgUrl", w.getString("squareImgUrl"));
        o.put("videoNum", videoNum);
        o.put("progress", progress);
        return o;
    }

    /** Percent of a lesson watched: the study records' watched spans, or the stored next-begin time. */
    private int progress(String user, JSONObject v) {
        int len = Math.max(1, v.getIntValue("videoLen"));
        double seen = 0;
        for (JSONObject rec : store.rows("study_records", s -> user.equals(s.getString("userID"))
                && v.getString("videoID").equals(s.getString("videoID")))) {
            JSONArray tb = rec.getJSONArray("timebase");
            if (tb != null) {
                for (Object o : tb) {
                    JSONObject t = (JSONObject) o;
                    seen += Math.max(0, t.getDoubleValue("p2") - t.getDoubleValue("p1"));
                }
            }
        }
        for (JSONObject t : store.rows("next_begin_times", t -> user.equals(t.getString("userId"))
                && v.getString("videoID").equals(t.getString("videoId")))) {
            seen = Math.max(seen, t.getIntValue("nextBeginTime"));
        }
        return (int) Math.min(100, Math.round(seen * 100 / len));
    }

    /** Chapters with lessons of one courseware; kind 1 video, 2 live, 0 whatever the courseware is. */
    private Object chapters(BackendServer.Request r, int kind) throws BackendServer.ApiError {
        String user = r.get("userID");
        JSONObject w = cware(r.require("cwareID"));
        if (kind != 0 && w.getIntValue("type") != kind) {
            throw new BackendServer.ApiError(0, kind == 2 ? "该课件不是直播课件" : "该课件不是录播课件");
        }
        JSONObject c = course(w.getString("courseID"));
        boolean open = !Store.empty(user) && !"0".equals(user) && canStudy(user, c);
        List<JSONObject> chapters = store.rows("chapters", ch -> w.getString("cwareID").equals(ch.getString("cwareID")));
        chapters.sort(Comparator.comparingInt(ch -> ch.getIntValue("sort")));
        JSONArray out = new JSONArray();
        for (JSONObject ch : chapters) {
            JSONObject o = new JSONObject(true);
            o.put("chapterID", ch.getIntValue("chapterID"));
            o.put("chapterName", ch.getString("chapterName"));
            o.put("chapterUid", w.getString("cwareID") + "_" + ch.getString("chapterID"));
            o.put("id", ch.getIntValue("chapterID"));
            o.put("cwareId", w.getString("cwareID"));
            JSONArray videos = new JSONArray();
            for (JSONObject v : videosOf(w.getString("cwareID"))) {
                if (v.getString("chapterID").equals(ch.getString("chapterID"))) {
                    videos.add(videoJson(user, v, ch, open || "1".equals(v.getString("isFree"))));
                }
            }
            o.put("videoList", videos);
            out.add(o);
        }
        return out;
    }

    private JSONObject videoJson(String user, JSONObject v, JSONObject ch, boolean playable) {
        JSONObject o = new JSONObject(true);
        String id = v.getString("videoID");
        o.put("videoID", v.getIntValue("videoID"));
        o.put("videoName", v.getString("videoName"));
        o.put("videoLen", v.getIntValue("videoLen"));
        o.put("videoUrl", playable ? MEDIA + "video_" + id + ".wav" : "");
        o.put("videoHDUrl", playable ? DownloadArea.MEDIA + "video_" + id + "_hd.wav" : "");
        o.put("audioUrl", playable ? MEDIA + "audio_" + id + ".wav" : "");
        int progress = Store.empty(user) ? 0 : progress(user, v);
        o.put("progress", progress);
        o.put("completionDegree", progress);
        o.put("cwareId", v.getString("cwareID"));
        o.put("chapterName", ch.getString("chapterName"));
        o.put("isFree", v.getString("isFree"));
        o.put("videoUid", v.getString("cwareID") + "_" + id);
        o.put("status", playable ? 1 : 0);
        if (v.get("roomID") != null) {
            o.put("roomID", v.getString("roomID"));
            o.put("liveTime", liveDate(v) + " " + liveTime(v));
            o.put("liveStatus", liveStatus(v));
            o.put("liveTaskId", "live_" + id);
        }
        return o;
    }

    // ------------------------------------------------------------------ live

    static String liveDate(JSONObject v) {
        if (v.getString("liveDate") != null) {
            return v.getString("liveDate");
        }
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, v.getIntValue("dayOffset"));
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /** "HH:mm-HH:mm"; a lesson marked liveNow is on for two hours from the current hour (from 22:00 in the day's last hours). */
    static String liveTime(JSONObject v) {
        if (!v.getBooleanValue("liveNow")) {
            return v.getString("liveTime");
        }
        int hour = Math.min(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), 22);
        return String.format("%02d:00-%02d:00", hour, hour + 2);
    }

    /** 1 not started, 2 live now, 3 replay being made (first hour after the end), 4 replay. */
    static int liveStatus(JSONObject v) {
        String day = liveDate(v);
        String[] span = liveTime(v).split("-");
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long start = f.parse(day + " " + span[0].trim()).getTime();
            long end = f.parse(day + " " + span[1].trim()).getTime();
            long now = System.currentTimeMillis();
            return now < start ? 1 : now < end ? 2 : now < end + 3600_000L ? 3 : 4;
        } catch (ParseException | ArrayIndexOutOfBoundsException e) {
            return 1;
        }
    }

    private Object liveDay(BackendServer.Request r) throws BackendServer.ApiError {
        String user = Store.user(r);
        String month = r.get("yearMonth");
        Map<String, JSONArray> days = new java.util.TreeMap<>();
        boolean anyLive = false;
        for (JSONObject uc : store.rows("user_courses", c -> user.equals(c.getString("userID")) && !c.getBooleanValue("quit"))) {
            for (JSONObject w : store.rows("cwares", w -> uc.getString("courseID").equals(w.getString("courseID")) && w.getIntValue("type") == 2)) {
                anyLive = true;
                for (JSONObject v : videosOf(w.getString("cwareID"))) {
                    String day = liveDate(v);
                    if (!Store.empty(month) && !day.startsWith(month)) {
                        continue;
                    }
                    JSONObject o = new JSONObject(true);
                    o.put("cwareID", v.getIntValue("cwareID"));
                    o.put("videoID", v.getIntValue("videoID"));
                    o.put("videoName", v.getString("videoName"));
                    o.put("roomID", v.getString("roomID"));
                    o.put("liveTime", liveTime(v));
                    o.put("liveStatus", liveStatus(v));
                    days.computeIfAbsent(day, k -> new JSONArray()).add(o);
                }
            }
        }
        if (!anyLive) {
            // the user has no live course: the app hides the calendar
            throw new BackendServer.ApiError(50015, "暂无直播课程");
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONArray> e : days.entrySet()) {
            e.getValue().sort(Comparator.comparing(o -> ((JSONObject) o).getString("liveTime")));
            JSONObject d = new JSONObject(true);
            d.put("day", e.getKey());
            d.put("liveList", e.getValue());
            out.add(d);
        }
        return out;
    }

    private Object roomToken(BackendServer.Request r) throws BackendServer.ApiError {
        String roomID = r.require("roomID");
        String user = Store.user(r);
        JSONObject v = store.find("videos", "roomID", roomID);
        String img;
        if (v != null) {
            JSONObject w = cware(v.getString("cwareID"));
            if (!canStudy(user, course(w.getString("courseID")))) {
                throw new BackendServer.ApiError(0, "您还没有购买该课程");
            }
            if (liveStatus(v) == 1) {
                throw new BackendServer.ApiError(0, "直播尚未开始");
            }
            if (liveStatus(v) == 3) {
                throw new BackendServer.ApiError(0, "回放生成中，请稍后再来");
            }
            img = w.getString("imgUrl");
        } else {
            // free live events of the home tab (table live_events) are open to every signed-in user
            JSONObject free = store.find("live_events", "roomId", roomID);
            if (free == null) {
                throw new BackendServer.ApiError(0, "直播间不存在");
            }
            img = free.getString("teacherPicPath");
        }
        JSONObject out = new JSONObject(true);
        out.put("token", LiveSdkArea.roomToken(roomID, user, r.get("cwareID")));
        out.put("cwareImg", img);
        return out;
    }

    // ------------------------------------------------------------------ play url, positions, records

    private Object playUrl(BackendServer.Request r) {
        JSONObject out = new JSONObject(true);
        String user = r.get("userID");
        JSONObject v = store.find("videos", "videoID", r.get("videoID"));
        JSONObject w = v == null ? null : store.find("cwares", "cwareID", v.getString("cwareID"));
        if (w == null || !w.getString("cwareID").equals(r.get("cwareID"))) {
            out.put("code", "0");
            out.put("msg", "视频不存在");
        } else if (!"1".equals(v.getString("isFree")) && (Store.empty(user) || "0".equals(user)
                || !canStudy(user, store.find("courses", "courseID", w.getString("courseID"))))) {
            out.put("code", "0");
            out.put("msg", Store.empty(user) || "0".equals(user) ? "请先登录" : "购买课程后即可观看");
        } else {
            boolean audio = "flash_y".equals(r.get("effectType"));
            out.put("code", "1");
            out.put("msg", "success");
            out.put("url", MEDIA + (audio ? "audio_" : "video_") + v.getString("videoID") + ".wav");
            out.put("spareDomain", "http://api.learnhub.example");
        }
        return new BackendServer.Raw("application/json;charset=utf-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private Object nextBeginTimes(BackendServer.Request r) throws BackendServer.ApiError {
        String user = Store.user(r);
        String cwareID = r.require("cwareID");
        JSONArray out = new JSONArray();
        for (JSONObject t : store.rows("next_begin_times", t -> user.equals(t.getString("userId")) && cwareID.equals(t.getString("cwareId")))) {
            JSONObject o = new JSONObject(true);
            o.put("userId", t.getString("userId"));
            o.put("cwareId", t.getString("cwareId"));
            o.put("videoId", t.getIntValue("videoId"));
            o.put("nextBeginTime", t.getIntValue("nextBeginTime"));
            o.put("updateTime", t.getString("updateTime"));
            o.put("isUpload", 1);
            out.add(o);
        }
        return out;
    }

    private Object saveNextBeginTime(BackendServer.Request r) throws BackendServer.ApiError {
        JSONObject history = parseJson(r.require("history"));
        JSONArray list = history.getJSONArray("history");
        if (list == null) {
            throw new BackendServer.ApiError(0, "history 格式不正确");
        }
        int saved = 0;
        for (Object o : list) {
            JSONObject h = (JSONObject) o;
            String user = Store.empty(h.getString("uid")) ? r.get("userID") : h.getString("uid");
            String cwareID = h.getString("cwareid");
            String videoID = h.getString("videoid");
            if (Store.empty(user) || Store.empty(cwareID) || Store.empty(videoID)) {
                continue;
            }
            String time = Store.empty(h.getString("updateTime")) ? Store.now() : h.getString("updateTime");
            int position;
            try {
                position = (int) Double.parseDouble(h.getString("nextBegineTime"));
            } catch (RuntimeException e) {
                continue;
            }
            JSONObject row = null;
            for (JSONObject t : store.rows("next_begin_times", t -> user.equals(t.getString("userId"))
                    && cwareID.equals(t.getString("cwareId")) && videoID.equals(t.getString("videoId")))) {
                row = t;
            }
            if (row == null) {
                row = new JSONObject(true);
                row.put("userId", user);
                row.put("cwareId", cwareID);
                row.put("videoId", Integer.parseInt(videoID));
                row.put("updateTime", "");
                store.insert("next_begin_times", row);
            }
            // the newer position wins
            if (time.compareTo(row.getString("updateTime")) >= 0) {
                row.put("nextBeginTime", position);
                row.put("updateTime", time);
                saved++;
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("saved", saved);
        return out;
    }

    private static JSONObject parseJson(String text) throws BackendServer.ApiError {
        try {
            Object o = JSON.parse(text);
            if (o instanceof String) {
                o = JSON.parse((String) o);
            }
            if (o instanceof JSONObject) {
                return (JSONObject) o;
            }
        } catch (RuntimeException e) {
            // fall through
        }
        throw new BackendServer.ApiError(0, "参数不是合法的JSON");
    }

    /** Stores the records of {"videoStr":[{videoID, cwareID, rangeStart, rangeEnd, timebase:[...]}]}; returns how many. */
    private int storeRecords(String user, String guid, Object studyVideoJson, BackendServer.Request r) throws BackendServer.ApiError {
        JSONObject json = studyVideoJson instanceof JSONObject ? (JSONObject) studyVideoJson : parseJson(String.valueOf(studyVideoJson));
        JSONArray list = json.getJSONArray("videoStr");
        if (list == null) {
            throw new BackendServer.ApiError(0, "studyVideoJson 缺少 videoStr");
        }
        if (!Store.empty(guid) && !store.rows("study_records", s -> guid.equals(s.getString("guid"))).isEmpty()) {
            return 0; // the same upload again
        }
        int n = 0;
        for (Object o : list) {
            JSONObject v = (JSONObject) o;
            JSONObject row = new JSONObject(true);
            row.put("userID", user);
            row.put("guid", guid);
            row.put("videoID", v.getString("videoID"));
            row.put("cwareID", v.getString("cwareID"));
            row.put("rangeStart", v.getString("rangeStart"));
            row.put("rangeEnd", v.getString("rangeEnd"));
            row.put("timebase", v.getJSONArray("timebase") == null ? new JSONArray() : v.getJSONArray("timebase"));
            row.put("zbType", r.get("zbType"));
            row.put("type", r.get("type"));
            row.put("online", r.get("online"));
            row.put("saveTime", Store.now());
            store.insert("study_records", row);
            n++;
        }
        return n;
    }

    private Object saveRecord(BackendServer.Request r) throws BackendServer.ApiError {
        String user = Store.empty(r.get("uid")) ? Store.user(r) : r.get("uid");
        JSONObject finalList = new JSONObject(true);
        try {
            int n = storeRecords(user, r.get("guid"), r.require("studyVideoJson"), r);
            finalList.put("code", 1);
            finalList.put("msg", "success");
            finalList.put("saved", n);
        } catch (BackendServer.ApiError e) {
            finalList.put("code", 0);
            finalList.put("msg", e.getMessage());
        }
        JSONObject out = new JSONObject(true);
        out.put("code", finalList.getIntValue("code"));
        out.put("msg", finalList.getString("msg"));
        out.put("finalList", finalList);
        return new BackendServer.Raw("application/json;charset=utf-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private Object saveRecords(BackendServer.Request r) throws BackendServer.ApiError {
        String user = Store.empty(r.get("uid")) ? Store.user(r) : r.get("uid");
        JSONArray list = parseJson(r.require("guidList")).getJSONArray("guidList");
        if (list == null) {
            throw new BackendServer.ApiError(0, "guidList 格式不正确");
        }
        int n = 0;
        for (Object o : list) {
            JSONObject g = (JSONObject) o;
            n += storeRecords(user, g.getString("guid"), g.get("studyVideoJson"), r);
        }
        JSONObject out = new JSONObject(true);
        out.put("saved", n);
        return out;
    }

    private Object replaySpeed(BackendServer.Request r) throws BackendServer.ApiError {
        String text = r.require("liveReplayInfoString");
        Object parsed;
        try {
            parsed = JSON.parse(text);
        } catch (RuntimeException e) {
            try {
                parsed = JSON.parse(URLDecoder.decode(text, "UTF-8"));
            } catch (Exception e2) {
                throw new BackendServer.ApiError(0, "liveReplayInfoString 格式不正确");
            }
        }
        JSONArray list = parsed instanceof JSONArray ? (JSONArray) parsed : new JSONArray();
        if (parsed instanceof JSONObject) {
            list.add(parsed);
        }
        int n = 0;
        for (Object o : list) {
            JSONObject info = o instanceof JSONObject ? (JSONObject) o : parseJson(String.valueOf(o));
            JSONObject row = new JSONObject(true);
            row.put("userID", r.get("userID"));
            row.put("info", info);
            row.put("saveTime", Store.now());
            store.insert("replay_speed_records", row);
            n++;
        }
        JSONObject out = new JSONObject(true);
        out.put("saved", n);
        return out;
    }

    // ------------------------------------------------------------------ handouts

    private Object stageHandouts(BackendServer.Request r) throws BackendServer.ApiError {
        String user = Store.user(r);
        String only = r.get("courseID");
        List<JSONObject> courses = new ArrayList<>();
        if (!Store.empty(only)) {
            JSONObject c = course(only);
            if (!canStudy(user, c)) {
                throw new BackendServer.ApiError(0, "您还没有购买该课程");
            }
            courses.add(c);
        } else {
            for (JSONObject uc : store.rows("user_courses", c -> user.equals(c.getString("userID")))) {
                JSONObject c = store.find("courses", "courseID", uc.getString("courseID"));
                if (c != null) {
                    courses.add(c);
                }
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject c : courses) {
            Map<String, JSONObject> stages = new LinkedHashMap<>();
            List<JSONObject> hs = store.rows("handouts", h -> c.getString("courseID").equals(h.getString("courseID")));
            hs.sort(Comparator.comparingInt(h -> h.getIntValue("stageID")));
            for (JSONObject h : hs) {
                JSONObject s = stages.computeIfAbsent(h.getString("stageID"), k -> {
                    JSONObject o = new JSONObject(true);
                    o.put("courseId", c.getString("courseID"));
                    o.put("stageId", h.getIntValue("stageID"));
                    o.put("stageName", h.getString("stageName"));
                    o.put("lectureNum", 0);
                    o.put("courseName", c.getString("name"));
                    return o;
                });
                s.put("lectureNum", s.getIntValue("lectureNum") + 1);
            }
            if (stages.isEmpty()) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("courseName", c.getString("name"));
            o.put("myLecture", new JSONArray(new ArrayList<Object>(stages.values())));
            out.add(o);
        }
        return out;
    }

    private Object chapterHandouts(BackendServer.Request r) throws BackendServer.ApiError {
        String user = Store.user(r);
        JSONObject c = course(r.require("courseID"));
        String stage = r.require("stageID");
        if (!canStudy(user, c)) {
            throw new BackendServer.ApiError(0, "您还没有购买该课程");
        }
        Map<String, JSONArray> chapters = new LinkedHashMap<>();
        for (JSONObject h : store.rows("handouts", h -> c.getString("courseID").equals(h.getString("courseID"))
                && stage.equals(h.getString("stageID")))) {
            JSONObject o = new JSONObject(true);
            o.put("libraryName", h.getString("libraryName"));
            o.put("libraryUrl", HANDOUT + h.getString("fileName"));
            o.put("librarySize", (long) pdf(h.getString("fileName")).length);
            o.put("addTime", h.getString("addTime"));
            chapters.computeIfAbsent(h.getString("chapterName"), k -> new JSONArray()).add(o);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONArray> e : chapters.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("chapterName", e.getKey());
            o.put("chapterHandOutList", e.getValue());
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ files

    /** A one-second mono 8 kHz WAV tone whose pitch comes from the name (the stand-in's lesson media). */
    static byte[] wav(String name) {
        int rate = 8000;
        int samples = rate;
        double freq = 300 + Math.abs(name.hashCode() % 500);
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) (128 + 40 * Math.sin(2 * Math.PI * freq * i / rate)));
        }
        return b.array();
    }

    /** A one-page PDF that shows the handout's file name. */
    static byte[] pdf(String name) {
        String text = name.replaceAll("[^A-Za-z0-9_.\\- ]", "_");
        String content = "BT /F1 18 Tf 72 720 Td (Handout: " + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format("%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
