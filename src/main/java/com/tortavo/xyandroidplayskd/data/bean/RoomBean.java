/*
 * Wraps one timestamped classroom message for playback: an integer type code (megType), its
 * fastjson payload, and timing fields filled in later by setters. Payload readers return "", 0 or
 * MEDIA_TYPE_NONE rather than throwing when the payload or the key is absent. The is... predicates
 * classify a message only by comparing megType with fixed codes. getDuration and getVideoBeans
 * both read the "cdn" array and scale each duration by 1000, so their totals agree. isTimeIn only
 * gives meaningful answers after setEndTs has been called, since endTs starts at 0.
 */
package com.tortavo.xyandroidplayskd.data.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.constant.Constant;

import java.util.ArrayList;
import java.util.List;

public class RoomBean {
    /**
     * Start time given to the constructor; it is the lower bound in both isTimeIn checks and
     * becomes each VideoBean's begin time.
     */
    private long ts;
    /**
     * End of the active window; it stays 0 until setEndTs, so isTimeIn returns false for any
     * non-negative query before then.
     */
    private int endTs;
    private int examTs;
    private int megType;
    private int beginExamTs;
    private int endExamTs;
    /**
     * Extra delay set by callers; nothing in this class reads it except the getter.
     */
    private int delayTime = 0;

    private JSONObject data;
    /**
     * Another RoomBean linked by callers; copy() does not carry it over.
     */
    private RoomBean exObj;
    //在一堂课只能使用一次的信息标记______一般是问题类型
    private boolean isUsed = false;
    private QuestionResult questionResult;

    public int getExamTs() {
        return examTs;
    }

    public void setExamTs(int examTs) {
        this.examTs = examTs;
    }
    public int getBeginExamTs() {
        return beginExamTs;
    }

    public void setBeginExamTs(int beginExamTs) {
        this.beginExamTs = beginExamTs;
    }
    public int getEndExamTs() {
        return endExamTs;
    }

    public void setEndExamTs(int endExamTs) {
        this.endExamTs = endExamTs;
    }
    public JSONObject getData(){
        return data;
    }
    public boolean isAudioType() {
        return getMediaType() == Constant.MEDIA_TYPE_AUDIO;
    }

    public boolean isBigVideoType() {
        int mediaType = getMediaType();
        return mediaType == Constant.MEDIA_TYPE_BIGCAMERA || mediaType == Constant.MEDIA_TYPE_SHAREDESK;
    }

    public boolean isNormalVideoType() {
        int mediaType = getMediaType();
        return mediaType == Constant.MEDIA_TYPE_VIDEO || mediaType == Constant.MEDIA_TYPE_NONE;
    }

    public void setQuestionResult(QuestionResult result) {
        this.questionResult = result;
    }

    public QuestionResult getQuestionResult() {
        return this.questionResult;
    }

    public void setExObj(RoomBean ex) {
        this.exObj = ex;
    }

    public RoomBean getExObj() {
        return this.exObj;
    }

    public RoomBean(long ts, int megType, JSONObject data) {
        this.ts = ts;
        this.megType = megType;
        this.data = data;
    }

    public String getUserName() {
        if (data == null || data.containsKey("username") == false) {
            return "";
        }

        return data.getString("username");
    }

    /**
     * 是否包含key
     *
     * @param key
     * @return
     */
    public boolean checkData(String key) {
        return data != null && data.containsKey(key);
    }

    /**
     * 返回时长
     *
     * @return
     */
    public int getDuration() {
        // checkData is false when the payload is null or lacks "cdn", which gives a duration of 0.
        boolean flag = checkData("cdn");
        if (!flag) {
            return 0;
        }

        int allDura = 0;
        JSONArray cdn = data.getJSONArray("cdn");
        for (int i = 0; i < cdn.size(); i++) {
            allDura += cdn.getJSONObject(i).getInteger("duration");
        }

        // Entries of 30 and 45 sum to 75 and are returned as 75000, the same scale getVideoBeans
        // applies to each stream.
        allDura *= 1000;

        return allDura;
    }

