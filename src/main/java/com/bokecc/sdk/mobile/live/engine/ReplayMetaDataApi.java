/*
 * Downloads a replay's metadata in two stages over one shared OkHttp client. acquireReplayMetaRule
 * first reads a rule document of per-type file URLs into dataRule. Each acquire method then
 * fetches one list, parses it, sorts it by time where needed and swaps it into a volatile field
 * that the getters return. Every list request ends in finish with its event type, and
 * onMetaLoadSuccess fires at most once, after all seven META_TYPES are recorded. cancelRequest
 * cancels in-flight calls and silences later results.
 */
package com.bokecc.sdk.mobile.live.engine;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.network.replay.model.MetaDataRule;
import com.bokecc.sdk.mobile.live.network.replay.model.RuleAddress;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPracticeMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticQAMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 回放分层数据：先按规则地址拉取分层规则（各类数据文件的地址），再拉取第一层的
 * 翻页、动画、广播、聊天、问答、随堂测数据，翻页数据到达后再拉取画笔数据。
 * 数据文件内容为 JSON 数组，或 {"datas":[...]}。
 */
public class ReplayMetaDataApi {

    private static final String TAG = "ReplayMetaDataApi";

    /**
     * 第一层数据全部结束（成功或失败）后回调 onMetaLoadSuccess
     */
    public interface RequestCallBack {
        /**
         * Called from finish for every outcome, success or failure, with the DataEngine.EventType
         * value passed there, before the completion check.
         */
        void onResult(int type, boolean isSuccess);

        void onMetaLoadSuccess();
    }

    /**
     * Shared by all instances: connecting gives up after 10 seconds and a read after 30, and such
     * failures arrive in onFailure as NETWORK_ERROR.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * The completion set includes the draw type. The rule type is not in it, so a rule failure
     * alone never completes loading.
     */
    private static final int[] META_TYPES = {
            DataEngine.EventType.DO_META_DATA_BROADCAST,
            DataEngine.EventType.DO_META_DATA_CHAT,
            DataEngine.EventType.DO_META_DATA_QA,
            DataEngine.EventType.DO_META_DATA_PRACTICE,
            DataEngine.EventType.DO_META_DATE_PAGE,
            DataEngine.EventType.DO_META_DATE_ANIMATION,
            DataEngine.EventType.FETCH_META_DATE_DRAW};

    private final ReplayLoginInfo loginInfo;
    private final Context context;
    private final RuleAddress ruleAddress;
    /**
     * May be null; finish still tracks completion then but reports nothing.
     */
    private RequestCallBack requestCallBack;
    /**
     * Set only by a successful rule fetch. Until then every list request sees a null URL and
     * succeeds with an empty list.
     */
    private MetaDataRule dataRule;

    /**
     * Calls still in flight. Each is removed when its OkHttp callback runs, so cancelRequest
     * reaches only outstanding work.
     */
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    /**
     * Guarded by its own monitor in finish; being a set, repeated types count once toward
     * completion.
     */
    private final Set<Integer> finishedTypes = new HashSet<Integer>();
    /**
     * Once true it stays true: fetch starts no new requests and network callbacks drop their
     * results.
     */
    private volatile boolean canceled;
    /**
     * Guarded together with finishedTypes; ensures the completion check passes at most once.
     */
    private boolean metaLoaded;

    /**
     * Each list field is replaced whole by a newly parsed list rather than edited, and volatile
     * publishes the swap to reader threads; getters hand out this same object.
     */
    private volatile ArrayList<ReplayStaticPageInfo> pagesList = new ArrayList<ReplayStaticPageInfo>();
    private volatile ArrayList<ReplayStaticPageAnimation> animationList = new ArrayList<ReplayStaticPageAnimation>();
    private volatile ArrayList<ReplayStaticBroadCastMsg> broadCastMsgs = new ArrayList<ReplayStaticBroadCastMsg>();
    private volatile ArrayList<ReplayStaticChatMsg> chatMsgs = new ArrayList<ReplayStaticChatMsg>();
    private volatile ArrayList<ReplayStaticQAMsg> qaMsgs = new ArrayList<ReplayStaticQAMsg>();
    private volatile ArrayList<ReplayStaticPracticeMsg> practiceMsgs = new ArrayList<ReplayStaticPracticeMsg>();
    /**
     * Keys are docId_pageNum, for example "d1_3". Guarded by its own monitor because it is cleared
     * and refilled in place rather than swapped.
     */
    private final Map<String, List<ReplayDrawData>> drawMap = new HashMap<String, List<ReplayDrawData>>();
    /**
     * Strokes with no doc id, from the draw file plus any global-draw file.
     */
    private volatile ArrayList<ReplayDrawData> globalList = new ArrayList<ReplayDrawData>();

