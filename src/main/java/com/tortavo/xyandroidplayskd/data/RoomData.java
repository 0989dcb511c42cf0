/*
 * Turns a replay's message array into time-indexed RoomBean lists and answers playback-position
 * queries against them. setData parses every entry into roomBeanList, with each entry ending at
 * the next entry's ts, and splits copies into a media list and a question list. The media list
 * gets end times and has its video ids sent out through onMediaUrlRq, while the teach-up
 * broadcasts become the deduplicated videoBeanList. During playback runSeek picks the media
 * segment and question covering a time and hands them to the listener, using each bean's used flag
 * and lastPlayTime to avoid re-sending a segment on forward ticks. mediaUrlRs writes resolved urls
 * back into the media entries' data.
 */
package com.tortavo.xyandroidplayskd.data;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.data.bean.MediaBean;
import com.tortavo.xyandroidplayskd.data.bean.QuestionResult;
import com.tortavo.xyandroidplayskd.data.bean.RoomBean;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 直播回放里数据处理的类 耦合性较强，不要随意移植
 */
public class RoomData {

    /**
     * Kept only as a loaded marker: isLoaded tests it, and setData checks it to decide whether
     * parseVideoData runs first.
     */
    private JSONArray data;
    private List<RoomBean> roomBeanList;//解析出来的后台总数据
    private List<RoomBean> mediaBeanList;//从总数据中过滤出的媒体数据
    private List<RoomBean> questionBeanList;//从总数据里面过滤出来的问题列表
    private List<VideoBean> videoBeanList;//从总数据里面过滤出来的视频拼接的播放列表

    private OnRoomDataListener onRoomDataListener;
    /**
     * Time from the previous runSeek; player ticks at or before it are dropped, and a smaller time
     * resets it to 0.
     */
    private int lastPlayTime = 0;
    /**
     * Both runSeek overloads return without doing anything until this is set to true.
     */
    private boolean isEnable = false;

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setOnRoomDataListener(OnRoomDataListener onRoomDataListener) {
        this.onRoomDataListener = onRoomDataListener;
    }

    public boolean isLoaded() {
        return data != null;
    }

    /**
     * On the first call only parseData runs; on later calls parseVideoData runs first, and
     * parseData then rebuilds roomBeanList and videoBeanList from the same array.
     */
    public void setData(JSONArray jd) {
        if (data != null) {
            data = jd;
            parseVideoData(jd);
        } else {
            data = jd;
        }
        parseData(jd);

        KLog.d(" " + roomBeanList.size());
    }