    /**
     * 获取videobean
     *
     * @return
     */
    public List<VideoBean> getVideoBeans() {
        boolean flag = checkData("cdn");
        if (!flag) {
            // Null here, not an empty list, signals that the payload has no "cdn" key.
            return null;
        }

        List<VideoBean> dataList = new ArrayList<>();
        JSONArray cdn = data.getJSONArray("cdn");

        // A missing width or height key reads as 0, so it reaches the 640x480 fallback.
        int width = data.getIntValue("width");
        int height = data.getIntValue("height");

        // A 0 or missing value falls back to the 640x480 default size.
        if (width == 0) {
            width = 640;
        }
        if (height == 0) {
            height = 480;
        }

        // checkData only proves that the key exists, so a null value still has to be caught here.
        if (cdn == null) {
            return null;
        }
        // Read once outside the loop, so every stream in the list gets the same media type, width
        // and height.
        int mediaType = getMediaType();

        for (int i = 0; i < cdn.size(); i++) {
            JSONObject obj = cdn.getJSONObject(i);

            VideoBean temBean = new VideoBean();
            temBean.setId(obj.getString("stream"));
            temBean.setDuration(obj.getInteger("duration") * 1000);
            // Each raw cdn_url is passed through ToolUtils.getToM3u8Url before it is stored.
            String url = ToolUtils.getToM3u8Url(obj.getString("cdn_url"));
            temBean.setUrl(url);
            temBean.setType(obj.getString("type"));
            temBean.setName(obj.getString("stream"));
            // The long ts is narrowed to int for VideoBean.
            temBean.setBeginTs((int) this.ts);
            temBean.setMediaType(mediaType);
            temBean.setWidth(width);
            temBean.setHeight(height);

            dataList.add(temBean);
        }

        return dataList;
    }
    /**
     * 是否是老师上媒bc
     *
     * @return
     */
    public boolean isTeachUpMediaBC() {
        return 52 == megType;
    }

    /**
     * 是否是老师下媒bc
     *
     * @return
     */
    public boolean isTeachDownMediaBC() {
        return 53 == megType;
    }

    public String getVideoId() {
        return getStringVal("videoid");
    }

    /**
     * 获取url
     *
     * @return
     */
    public String getUrl() {
        return getStringVal("url");
    }

    /**
     * 获取类型
     */
    public String getType() {
        return getStringVal("type");
    }


    public int getTotalTs() {
        return getIntVal("totalTs");
    }

    public int getPlayTs() {
        return getIntVal("playTs");
    }

    /**
     * 获取名字
     *
     * @return
     */
    public String getName() {
        return getStringVal("name");
    }

    /**
     * An absent payload and an absent key both give "", so callers such as getUrl and getName
     * never receive null for a missing key.
     */
    public String getStringVal(String key) {
        if (data == null) {
            return "";
        }

        if (data.containsKey(key)) {
            return data.getString(key);
        }
        return "";
    }

    public int getIntVal(String key) {
        if (data == null) {
            return 0;
        }

        if (data.containsKey(key)) {
            return data.getInteger(key);
        }
        return 0;

    }

    /**
     * Returns a boxed Long, with 0L for a missing payload or key; getQuestionId unboxes it.
     */
    public Long getLongVal(String key) {
        if (data == null) {
            return 0L;
        }

        if (data.containsKey(key)) {
            return data.getLongValue(key);
        }
        return 0L;

    }

    /**
     * A null payload and a missing key both fall back to MEDIA_TYPE_NONE, which isNormalVideoType
     * counts as normal video.
     */
    public int getMediaType() {
        if (data == null) {
            return Constant.MEDIA_TYPE_NONE;
        }

        if (data.containsKey("mediaType")) {
            return data.getInteger("mediaType");
        }
        return Constant.MEDIA_TYPE_NONE;
    }