    public ReplayMetaDataApi(ReplayLoginInfo loginInfo, Context context, RuleAddress ruleAddress) {
        this.loginInfo = loginInfo;
        this.context = context;
        this.ruleAddress = ruleAddress;
    }

    public void setRequestCallBack(RequestCallBack requestCallBack) {
        this.requestCallBack = requestCallBack;
    }

    // ////////////////////////////// 分层规则 //////////////////////////////

    public void acquireReplayMetaRule(final DataEngine.Callback<DataEngine.Response> callback) {
        // A missing ruleAddress becomes a null URL, which fetch reports through onError as
        // INVALID_REQUEST rather than throwing.
        String url = ruleAddress == null ? null : ruleAddress.getUrl();
        fetch(url, new TextCallback() {
            @Override
            public void onText(String text) {
                // Accepts either the rule object itself or one wrapped as {"datas":{...}}. A body
                // that fails to parse as an object throws inside onText, and fetch turns that into
                // PARSE_ERROR through the onError below.
                JSONObject json = JSON.parseObject(text);
                if (json != null && json.containsKey("datas") && json.get("datas") instanceof JSONObject) {
                    json = json.getJSONObject("datas");
                }
                // This onError is the TextCallback's own, so an empty rule is logged and reported
                // as a failed DO_RULE exactly like a network error.
                if (json == null) {
                    onError(ErrorCode.PARSE_ERROR.getCode(), "empty rule");
                    return;
                }
                // A missing key leaves that type's URL null, and fetchList later treats that list
                // as empty rather than failed.
                MetaDataRule rule = new MetaDataRule();
                rule.setBroadcastUrl(json.getString("broadcast"));
                rule.setChatUrl(json.getString("chat"));
                rule.setQaUrl(json.getString("qa"));
                rule.setPracticeUrl(json.getString("practice"));
                rule.setPageUrl(json.getString("page"));
                rule.setAnimationUrl(json.getString("animation"));
                rule.setDrawUrl(json.getString("draw"));
                rule.setGlobalDrawUrl(json.getString("globalDraw"));
                // Stored before the caller is told, so list requests made from inside onResult
                // already see the rule.
                dataRule = rule;
                callback.onResult(new DataEngine.Response(DataEngine.EventType.DO_RULE, true,
                        ErrorCode.SUCCESS.getCode(), ""));
            }

            @Override
            public void onError(int code, String msg) {
                ELog.e(TAG, "acquireReplayMetaRule:" + msg);
                callback.onResult(new DataEngine.Response(DataEngine.EventType.DO_RULE, false, code, msg));
            }
        });
    }

    public MetaDataRule getDataRule() {
        return dataRule;
    }

    // ////////////////////////////// 第一层数据 //////////////////////////////

    public void acquireReplayPages(final DataEngine.Callback<DataEngine.Response> callback) {
        // Before the rule loads, rule() is null; the null URL then yields an empty page list
        // reported as success.
        fetchList(rule() == null ? null : rule().getPageUrl(), new TextCallback() {
            @Override
            public void onText(String text) {
                ArrayList<ReplayStaticPageInfo> list = parseList(text, ReplayStaticPageInfo.class);
                // Ascending by time; for example, pages at 30, 10 and 20 become 10, 20, 30.
                Collections.sort(list, new Comparator<ReplayStaticPageInfo>() {
                    @Override
                    public int compare(ReplayStaticPageInfo o1, ReplayStaticPageInfo o2) {
                        return o1.getTime() - o2.getTime();
                    }
                });
                pagesList = list;
                // finish runs before the caller's callback. requestCallBack hears about the page
                // type first, and if this completes the set, onMetaLoadSuccess also comes before
                // the DataEngine response.
                finish(DataEngine.EventType.DO_META_DATE_PAGE, true);
                callback.onResult(new DataEngine.Response(DataEngine.EventType.DO_META_DATE_PAGE, true,
                        ErrorCode.SUCCESS.getCode(), ""));
            }

            @Override
            public void onError(int code, String msg) {
                // 没有翻页数据就不会再拉取画笔数据
                finish(DataEngine.EventType.DO_META_DATE_PAGE, false);
                // Records the draw type as finished too, without any request, so META_TYPES can
                // still complete; requestCallBack is told draw failed.
                finish(DataEngine.EventType.FETCH_META_DATE_DRAW, false);
                callback.onResult(new DataEngine.Response(DataEngine.EventType.DO_META_DATE_PAGE, false, code, msg));
            }
        });
    }