    /**
     * Builds roomBeanList and videoBeanList without touching the media or question lists; any
     * exception while reading an entry stops parsing and is only printed.
     */
    private void parseVideoData(JSONArray jd) {
        if (jd == null) return;
        try {

            int ts = 0;
            int msgType = 0;
            JSONObject data = null;
            roomBeanList = new ArrayList<>();

            for (int i = 0; i < jd.size(); i++) {
                JSONObject jdo = jd.getJSONObject(i);
                ts = jdo.getInteger("ts");
                msgType = jdo.getInteger("msgtype");
                data = jdo.getJSONObject("data");
                // The last entry has no successor, so its end equals its own start.
                int nextTs = ts;
                // 结束时间取下一条数据的时间
                if (i + 1 < jd.size()) {
                    JSONObject jdo1 = jd.getJSONObject(i + 1);
                    nextTs = jdo1.getInteger("ts");
                }
                RoomBean roomBean = new RoomBean(ts, msgType, data);
                roomBean.setEndTs(nextTs);
                roomBeanList.add(roomBean);
            }
            formateVideoList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries need integer ts and msgtype fields; a missing one throws, the catch prints it, the
     * lists keep whatever was added so far, and the format steps are skipped.
     */
    private void parseData(JSONArray jd) {
        if (jd == null) return;
        try {

            int ts = 0;
            int msgType = 0;
            JSONObject data = null;
            // Declared outside the loop so that after it ends it holds the last entry's ts, which
            // formatMediaList uses as the end of the last media segment; e.g. entries at 0, 5000
            // and 9000 give 9000.
            int nextTs = 0;
            roomBeanList = new ArrayList<>();
            mediaBeanList = new ArrayList<>();
            questionBeanList = new ArrayList<RoomBean>();

            for (int i = 0; i < jd.size(); i++) {
                JSONObject jdo = jd.getJSONObject(i);
                ts = jdo.getInteger("ts");
                msgType = jdo.getInteger("msgtype");
                data = jdo.getJSONObject("data");
                nextTs = ts;
                // 结束时间取下一条数据的时间
                if (i + 1 < jd.size()) {
                    JSONObject jdo1 = jd.getJSONObject(i + 1);
                    nextTs = jdo1.getInteger("ts");
                }
                RoomBean roomBean = new RoomBean(ts, msgType, data);
                roomBean.setEndTs(nextTs);
                roomBeanList.add(roomBean);
                // The media and question lists hold the objects returned by copy(), not the
                // roomBeanList entries themselves.
                if (roomBean.isMediaOp()) {
                    // A media start op without a video id is skipped entirely; other media ops are
                    // kept even when they carry no id.
                    if (roomBean.isMediaStartOp()) {
                        if (StringUtils.isEmpty(roomBean.getVideoId())) {
                            //视频还没开始的不添加进去
                            continue;
                        }
                    }
                    mediaBeanList.add(roomBean.copy());
                } else if (roomBean.isQuestionOp()) {
                    questionBeanList.add(roomBean.copy());
                }
            }
            // Questions are paired before any lookup, media end times are set before urls are
            // requested, and mediaUrlRq needs the finished media list.
            formatQuestionBeanList();
            formatMediaList(nextTs);
            formateVideoList();
            mediaUrlRq();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 视频播放列表处理
     */
    private void formateVideoList() {
        // Rebuilt from roomBeanList on each call, so it must run after roomBeanList is filled.
        videoBeanList = new ArrayList<>();

        List<RoomBean> media = new ArrayList<>();
        for (int i = 0; i < roomBeanList.size(); i++) {
            RoomBean roomBean = roomBeanList.get(i);
            if (roomBean.isTeachUpMediaBC()) {
                media.add(roomBean);
            }
        }

        RoomBean cur = null;
        // Walks the broadcasts in order; when a segment's cdn durations run past the next
        // segment's start, the overlap is cut from that segment's last cdn entry. Example:
        // segments at 10000 and 40000, first cdn durations 20 and 15 seconds, total 35000 ms, gap
        // 30000, overlap 5000, so the last entry becomes (15000 - 5000) / 1000 = 10. If the
        // overlap exceeds that last entry it becomes 0 and earlier entries stay unchanged.
        for (RoomBean roomBean : media) {
            if (cur != null) {
                // 上一段还没播完就开始下一段时，把重叠的时长从上一段最后一个cdn里扣掉
                long gap = roomBean.getTs() - cur.getTs();
                long ctd = getMediaDuration(cur);
                if (gap < ctd) {
                    long temp = ctd - gap;
                    JSONArray arr = cur.getData().getJSONArray("cdn");
                    if (arr != null && arr.size() > 0) {
                        JSONObject jo1 = arr.getJSONObject(arr.size() - 1);
                        long dt = jo1.getInteger("duration") * 1000;
                        if (dt < temp) {
                            // This writes into the bean's data JSON, so later getMediaDuration
                            // calls on the same bean see the trimmed value.
                            jo1.put("duration", 0);
                        } else {
                            jo1.put("duration", (dt - temp) / 1000);
                        }
                    }
                }
            }

            cur = roomBean;
        }
        for (RoomBean roomBean : media) {
            // A segment whose cdn durations sum to zero, or that has no cdn array, adds nothing to
            // the playlist.
            if (getMediaDuration(roomBean) == 0) continue;
            List<VideoBean> tvideoBeans = roomBean.getVideoBeans();
            if (tvideoBeans == null) continue;
            for (VideoBean videoBean : tvideoBeans) {
                // Urls already in the playlist are skipped, so the first segment listing a url
                // owns it; beans with a null url are never treated as duplicates.
                if (isExitVideoBean(videoBean.getUrl())) continue;
                videoBeanList.add(videoBean);
            }
        }

        KLog.d("" + videoBeanList.size());
    }

    /**
     * 获取数据自带的媒体url总时间
     */
    private long getMediaDuration(RoomBean rb) {
        // cdn durations are whole seconds; the sum is scaled to milliseconds, e.g. 20 and 15 give
        // 35000. Returns 0 when data or cdn is absent.
        if (rb.getData() != null) {
            JSONArray arr = rb.getData().getJSONArray("cdn");
            if (arr != null) {
                int td = 0;
                for (int j = 0; j < arr.size(); j++) {
                    td += arr.getJSONObject(j).getInteger("duration");
                }
                return td * 1000;
            }
        }
        return 0;
    }

    /**
     * Linear scan over videoBeanList comparing urls with equals.
     */
    private boolean isExitVideoBean(String url) {
        if (url == null) return false;
        for (VideoBean vb : videoBeanList) {
            if (url.equals(vb.getUrl())) return true;
        }
        return false;
    }


    /**
     * 获取过滤后的所有bean
     */
    public List<RoomBean> getRoomBeanList() {
        return roomBeanList;
    }

    public List<VideoBean> getVideoBeanList() {
        return videoBeanList;
    }

    /**
     * 获取自己的播放的时间是否是向前 调用方会有来回跳的情况 这里特殊处理一下
     *
     * @param isMyPlay 是否是系统播放器时间回调
     */
    public void runSeek(int time, boolean isMyPlay) {
        // Player ticks are only processed when they move forward past lastPlayTime; any other call
        // is treated as a jump and clears the used flags so the segment and question at the new
        // position are delivered again.
        if (!isEnable) return;
        if (isMyPlay) {//当播放时
            if (time <= lastPlayTime) {
                return;
            }
        } else {
            //非播放回调时重置媒体和问题的使用状态
            reSetMediaListStatus();
            reSetQuestionListStatus();

        }
        runSeek(time);
    }


    /**
     * 获取当前播放时间段里的播放列表，只返回第一段视频和第一道题目
     *
     * @param time 当前播放时间
     */
    public void runSeek(int time) {
        // Needs setData to have built mediaBeanList and questionBeanList.
        if (!isEnable) return;
        //回退到之前
        if (time < lastPlayTime) {
            //回退到之前,重置lastTime,所以之前的数据都会加载出来
            lastPlayTime = 0;
        }
        MediaBean lastPlayMeida = getLastPlayMedia(lastPlayTime, time);
        // A segment is sent once until its used flag is cleared, but a null result is sent on
        // every call. Example: ticks at 1000 and 2000 inside one segment deliver it at 1000 only,
        // because the second lookup reports it as already used.
        if (onRoomDataListener != null && (lastPlayMeida == null || !lastPlayMeida.isUsed())) {
            onRoomDataListener.onMediaSeekResult(lastPlayMeida);
        }
        // Unlike media, the question is sent on every call, whether it is null or already used.
        RoomBean quiz = getLastQuestion(time);
        if (onRoomDataListener != null) {
            onRoomDataListener.onQuestionSeekRequestion(quiz);
        }
        lastPlayTime = time;
    }

    /**
     * 获取对应时间期间所有的数据列表
     */
    public List<RoomBean> getRoomBeanListByRange(int startTime, int endTime) {

        List<RoomBean> beans = new ArrayList<>();
        for (int i = 0; i < roomBeanList.size(); i++) {
            RoomBean roomBean = roomBeanList.get(i);
            if (roomBean.isTimeIn(startTime, endTime)) {
                //获取时间差，
                roomBean.setDelayTime((int) (endTime - roomBean.getTs()));
                beans.add(roomBean);
            }
        }
        return beans;
    }

    /**
     * 设置每个media的结束时间
     */
    public void formatMediaList(int totalTime) {

        if (mediaBeanList != null) {
            for (int i = 0; i < mediaBeanList.size(); i++) {

                RoomBean roomBean = mediaBeanList.get(i);
                if (i + 1 < mediaBeanList.size()) {
                    roomBean.setEndTs((int) mediaBeanList.get(i + 1).getTs());
                } else {
                    roomBean.setEndTs(totalTime);
                }
            }
        }

    }

    /**
     * 处理问题数据，并绑定到一起
     */
    public void formatQuestionBeanList() {
        // Request ops are dropped from the result; each notify op is linked to the most recent
        // request before it and gets a QuestionResult from that request's result list. A notify
        // with no earlier request gets a null link and an empty result list.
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
     * 重新播放是要单独对对应的媒体数据已经完结的状态进行重置，
     */
    private void reSetMediaListStatus() {
        for (RoomBean bean : mediaBeanList) {
            bean.setUsed(false);
        }
    }

    /**
     * 重新播放时候的问题重置
     */
    private void reSetQuestionListStatus() {
        for (RoomBean bean : questionBeanList) {
            bean.setUsed(false);
        }
    }

    /**
     * 获取时间点的媒体数据
     */
    public MediaBean getLastPlayMedia(int start, int time) {

        for (int i = mediaBeanList.size() - 1; i >= 0; i--) {
            RoomBean roomBean = mediaBeanList.get(i);
            if (roomBean.isTimeIn(time)) {
                int ts = (int) roomBean.getTs();
                int duration = time - ts + roomBean.getPlayTs();
                MediaBean mediaBean = new MediaBean(ts, roomBean.getMegType(), roomBean.getName(), duration, roomBean.getType(), roomBean.getUrl(), roomBean.getVideoId());
                mediaBean.setTotalTs(roomBean.getTotalTs());
                mediaBean.setUsed(roomBean.isUsed());
                //返回数据的同时标示已经使用
                roomBean.setUsed(true);
                return mediaBean;
            }
        }
        return null;


    }

    /**
     * 获取时间点的问题数据
     */
    public RoomBean getLastQuestion(int time) {
        // Returns the latest question whose ts is at or before time, with no end check, so a
        // question stays current until a later one starts; the returned object is the list entry
        // itself.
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
     * 赋值总时间给最后一个视频
     */
    public void setTotalTime(int time) {
        // Does nothing when no media has been parsed.
        if (mediaBeanList != null && mediaBeanList.size() > 0) {
            mediaBeanList.get(mediaBeanList.size() - 1).setEndTs(time);
        }
    }


    /**
     * 按videoId去重后请求真实的媒体url
     */
    public void mediaUrlRq() {

        // Map keys act as a set of distinct ids, so each id is requested once even if many
        // segments share it; request order follows HashMap iteration, not list order.
        Map<String, String> tMap = new HashMap<>();
        for (RoomBean bean : mediaBeanList) {
            String vid = bean.getVideoId();
            if (vid == null) continue;
            if (tMap.containsKey(vid)) {
                continue;
            }
            tMap.put(vid, vid);
        }
        Set<String> vids = tMap.keySet();
        for (String id : vids) {
            // Empty ids are skipped here, while null ids were skipped above.
            if (onRoomDataListener != null && !StringUtils.isEmpty(id)) {
                onRoomDataListener.onMediaUrlRq(id);
            }
        }
    }



    /**
     * 将解码后的真实url写回所有相同url的媒体数据
     */
    public void mediaUrlRs(String videoId, String url) {
        // Finds the url stored on the first segment with videoId, then stores the decoded url on
        // every segment sharing that old url, including segments with other ids. No match, or a
        // decode failure, changes nothing.
        try {
            url = URLDecoder.decode(url, "UTF-8");
            String mUrl = null;
            for (RoomBean bean : mediaBeanList) {
                String vid = bean.getVideoId();
                if (videoId != null && videoId.equals(vid)) {
                    mUrl = bean.getUrl();
                    break;
                }
            }
            if (mUrl == null) return;
            for (RoomBean bean : mediaBeanList) {
                if (mUrl.equals(bean.getUrl())) {
                    bean.getData().put("url", url);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请自行指定接口的具体UI回调代码
     */
    public interface OnRoomDataListener {
        void onMediaSeekResult(MediaBean mediaBean);

        void onQuestionSeekRequestion(RoomBean questionBean);

        void onRunSeekResult(List<RoomBean> beans, boolean isMyPlay);

        void onMediaUrlRq(String videoId);
    }


}
