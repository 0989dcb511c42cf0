/*
 * Wraps the server calls a download needs and hands each result to an ApiUtilsListener. Most
 * requests use the RestClient builder with a token parameter, decrypt the body with EncryptUtils,
 * check its code field, and then call onSuccess or onError; transport errors and failures also end
 * in onError. The download path runs recordquery, which picks one playback line, and then
 * queryMediainfo, which filters that line's media entries, saves them to QXCCacheUtils and reports
 * a map of the URL list and total size. Play-mode and data-line queries read and fill the same
 * cache, keyed by an id.
 */
package com.tortavo.androiddownloadsdk.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.androiddownloadsdk.bean.LineBean;
import com.tortavo.androiddownloadsdk.logmodule.ErrorCode;
import com.tortavo.androiddownloadsdk.m3u8.M3u8SizeHelper;
import com.tortavo.androiddownloadsdk.m3u8.OnM3u8SizeListener;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.listener.ICommonCallback;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.net.RestClient;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;
import com.tortavo.classcommonlib.utils.EncryptUtils;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.utils.playmode.OnPlayModeListener;
import com.tortavo.classcommonlib.utils.playmode.PlayModeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ApiUtils {
    /**
     * The type passed to onSuccess depends on the method: a Map for media info and whiteboard
     * data, a String for URLs and play modes, a JSONArray for dot marks, and null in some cases.
     */
    public interface ApiUtilsListener{
        void onSuccess(Object obj);
        void onError(int code,String msg);
    }

    /**
     * Builds the same urlList and size map as queryMediainfo from a stored body. It keeps every
     * entry with a non-empty cdn_url, without the zero-size filter or the file-name map.
     */
    private static void parseData(String classid, String data,final ApiUtilsListener listener){
        JSONArray jsonArrayData = ResponseParse.getDataArray(data,"data");
        final List<String> urllits = new LinkedList<>();


        long size = 0;

        boolean isM3u8 = false;
        for (int i=0;i < jsonArrayData.size();i++){
            JSONObject object = jsonArrayData.getJSONObject(i);
            String url = object.getString("cdn_url");
            if(url != null&&!"".equals(url)) {
                urllits.add(url);

                size += object.getLong("size");
                if (ToolUtils.isM3u8(url)) {
                    isM3u8 = true;
                }
            }
        }

        final Map downMap = new HashMap();
        downMap.put("urlList",urllits);

        // When any URL is m3u8, the sizes summed from the JSON are dropped. The listener then
        // fires only from M3u8SizeHelper's onSize callback, with the size that callback passes.
        if (isM3u8){
            M3u8SizeHelper m3u8SizeHelper = new M3u8SizeHelper(urllits, new OnM3u8SizeListener() {
                @Override
                public void onSize(long size) {
                    downMap.put("size",size);
                    listener.onSuccess(downMap);

                }
            });
        }else {
            downMap.put("size",size);
            listener.onSuccess(downMap);
        }
    }


    /**
     * A null token returns at once without calling the listener, so a caller such as ReportPro
     * keeps its previous lastSize. Every error and failure path reports code -1 with the same
     * message.
     */
    public static void postDownStatus(String token,long size,final ApiUtilsListener listener){
        if(token == null) return;
        RestClient.builder()
                .url(Api.downloadStatusUrl)
                .params("token",token)
                .params("bytes",(int)size)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        boolean checkOK = ResponseParse.checkOK(response);
                        if(checkOK){
                            listener.onSuccess(response);
                        }else{
                            listener.onError(-1,"上报失败");
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                listener.onError(-1,"上报失败");
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                listener.onError(-1,"上报失败");
            }
        }).build().post();
    }



    /**
     * Fetches the playback lines for the token and selects one with getNeedDownIndex(lines,
     * false). It then passes that line's raw JSON object to queryMediainfo, which delivers the
     * final result to the same listener.
     */
    public static void recordquery(String url,String token ,final String classid, final ApiUtilsListener listener){
        String body = QXCCacheUtils.getMediaJson(classid);
        // 暂不使用缓存数据
        body = null;
        if(!TextUtils.isEmpty(body)){
            KLog.d("downloadtest-- 从缓存里面获取下载数据..." + body);
            parseData(classid,body,listener);
            return;
        };

        RestClient.builder()
                .url(url)
                .params("token",token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        String data = EncryptUtils.decryptByEncryKey(response);
                        List<LineBean> lineBeans = formatPlayBackServerForVodQuery(data);
                        // A missing lines array gives null and an empty one gives an empty list;
                        // both end as NOT_FOUND_RESOURCES.
                        if (lineBeans == null || lineBeans.size() == 0) {
                            listener.onError(ErrorCode.NOT_FOUND_RESOURCES,"下载失败，回放资源不存在");
                            return;
                        }
                        int index = getNeedDownIndex(lineBeans,false);
                        // The index fits the raw lines array because
                        // formatPlayBackServerForVodQuery adds exactly one bean per array element,
                        // in array order.
                        JSONObject object = ResponseParse.getDataArray(data,"lines").getJSONObject(index);
                        queryMediainfo(object.toJSONString(),classid,listener);

                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                listener.onError(code,msg);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                listener.onError(-1,"网络异常");
            }
        }).build().get();

    }


    /**
     * Turns each element of lines into a LineBean built from its line, title, type and default
     * fields. Returns null when the lines key is absent.
     */
    public static List<LineBean> formatPlayBackServerForVodQuery(String data) {
        JSONArray datas = ResponseParse.getDataArray(data,"lines");
        if(datas == null){
            return null;
        }
        List<LineBean> lineBeans = new ArrayList<LineBean>();
        if(datas == null){
            return lineBeans;
        }
        for(int i = 0 ; i < datas.size() ; i ++){
            JSONObject data_item = datas.getJSONObject(i);

            String lineurl = data_item.getString("line");
            String lindname = data_item.getString("title");
            // A line counts as chosen only when the string form of default is exactly "true"; any
            // other value, or a missing key, leaves it false.
            String bchooseString=data_item.getString("default");
            boolean bchoose = false;
            if(bchooseString!=null && bchooseString.equals("true")){
                bchoose = true;
            }
            String format = data_item.getString("type");
            LineBean bean = new LineBean(lineurl, format, bchoose, lindname);
            lineBeans.add(bean);

            // setSize is called only when the element has a nested data array.
            if(data_item.containsKey("data")) {
                int size = getAllSize(data_item.getJSONArray("data"));
                bean.setSize(size);
            }
        }

        return lineBeans;
    }

    /**
     * Sums the integer size of each entry that has one. For example, entries with sizes 100 and
     * 250 plus one without a size give 350. A null array gives 0, and the sum is an int.
     */
    private static int getAllSize(JSONArray data) {
        if(data == null) return 0;
        int size = 0;
        for(int i = 0 ; i < data.size() ; i++) {
            JSONObject indata = data.getJSONObject(i);
            if(indata.containsKey("size")) {
                size += indata.getInteger("size");
            }
        }
        return size;
    }

    /**
     * Picks the first line that is both selected and mp4, else the first mp4 line, else 0. With
     * (selected, mp4) pairs [(yes,no),(no,yes),(yes,yes)] the first loop returns 2; with
     * [(yes,no),(no,yes)] the second loop returns 1. A list with no mp4 line, or an empty list,
     * gives 0.
     */
    public static int getNeedDownIndex(List<LineBean> lineBeans) {
        int chooseIndex = 0;
        int i = 0;
        for (LineBean item : lineBeans) {
            if (item.isSelected()&&item.isMp4()) {
                chooseIndex = i;
                return chooseIndex;
            }
            i++;
        }
        int mp4index = 0;
        boolean findmp4 = false;
        for (LineBean item : lineBeans) {
            if(item.isMp4()) {
                findmp4 = true;
                break;
            }
            mp4index++;
        }
        if(findmp4) return mp4index;

        return 0;
    }

    /**
     * With isDownLoadSDK false this defers to the selection above. With true it returns the first
     * line whose summed size is nonzero: sizes [0, 0, 500] give 2, and all-zero sizes or an empty
     * list give 0.
     */
    public static int getNeedDownIndex(List<LineBean> lineBeans,boolean isDownLoadSDK) {
        if(!isDownLoadSDK){
            return getNeedDownIndex(lineBeans);
        }else{
            for (int index = 0; index < lineBeans.size(); index++) {
                if(lineBeans.get(index).getSize()!=0){
                    return index;
                }
            }
        }
        return 0;
    }



    /**
     * Caches the line's JSON under classid before parsing, then keeps each data entry that has a
     * cdn_url and a nonzero size or duration. It also caches a JSON map from each kept URL to a
     * file name, then reports urlList and size. Null or empty input, and a JSONException while
     * parsing, both give RECORD_MEDIAINFO_ERROR.
     */
    public static void queryMediainfo(String data, String classid, final  ApiUtilsListener listener){
        if(data != null && !"".equals(data)){
            QXCCacheUtils.saveMediaJson(classid,data);
            try{
                JSONArray jsonArrayData = ResponseParse.getDataArray(data,"data");
                List<String> urllits = new LinkedList<>();

                Map<String,String> nameUrl = new HashMap<>();

                long size = 0;

                boolean isM3u8 = false;
                for (int i=0;i < jsonArrayData.size();i++){
                    JSONObject object = jsonArrayData.getJSONObject(i);
                    String url = object.getString("cdn_url");
                    if(url!=null && !"".equals(url)) {

                        // An entry is skipped only when both duration and size are 0; an entry
                        // with just one of them zero is kept and counted.
                        long size_temp = object.getLong("size");
                        long duration = object.getLong("duration");

                        if(duration == 0 && size_temp == 0){
                            continue;
                        }
                        urllits.add(url);
                        size += object.getLong("size");

                        // The name uses the entry's position in the full array, so skipped entries
                        // leave gaps: keeping entries 0 and 2 gives names starting "0." and "2.".
                        // A URL listed twice keeps only its last name here but appears twice in
                        // urllits.
                        nameUrl.put(url,i+"."+ToolUtils.getFileSuffix(url));
                        if (ToolUtils.isM3u8(url)) {
                            isM3u8 = true;
                        }
                    }
                }

                String urlName = JSON.toJSONString(nameUrl);
                // The name map is saved before any m3u8 size lookup, so it is cached even though
                // the listener may fire later.
                QXCCacheUtils.saveMediamap(classid,urlName);

                final Map downMap = new HashMap();
                downMap.put("urlList",urllits);

                if (isM3u8){
                    M3u8SizeHelper m3u8SizeHelper = new M3u8SizeHelper(urllits, new OnM3u8SizeListener() {
                        @Override
                        public void onSize(long size) {
                            downMap.put("size",size);
                            listener.onSuccess(downMap);

                        }
                    });
                }else {
                    downMap.put("size",size);
                    listener.onSuccess(downMap);
                }
            }catch (JSONException jsonParseError){
                jsonParseError.printStackTrace();
                listener.onError(ErrorCode.RECORD_MEDIAINFO_ERROR,"获取下载媒体数据失败");
            }
            return;
        }
        listener.onError(ErrorCode.RECORD_MEDIAINFO_ERROR,"获取下载媒体数据失败");
    }

    /**
     * Reads the wb and room strings from the decrypted data object and reports them in a map under
     * those keys. A non-zero code is passed on with the server msg. Any exception while decrypting
     * or parsing is reported as onSuccess with null, so callers must accept a null map.
     */
    public static void dataplaybackdownload(String token, final ApiUtilsListener listener){
        RestClient.builder()
                .url(Api.dataplayDownLoadUrl)
                .params("token",token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try{
                            response = EncryptUtils.decryptByEncryKey(response);
                            JSONObject jsonObject = JSONObject.parseObject(response);
                            if(jsonObject.getInteger("code")!=0){
                                listener.onError(jsonObject.getInteger("code"),jsonObject.getString("msg"));
                                return;
                            }

                            JSONObject data = jsonObject.getJSONObject("data");
                            String wb = data.getString("wb");
                            String room = data.getString("room");

                            Map maps = new HashMap();
                            maps.put("wb",wb);
                            maps.put("room",room);

                            if (listener != null) {
                                listener.onSuccess(maps);
                            }
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onSuccess(null);
                            }
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                listener.onError(code,msg);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                listener.onError(-1,"网络异常");
            }
        }).build().get();
    }

    /**
     * Reports the url string from the decrypted data object, or passes a non-zero code and its msg
     * to onError.
     */
    public static void interactivedownload(String token, final ApiUtilsListener listener) {
        RestClient.builder()
                .url(Api.interactivedownloadUrl)
                .params("token",token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        response = EncryptUtils.decryptByEncryKey(response);
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        if(jsonObject.getInteger("code")!=0){
                            listener.onError(jsonObject.getInteger("code"),jsonObject.getString("msg"));
                            return;
                        }

                        JSONObject data = jsonObject.getJSONObject("data");
                        String interactiveurl = data.getString("url");

                        if (listener != null) {
                            listener.onSuccess(interactiveurl);
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                listener.onError(code,msg);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                listener.onError(-1,"网络异常");
            }
        }).build().get();
    }



    public static void chatplaybackdownload(String token, final ApiUtilsListener listener) {
        com.tortavo.classcommonlib.api.ApiUtils.queryChatSrvUrl(token, new com.tortavo.classcommonlib.api.ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object obj) {
                String domain = (String) obj;
                if (domain != null) {
                    String url = "https://" + domain + "/openapi/chat_history";
                    _chatplaybackdownload(url, token, listener);
                } else {
                    _chatplaybackdownload(Api.chatplayDownLoadUrl, token, listener);
                }
            }

            @Override
            public void onError(int code, String msg) {
                _chatplaybackdownload(Api.chatplayDownLoadUrl, token, listener);
            }
        });

    }

    /**
     * Reports the addr field when code is 0. Any other code also goes to onSuccess, with null, so
     * onError here carries only transport errors.
     */
    public static void _chatplaybackdownload(String url, String token, final ApiUtilsListener listener){
        RestClient.builder()
                .url(url)
                .params("token",token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        response = EncryptUtils.decryptByEncryKey(response);
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        if(jsonObject.getInteger("code")==0){
                            String url = jsonObject.getString("addr");
                            if (listener != null) {
                                listener.onSuccess(url);
                            }
                        }else {
                            if(listener != null){
                                listener.onSuccess(null);
                            }
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                listener.onError(code,msg);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                listener.onError(-1, "网络异常");
            }
        }).build().get();

    }

    /**
     * When a play-mode string is cached for id, it is returned synchronously without a request.
     * Otherwise the method fetches, checks code and takes the data object as a JSON string; when
     * isSupportAllMode is false, that string is replaced by the single-mode form from
     * reWritePlayMode. The listener always gets the same string that is cached, so later cache
     * hits match the first answer.
     */
    public static void queryPlayBackMode(String token, final String id, final boolean isSupportAllMode, final ApiUtilsListener listener){
        String playModeInfo = QXCCacheUtils.getPlayModeInfo(id);
        if(!StringUtils.isEmpty(playModeInfo)) {
            if(listener != null){
                listener.onSuccess(playModeInfo);
            }
            return;
        }
        RestClient.builder()
                .url(Api.playbackmodeUrl)
                .params("token",token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        response = EncryptUtils.decryptByEncryKey(response);
                        boolean result = ResponseParse.checkOK(response);
                        if(result) {
                            String data = ResponseParse.getDataObj(response).toJSONString();
                            if (!isSupportAllMode) {
                                reWritePlayMode(data, new ICommonCallback() {
                                    @Override
                                    public void onCallback(Object obj) {
                                        String data = (String) obj;
                                        if(listener != null){
                                            listener.onSuccess(data);
                                        }
                                        QXCCacheUtils.savePlayModeInfo(id, data);
                                    }
                                });
                            } else {
                                if(listener != null){
                                    listener.onSuccess(data);
                                }
                                QXCCacheUtils.savePlayModeInfo(id,data);
                            }
                        }else{
                            String msg = ResponseParse.getMsg(response);
                            if(listener != null){
                                // A non-zero server code is reported as -100 together with the
                                // server msg.
                                listener.onError(-100,msg);
                            }
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                if(listener != null){
                    listener.onError(code,msg);
                }
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                if(listener != null){
                    listener.onError(-1,"网络错误");
                }
            }
        }).build().get();
    }


    /**
     * Fills the cache for id with the decrypted response only when nothing is cached yet; a cached
     * value returns at once. On success only the cache is written, and the listener hears only
     * about errors.
     */
    public static void queryPlayDataLines(String token, final String id, final ApiUtilsListener listener){
        if(!StringUtils.isEmpty(QXCCacheUtils.getPlayDataLines(id))) {
            return;
        }
        RestClient.builder()
                .url(Api.dataplaybackquerymbUrl)
                .params("token",token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        response = EncryptUtils.decryptByEncryKey(response);
                        QXCCacheUtils.savePlayDataLines(id,response);
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                if(listener != null){
                    listener.onError(code,msg);
                }
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                if(listener != null){
                    listener.onError(-1,"网络错误");
                }
            }
        }).build().get();
    }

    // 重写播放下载模式
    public static void reWritePlayMode(final String playmode, final ICommonCallback commonCallback) {
        // The result depends only on currentsourse. A value of 1 gives
        // {"default":"data","mode":["data"]}, and any other value puts "video" in both places; the
        // two boolean flags do not change the output.
        PlayModeUtils.parse(playmode, new OnPlayModeListener() {
            @Override
            public void onResult(int currentsourse, boolean isS3vall, boolean ismtype) {
                JSONObject jsonObjectData = new JSONObject();
                String redefult ;
                if(currentsourse == 1) {
                    redefult = "data";
                }else {
                    redefult = "video";
                }

                jsonObjectData.put("default",redefult);
                JSONArray mode = new JSONArray();
                mode.add(redefult);

                jsonObjectData.put("mode",mode);

                String resultStr = jsonObjectData.toJSONString();
                if(commonCallback != null) {
                    commonCallback.onCallback(resultStr);
                }
            }
        });
    }

    /**
     * isroomteacher selects the user dot-mark URL instead of the replay one. On code 0 the
     * decrypted data array is reported; otherwise the code and msg come from this package's
     * ResponseParse.
     */
    public static void reqdotmarklist(boolean isroomteacher, String token, final ApiUtilsListener listener) {


        String dotmarklistUrl = Api.replaydotmarklistUrl;
        if (isroomteacher) {
            dotmarklistUrl = Api.userreplaydotmarklistUrl;
        }

        RestClient.builder()
                .url(dotmarklistUrl)
                .params("token",token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            response = EncryptUtils.decryptByEncryKey(response);
                            int code = com.tortavo.classcommonlib.api.ResponseParse.getCode(response);
                            if (code == 0) {
                                JSONArray data = com.tortavo.classcommonlib.api.ResponseParse.getDatas(response);
                                if (listener != null) {
                                    listener.onSuccess(data);
                                }
                            }else {
                                if (listener != null) {
                                    listener.onError(ResponseParse.getCode(response), ResponseParse.getMsg(response));
                                }
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onError(-1, "获取打点信息失败，网络异常");
                }
            }
        }).build().get();
    }
}