    public void acquireReplayDraw() {
        // Reads dataRule at call time; a null rule or draw URL gives an empty draw set and
        // finishes the draw type as success.
        fetchList(rule() == null ? null : rule().getDrawUrl(), new TextCallback() {
            @Override
            public void onText(String text) {
                ArrayList<ReplayDrawData> list = parseList(text, ReplayDrawData.class);
                // Sorted before grouping, so each page's list and the global list come out in time
                // order.
                Collections.sort(list, DRAW_TIME_ORDER);
                Map<String, List<ReplayDrawData>> map = new HashMap<String, List<ReplayDrawData>>();
                ArrayList<ReplayDrawData> global = new ArrayList<ReplayDrawData>();
                for (ReplayDrawData data : list) {
                    // 没有文档 id 的画笔属于全局数据
                    if (TextUtils.isEmpty(data.getDocId())) {
                        global.add(data);
                        continue;
                    }
                    // For example, doc "d1" page 3 groups under "d1_3", the same key getDrawDatas
                    // builds.
                    String key = drawKey(data.getDocId(), data.getPageNum());
                    List<ReplayDrawData> pageList = map.get(key);
                    if (pageList == null) {
                        pageList = new ArrayList<ReplayDrawData>();
                        map.put(key, pageList);
                    }
                    pageList.add(data);
                }
                // The map is built locally first and copied in under the lock, so getDrawDatas
                // never sees it half-filled.
                synchronized (drawMap) {
                    drawMap.clear();
                    drawMap.putAll(map);
                }
                // Published before the global-draw fetch; acquireGlobalDraw later merges its own
                // entries with these.
                globalList = global;
                // The draw type is finished only after the optional global file is handled, so
                // completion waits for both downloads.
                if (rule() != null && !TextUtils.isEmpty(rule().getGlobalDrawUrl())) {
                    acquireGlobalDraw();
                } else {
                    finish(DataEngine.EventType.FETCH_META_DATE_DRAW, true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                finish(DataEngine.EventType.FETCH_META_DATE_DRAW, false);
            }
        });
    }

    private void acquireGlobalDraw() {
        // Called only when the rule has a non-empty global URL, so rule() is non-null here.
        fetchList(rule().getGlobalDrawUrl(), new TextCallback() {
            @Override
            public void onText(String text) {
                ArrayList<ReplayDrawData> list = parseList(text, ReplayDrawData.class);
                // Merges with the doc-less strokes from the draw file and re-sorts; for example,
                // times 5 and 15 plus an existing 10 give 5, 10, 15.
                list.addAll(globalList);
                Collections.sort(list, DRAW_TIME_ORDER);
                globalList = list;
                finish(DataEngine.EventType.FETCH_META_DATE_DRAW, true);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure globalList keeps the doc-less strokes from the draw file, but the
                // draw type is still reported as failed.
                finish(DataEngine.EventType.FETCH_META_DATE_DRAW, false);
            }
        });
    }

    public void acquireReplayAnimation() {
        fetchList(rule() == null ? null : rule().getAnimationUrl(), new TextCallback() {
            @Override
            public void onText(String text) {
                ArrayList<ReplayStaticPageAnimation> list = parseList(text, ReplayStaticPageAnimation.class);
                Collections.sort(list, new Comparator<ReplayStaticPageAnimation>() {
                    @Override
                    public int compare(ReplayStaticPageAnimation o1, ReplayStaticPageAnimation o2) {
                        return o1.getTime() - o2.getTime();
                    }
                });
                animationList = list;
                finish(DataEngine.EventType.DO_META_DATE_ANIMATION, true);
            }

            @Override
            public void onError(int code, String msg) {
                finish(DataEngine.EventType.DO_META_DATE_ANIMATION, false);
            }
        });
    }

    public void acquireReplayBroadCasts() {
        fetchList(rule() == null ? null : rule().getBroadcastUrl(), new TextCallback() {
            @Override
            public void onText(String text) {
                // Broadcast, chat, QA and practice lists keep the server's order and are not
                // sorted.
                broadCastMsgs = parseList(text, ReplayStaticBroadCastMsg.class);
                finish(DataEngine.EventType.DO_META_DATA_BROADCAST, true);
            }

            @Override
            public void onError(int code, String msg) {
                finish(DataEngine.EventType.DO_META_DATA_BROADCAST, false);
            }
        });
    }

    public void acquireReplayChats() {
        fetchList(rule() == null ? null : rule().getChatUrl(), new TextCallback() {
            @Override
            public void onText(String text) {
                chatMsgs = parseList(text, ReplayStaticChatMsg.class);
                finish(DataEngine.EventType.DO_META_DATA_CHAT, true);
            }

            @Override
            public void onError(int code, String msg) {
                finish(DataEngine.EventType.DO_META_DATA_CHAT, false);
            }
        });
    }

    public void acquireReplayQas() {
        fetchList(rule() == null ? null : rule().getQaUrl(), new TextCallback() {
            @Override
            public void onText(String text) {
                qaMsgs = parseList(text, ReplayStaticQAMsg.class);
                finish(DataEngine.EventType.DO_META_DATA_QA, true);
            }

            @Override
            public void onError(int code, String msg) {
                finish(DataEngine.EventType.DO_META_DATA_QA, false);
            }
        });
    }

    public void acquireReplayPractices() {
        fetchList(rule() == null ? null : rule().getPracticeUrl(), new TextCallback() {
            @Override
            public void onText(String text) {
                practiceMsgs = parseList(text, ReplayStaticPracticeMsg.class);
                finish(DataEngine.EventType.DO_META_DATA_PRACTICE, true);
            }

            @Override
            public void onError(int code, String msg) {
                finish(DataEngine.EventType.DO_META_DATA_PRACTICE, false);
            }
        });
    }

    // ////////////////////////////// 数据读取 //////////////////////////////

    public ArrayList<ReplayStaticPageInfo> getPagesList() {
        return pagesList;
    }

    public ArrayList<ReplayStaticPageAnimation> getAnimationList() {
        return animationList;
    }

    public ArrayList<ReplayStaticBroadCastMsg> getStaticBroadCastMsgs() {
        return broadCastMsgs;
    }

    public ArrayList<ReplayStaticChatMsg> getStaticChatMsgs() {
        return chatMsgs;
    }

    public ArrayList<ReplayStaticQAMsg> getStaticQaMsgs() {
        return qaMsgs;
    }

    public ArrayList<ReplayStaticPracticeMsg> getStaticPracticeMsgs() {
        return practiceMsgs;
    }

    /**
     * 返回该页画笔数据的副本（同步列表，按时间排序），调用者可以修改
     */
    public List<ReplayDrawData> getDrawDatas(String docId, int pageNum) {
        // A new synchronized list on each call, empty for an unknown page, so callers can edit it
        // without touching drawMap; the items themselves are shared.
        List<ReplayDrawData> result = Collections.synchronizedList(new ArrayList<ReplayDrawData>());
        // Same lock that acquireReplayDraw holds while refilling the map.
        synchronized (drawMap) {
            List<ReplayDrawData> pageList = drawMap.get(drawKey(docId, pageNum));
            if (pageList != null) {
                result.addAll(pageList);
            }
        }
        return result;
    }

    /**
     * Returns the live field, not a copy.
     */
    public ArrayList<ReplayDrawData> getGlobalList() {
        return globalList;
    }

    public void cancelRequest() {
        // Set before cancelling, so callbacks caused by the cancel see it and stay silent.
        canceled = true;
        // Iterating a synchronized list needs its lock; holding it also stops the removals in the
        // OkHttp callbacks from changing the list mid-loop.
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

    // ////////////////////////////// 内部 //////////////////////////////

    private static final Comparator<ReplayDrawData> DRAW_TIME_ORDER = new Comparator<ReplayDrawData>() {
        @Override
        public int compare(ReplayDrawData o1, ReplayDrawData o2) {
            // Ascending by time, shared by both draw sorts.
            return o1.getTime() - o2.getTime();
        }
    };

    private interface TextCallback {
        void onText(String text);

        void onError(int code, String msg);
    }

    /**
     * Returns null until the rule has loaded.
     */
    private MetaDataRule rule() {
        return dataRule;
    }

    private static String drawKey(String docId, int pageNum) {
        return docId + "_" + pageNum;
    }

    private void finish(int type, boolean isSuccess) {
        // Read once, so both the per-type report and the completion report in this call go to the
        // same listener.
        RequestCallBack callBack = requestCallBack;
        if (callBack != null) {
            // The per-type report is not de-duplicated, so a type finished twice reaches the
            // listener twice.
            callBack.onResult(type, isSuccess);
        }
        boolean allDone;
        synchronized (finishedTypes) {
            finishedTypes.add(type);
            // Starting from !metaLoaded makes allDone false once completion has already happened,
            // so onMetaLoadSuccess never fires twice.
            allDone = !metaLoaded;
            for (int metaType : META_TYPES) {
                if (!finishedTypes.contains(metaType)) {
                    allDone = false;
                    break;
                }
            }
            // Set inside the lock, so two threads finishing the last types at once cannot both see
            // completion.
            if (allDone) {
                metaLoaded = true;
            }
        }
        // Runs outside the lock. If canceled when the set completes, metaLoaded is still set and
        // completion is never reported.
        if (allDone && callBack != null && !canceled) {
            callBack.onMetaLoadSuccess();
        }
    }

    private <T> ArrayList<T> parseList(String text, Class<T> clazz) {
        ArrayList<T> result = new ArrayList<T>();
        // Empty text, including the "" passed for a missing URL, gives an empty list.
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        Object json = JSON.parse(text);
        JSONArray array = null;
        // Accepts a bare array or an object holding a "datas" array; any other shape, or an object
        // without "datas", gives an empty list rather than an error.
        if (json instanceof JSONArray) {
            array = (JSONArray) json;
        } else if (json instanceof JSONObject) {
            array = ((JSONObject) json).getJSONArray("datas");
        }
        if (array != null) {
            // Any exception thrown while parsing or converting propagates to fetch's catch and
            // becomes PARSE_ERROR.
            List<T> list = array.toJavaList(clazz);
            if (list != null) {
                result.addAll(list);
            }
        }
        return result;
    }

    /**
     * 没有地址的数据视为空数据
     */
    private void fetchList(String url, TextCallback callback) {
        // An empty or null URL completes synchronously on the calling thread with an empty list,
        // ignoring canceled; fetch instead reports INVALID_REQUEST.
        if (TextUtils.isEmpty(url)) {
            callback.onText("");
            return;
        }
        fetch(url, callback);
    }

    private void fetch(String url, final TextCallback callback) {
        // After cancellation the callback is never invoked, so that type never reaches finish.
        if (canceled) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            callback.onError(ErrorCode.INVALID_REQUEST.getCode(), "empty url");
            return;
        }
        final Call call;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL, which is
            // reported here synchronously as INVALID_REQUEST.
            call = CLIENT.newCall(new Request.Builder().url(url).get().build());
        } catch (IllegalArgumentException e) {
            callback.onError(ErrorCode.INVALID_REQUEST.getCode(), e.toString());
            return;
        }
        // Registered before enqueue, so cancelRequest can reach the call as soon as it is queued.
        calls.add(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A cancelled call also lands here; the canceled check keeps it from being
                // reported as a network error.
                calls.remove(c);
                if (!canceled) {
                    callback.onError(ErrorCode.NETWORK_ERROR.getCode(), e.toString());
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                calls.remove(c);
                String body;
                try {
                    // The whole body is read into memory before the response is closed; a missing
                    // body counts as "".
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // Closed on the read failure too, so the connection is released on every path.
                    response.close();
                    if (!canceled) {
                        callback.onError(ErrorCode.NETWORK_ERROR.getCode(), e.toString());
                    }
                    return;
                }
                // Captured before close. A non-2xx status is reported with the raw HTTP code, for
                // example onError(404, "http 404"), which is positive unlike the ErrorCode values.
                boolean ok = response.isSuccessful();
                int code = response.code();
                response.close();
                if (canceled) {
                    return;
                }
                if (!ok) {
                    callback.onError(code, "http " + code);
                    return;
                }
                // Exceptions from onText, such as malformed JSON, go to the same callback's
                // onError as PARSE_ERROR instead of escaping into OkHttp.
                try {
                    callback.onText(body);
                } catch (Exception e) {
                    ELog.e(TAG, "parse error:" + e.toString());
                    callback.onError(ErrorCode.PARSE_ERROR.getCode(), e.toString());
                }
            }
        });
    }
}