    public boolean isTimeIn(int tempTs, int preTs) {
        // True when the window from ts to endTs overlaps the span from preTs to tempTs. With ts
        // 1000 and endTs 5000, tempTs 2000 and preTs 1500 give true. tempTs 900 gives false
        // because the message had not yet started.
        if (ts <= tempTs && endTs > preTs) {
            return true;
        }
        return false;
    }

    public boolean isTimeIn(int tempTs) {
        // Single-point form with an inclusive start and an exclusive end: with ts 1000 and endTs
        // 5000, 1000 is inside and 5000 is not.
        return ts <= tempTs && endTs > tempTs;
    }

    /**
     * 设置延迟时间
     *
     * @param time
     */
    public void setDelayTime(int time) {
        this.delayTime = time;
    }

    /**
     * 获取延迟时间
     *
     * @return
     */
    public int getDelayTime() {
        return delayTime;
    }


    public long getTs() {
        return ts;
    }

    public void setEndTs(int endTs) {
        this.endTs = endTs;
    }

    public int getEndTs() {
        return this.endTs;
    }

    /**
     * 判断是不是媒体操作
     *
     * @return
     */
    public boolean isMediaOp() {
        // Covers codes 62 to 64, while isMediaStartOp matches only 62.
        return this.megType == 62
                || this.megType == 63
                || this.megType == 64;
    }

    public boolean isMediaStartOp() {
        return this.megType == 62;
    }
    /*=============================QUESTION=======================================*/
    /**
     * 是否是答题的操作
     *
     * @return
     */
    public boolean isQuestionOp() {
        // Covers four codes; 87 has no predicate of its own here, so it is recognised only through
        // this check.
        return megType == 85
                || megType == 87
                || megType == 84
                || megType == 88;
    }

    /**
     * 是否是题目
     *
     * @return
     */
    public boolean isQuestionNotify() {
        return this.megType == 85;
    }

    public boolean isQuestionRQOp() {
        return this.megType == 84;
    }

    public boolean isQuestionStop(){
        return this.megType == 88;
    }

    /*=============================EXAM=======================================*/
    public boolean isStartExam() {
        return megType == 303;
    }

    public boolean isStopExam() {
        return megType == 305;
    }

    public boolean isStartExplain() {
        return megType == 307;
    }

    public boolean isExamType(){
        // A message with code 303, 305, 307 or 309 counts as an exam message.
        return isStartExam()||isStopExam()||isStartExplain()||isStopExplain();
    }

    public boolean isStopExplain() {
        return megType == 309;
    }

    public int getMegType() {
        return megType;
    }

    public RoomBean copy() {
        // The copy shares the same data object and keeps only ts and megType. endTs, the exam
        // times, the delay, exObj, the used flag and questionResult start from their defaults.
        RoomBean bean = new RoomBean(ts, megType, data);
        return bean;
    }

    public void setUsed(boolean used) {
        this.isUsed = used;
    }

    public boolean isUsed() {
        return this.isUsed;
    }

    public int getItemNum() {
        return getIntVal("itemNum");
    }

    public int getMsgType() {
        return getIntVal("msgType");
    }

    public int getMultiple() {
        return getIntVal("multiple");
    }

    public long getQuestionId() {
        return getLongVal("questionId");
    }

    public int getShowUserNum() {
        return getIntVal("showUserNum");
    }

    public int getStatus() {
        return getIntVal("status");
    }

    /**
     * 拿到答案
     *
     * @return
     */
    public List<Integer> getResultList() {
        List<Integer> result = new ArrayList<>();
        // An absent payload gives an empty list, but a payload without "resultList" gives null, so
        // callers must handle both.
        if (data == null) {
            return result;
        }

        JSONArray array = data.getJSONArray("resultList");
        if (array == null) {
            return null;
        }

        for (int i = 0; i < array.size(); i++) {
            result.add(array.getInteger(i));
        }
        return result;
    }

    public String getExamUrl(){
        String url = getStringVal("paperH5Url");
        // The suffix is always appended, so a missing "paperH5Url" yields just "_playback".
        url += "_playback";
        return url;
    }

}
