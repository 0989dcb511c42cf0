/*
 * Wraps the asynchronous RestClient requests used for playback: status time, progress reporting,
 * replay lists, chat history, play mode, play lines, room title, cache config and event markers.
 * Each call turns the response into one callback on ApiUtilsListener. Most handlers decrypt the
 * body with EncryptUtils, check it through ResponseParse, then build PlayBackLineBean, VideoBean
 * or QXCPlaybackEventParams objects and pass them out as an untyped Object. Server errors forward
 * the server's code, transport failures map to -1, and parse or server-reported problems use -2 or
 * -100. Several queries have a local branch that skips the network and answers synchronously from
 * QXCCacheUtils or a built-in default line.
 */
package com.tortavo.xyandroidplayskd.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.net.RestClient;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;
import com.tortavo.classcommonlib.utils.EncryptUtils;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.file.FileUtil;
import com.tortavo.xyandroidplayskd.bean.PlayBackLineBean;
import com.tortavo.xyandroidplayskd.bean.QXCPlaybackEventParams;
import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.utils.JsonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ApiUtils {

    /**
     * Callback shared by every query; the runtime type of the onSuccess argument depends on the
     * method (Long, Map, String, List, JSONArray or null), so callers must cast to match the query
     * they made.
     */
    public interface ApiUtilsListener {
        void onSuccess(Object object);
        void onError(int code, String msg);
    }

    /**
     * GET with the token only; the body is read as plain JSON without EncryptUtils decryption, and
     * on code 0 the "ts" field is delivered as a Long.
     */
    public static void statusQuery(String token, final ApiUtilsListener apiUtilsListener) {
        RestClient.builder()
                .url(Api.statusqueryUrl)
                .params("token", token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A null or empty body is reported as error -1 before any parsing is
                        // attempted.
                        if (response == null || "".equals(response)) {
                            apiUtilsListener.onError(-1, "获取失败");
                            return;
                        }

                        // checkOK accepts only a parsed object whose "code" equals 0; anything
                        // else takes the -1 branch with the same fixed message.
                        if (ResponseParse.checkOK(response)) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            // fastjson's getLongValue yields 0 when "ts" is absent, so a code-0
                            // reply without ts still succeeds with 0.
                            Long ts = jsonObject.getLongValue("ts");
                            apiUtilsListener.onSuccess(ts);
                        } else {
                            apiUtilsListener.onError(-1, "获取失败");
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                // The error callback forwards the server's own code and message, while the failure
                // callback below reports transport problems as -1.
                apiUtilsListener.onError(code,msg);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                apiUtilsListener.onError(-1,"网络异常");
            }
        }).build().get();
    }

    /**
     * 上报ts和pro
     *
     * @param progress 进度
     * @param ts       时间戳
     */
    public static void reportData(String token,float progress, long ts) {
        // Fire-and-forget POST: the listener-free result is only logged. The progress is first
        // rounded to at most four decimals through "#.####", for example 0.123456 becomes the text
        // "0.1235" and then 0.1235f. ts goes through Integer.parseInt, so a value above
        // Integer.MAX_VALUE throws NumberFormatException; the outer catch swallows it and no
        // request is sent.
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#.####");
            float pro = Float.valueOf(decimalFormat.format(progress));
            KLog.d("ApiUtils:"+String.valueOf(pro));
            RestClient.builder().url(Api.REPORT_VOD_PRO)
                    .params("token", token).params("progress", String.valueOf(pro)).
                    params("ts", Integer.parseInt(String.valueOf(ts))).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    KLog.d(response);
                }
            }).error(new IError() {
                @Override
                public void onError(int code, String msg) {
                    KLog.d(msg);
                }
            }).failure(new IFailure() {
                // A transport failure is ignored here; nothing is logged or retried.
                @Override
                public void onFailure() {

                }
            }).build().post();

        }catch (Exception e){e.printStackTrace();}
    }


    /**
     * With isNetwork true it GETs vodQueryUrl and decrypts the body, then parses the same "lines"
     * array twice: once into line beans and once into per-line video lists. Both results go into a
     * map under "playLines" and "videoBeans". With isNetwork false it answers synchronously on the
     * caller's thread from the media JSON cached for filePath, using one fixed default line.
     */
    public static void vodQuery(boolean isNetwork,String token, final String filePath, final ApiUtilsListener apiUtilsListener) {
        if (isNetwork) {
            RestClient.builder()
                    .url(Api.vodQueryUrl)
                    .params("token", token)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            response = EncryptUtils.decryptByEncryKey(response);
                            // hasCode checks only that a "code" key exists, not its value, so any
                            // decrypted reply carrying a code (even 0) is reported as error -2
                            // with its "msg"; a playable reply is expected to have no code key.
                            if (ResponseParse.hasCode(response)) {
                                String msg = ResponseParse.getMsg(response);
                                apiUtilsListener.onError(-2, msg);
                                return;
                            }
                            // Line beans and video lists are built from the same array in the same
                            // order, so index i in "playLines" belongs with index i in
                            // "videoBeans".
                            List<PlayBackLineBean> lineBeans = formatPlayBackServerForVodQuery(response);
                            List<List<VideoBean>> listList = formatVideoBeans(response);
                            Map<String, Object> vodMap = new HashMap<>();
                            vodMap.put("playLines", lineBeans);
                            vodMap.put("videoBeans", listList);
                            apiUtilsListener.onSuccess(vodMap);
                        }
                    }).error(new IError() {
                @Override
                public void onError(int code, String msg) {
                    apiUtilsListener.onError(code, msg);
                }
            }).failure(new IFailure() {
                @Override
                public void onFailure() {
                    apiUtilsListener.onError(-1, "网络异常");
                }
            }).build().get();
        } else {
            //构建线路数据
            PlayBackLineBean localPlayBackBean = new PlayBackLineBean("line1", "主线路", Api.recordqueryUrl, true);
            List<PlayBackLineBean> playBackLineBeans = new ArrayList<>();
            playBackLineBeans.add(localPlayBackBean);
            // The cache lookup is keyed by filePath; a null or empty cache entry means there is no
            // offline replay, reported as -1.
            String localJsonStr = QXCCacheUtils.getMediaJson(filePath);
            if (localJsonStr != null && !"".equals(localJsonStr)) {
                ArrayList<VideoBean> videoBeans = JsonUtils.jsonToListForLocal(filePath, localJsonStr);
                List<List<VideoBean>> listList = new ArrayList<>();
                // The offline data has one line, so the outer list holds exactly one video list,
                // matching the single entry in playLines.
                listList.add(videoBeans);
                Map<String, Object> vodMap = new HashMap<>();
                vodMap.put("playLines", playBackLineBeans);
                vodMap.put("videoBeans", listList);
                apiUtilsListener.onSuccess(vodMap);
            } else {
                apiUtilsListener.onError(-1, "没有回放数据");
            }
        }
    }


    /**
     * 按指定地址查询回放数据
     *
     * @param isNetwork
     * @param token
     * @param filePath
     * @param recordQueryUrl
     * @param apiUtilsListener
     */
    public static void vodQueryMediaUrl(boolean isNetwork, String token, final String filePath, String recordQueryUrl, final ApiUtilsListener apiUtilsListener) {
        // Same flow as vodQuery except that the network request goes to the caller-supplied
        // recordQueryUrl. The offline branch still builds its line from Api.recordqueryUrl and
        // does not use recordQueryUrl.
        if (isNetwork) {
            RestClient.builder()
                    .url(recordQueryUrl)
                    .params("token", token)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            response = EncryptUtils.decryptByEncryKey(response);
                            if (ResponseParse.hasCode(response)) {
                                String msg = ResponseParse.getMsg(response);
                                apiUtilsListener.onError(-2, msg);
                                return;
                            }
                            List<PlayBackLineBean> lineBeans = formatPlayBackServerForVodQuery(response);
                            List<List<VideoBean>> listList = formatVideoBeans(response);
                            Map<String, Object> vodMap = new HashMap<>();
                            vodMap.put("playLines", lineBeans);
                            vodMap.put("videoBeans", listList);
                            apiUtilsListener.onSuccess(vodMap);
                        }
                    }).error(new IError() {
                @Override
                public void onError(int code, String msg) {
                    apiUtilsListener.onError(code, msg);
                }
            }).failure(new IFailure() {
                @Override
                public void onFailure() {
                    apiUtilsListener.onError(-1, "网络异常");
                }
            }).build().get();
        } else {
            //构建线路数据
            PlayBackLineBean localPlayBackBean = new PlayBackLineBean("line1", "主线路", Api.recordqueryUrl, true);
            List<PlayBackLineBean> playBackLineBeans = new ArrayList<>();
            playBackLineBeans.add(localPlayBackBean);
            String localJsonStr = QXCCacheUtils.getMediaJson(filePath);
            if (localJsonStr != null && !"".equals(localJsonStr)) {
                ArrayList<VideoBean> videoBeans = JsonUtils.jsonToListForLocal(filePath, localJsonStr);
                List<List<VideoBean>> listList = new ArrayList<>();
                listList.add(videoBeans);
                Map<String, Object> vodMap = new HashMap<>();
                vodMap.put("playLines", playBackLineBeans);
                vodMap.put("videoBeans", listList);
                apiUtilsListener.onSuccess(vodMap);
            } else {
                apiUtilsListener.onError(-1, "没有回放数据");
            }
        }
    }


    /**
     * Expects a top-level "lines" array. For each entry it builds a new object holding just that
     * line's "title" and "data" and hands it to JsonUtils.jsonToList, giving one VideoBean list
     * per line in the same order as the array.
     */
    public static List<List<VideoBean>> formatVideoBeans(String vodJsonString) {
        JSONArray linesArray = ResponseParse.getDataArray(vodJsonString, "lines");
        List<VideoBean> videoBeans = new ArrayList<>();
        List<List<VideoBean>> listList = new ArrayList<>();
        for (int i = 0; i < linesArray.size(); i++) {
            JSONObject lineInfo = linesArray.getJSONObject(i);
            JSONArray jsonArray = lineInfo.getJSONArray("data");
            JSONObject dataJsonObject = new JSONObject();
            dataJsonObject.put("title", lineInfo.getString("title"));
            dataJsonObject.put("data", jsonArray);
            videoBeans = JsonUtils.jsonToList(dataJsonObject.toJSONString());
            listList.add(videoBeans);
        }
        return listList;
    }

    /**
     * Builds one PlayBackLineBean per entry of "lines", named by position through
     * getLineIndexName, with an empty third argument. isDefault is true only when the string form
     * of "default" equals "true", so both the boolean true and the string "true" qualify. master
     * is set only when the key is present.
     */
    public static List<PlayBackLineBean> formatPlayBackServerForVodQuery(String vodJsonString) {
        JSONArray linesArray = ResponseParse.getDataArray(vodJsonString, "lines");
        List<PlayBackLineBean> listList = new ArrayList<>();
        String lineName = "";
        for (int i = 0; i < linesArray.size(); i++) {
            JSONObject lineInfo = linesArray.getJSONObject(i);
            String line = lineInfo.getString("line");
            lineName = getLineIndexName(i);
            boolean isDefault = "true".equals(lineInfo.getString("default"));
            PlayBackLineBean playBackLineBean = new PlayBackLineBean(line, lineName, "", isDefault);
            if (lineInfo.containsKey("master")) {
                playBackLineBean.setMaster(lineInfo.getBoolean("master"));
            }
            listList.add(playBackLineBean);
        }
        return listList;
    }

    /**
     * Indices 0 to 9 map to fixed ordinal names. Higher indices fall back to the prefix plus the
     * zero-based index itself, so i = 10, the eleventh line, becomes "线路10".
     */
    public static String getLineIndexName(int i) {
        if (i == 0) {
            return "线路一";
        } else if (i == 1) {
            return "线路二";
        } else if (i == 2) {
            return "线路三";
        } else if (i == 3) {
            return "线路四";
        } else if (i == 4) {
            return "线路五";
        } else if (i == 5) {
            return "线路六";
        } else if (i == 6) {
            return "线路七";
        } else if (i == 7) {
            return "线路八";
        } else if (i == 8) {
            return "线路九";
        } else if (i == 9) {
            return "线路十";
        }
        return "线路" + i;
    }


    /**
     * 空间聊天信息查询
     *
     * @param url
     * @param token
     * @param offset
     * @param limit
     * @param apiUtilsListener
     */
    public static void queryChatInfo(String url, String token, long offset, long limit, final ApiUtilsListener apiUtilsListener) {
        // GET with offset, limit and token. The body is unpacked with FileUtil.unZipMessage and
        // its "content" array is delivered. Any exception while unpacking or parsing is delivered
        // as onSuccess(null) rather than onError, so success handlers must accept null.
        RestClient.builder()
                .url(url)
                .params("offset", offset)
                .params("limit", limit)
                .params("token", token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            String json = FileUtil.unZipMessage(response);
                            JSONArray chatInfos = JSON.parseObject(json).getJSONArray("content");
                            // Every callback here checks the listener for null, so passing null
                            // makes this a request with no result handling.
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onSuccess(chatInfos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onSuccess(null);
                            }
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                if (apiUtilsListener != null) {
                    apiUtilsListener.onError(code, msg);
                }
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                if (apiUtilsListener != null) {
                    apiUtilsListener.onError(-1, "网络出错");
                }
            }
        }).build().get();
    }

    /**
     * 回放模式查询         主要返回model值
     *
     * @param token
     * @param isLocal          是否读取本地缓存
     * @param apiUtilsListener
     */
    public static void queryPlayBackMode(String token, boolean isLocal, final ApiUtilsListener apiUtilsListener) {
        // Both branches deliver the mode as a JSON String. The local branch reads the cache keyed
        // by token and substitutes a generated default model when that cache is empty. The network
        // branch decrypts the reply and, on code 0, re-serialises the "data" object. Otherwise it
        // reports -100 with the server's msg.
        if (isLocal) {
            String modeCache = QXCCacheUtils.getPlayModeInfo(token);
            if (StringUtils.isEmpty(modeCache)) {
                // Written fully qualified because the imported JsonUtils is this package's own
                // utility class, not the common library's.
                modeCache = com.tortavo.classcommonlib.utils.json.JsonUtils.createDefaultPlayModel();
            }
            if (apiUtilsListener != null) {
                apiUtilsListener.onSuccess(modeCache);
            }
        } else {
            RestClient.builder()
                    .url(Api.playbackmodeUrl)
                    .params("token", token)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            response = EncryptUtils.decryptByEncryKey(response);
                            if (ResponseParse.checkOK(response)) {
                                // getDataObj returns null when "data" is missing, and calling
                                // toJSONString on it would throw inside the callback.
                                String dataObject = ResponseParse.getDataObj(response).toJSONString();
                                if (apiUtilsListener != null) {
                                    apiUtilsListener.onSuccess(dataObject);
                                }
                            } else {
                                String msg = ResponseParse.getMsg(response);
                                if (apiUtilsListener != null) {
                                    apiUtilsListener.onError(-100, msg);
                                }
                            }
                        }
                    }).error(new IError() {
                @Override
                public void onError(int code, String msg) {
                    if (apiUtilsListener != null) {
                        apiUtilsListener.onError(code, msg);
                    }
                }
            }).failure(new IFailure() {
                @Override
                public void onFailure() {
                    if (apiUtilsListener != null) {
                        apiUtilsListener.onError(-1, "网络错误");
                    }
                }
            }).build().get();
        }
    }

    /**
     * 回放线路查询
     *
     * @param token            token
     * @param isLocal          是否直接使用默认线路
     * @param apiUtilsListener
     */
    public static void queryPlayDataLines(String token, boolean isLocal, final ApiUtilsListener apiUtilsListener) {
        // Both branches run through formatPlayBackServerForData, so the listener receives a
        // List<PlayBackLineBean> either way. The local branch parses a generated single default
        // line and answers synchronously.
        if (isLocal) {//直接构建默认线路
            String defaultData = createDefaultLine();
            List<PlayBackLineBean> dataBeanList = formatPlayBackServerForData(defaultData);
            if (apiUtilsListener != null) {
                apiUtilsListener.onSuccess(dataBeanList);
            }
        } else {
            RestClient.builder()
                    .url(Api.dataplaybackquerymbUrl)
                    .params("token", token)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            response = EncryptUtils.decryptByEncryKey(response);
                            // No code check is made on this reply; if it has no parsable object or
                            // no "lines", the parser returns null and the listener gets
                            // onSuccess(null).
                            List<PlayBackLineBean> dataBeanList = formatPlayBackServerForData(response);
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onSuccess(dataBeanList);
                            }
                        }
                    }).error(new IError() {
                @Override
                public void onError(int code, String msg) {
                    if (apiUtilsListener != null) {
                        apiUtilsListener.onError(code, msg);
                    }
                }
            }).failure(new IFailure() {
                @Override
                public void onFailure() {
                    if (apiUtilsListener != null) {
                        apiUtilsListener.onError(-1, "网络错误");
                    }
                }
            }).build().get();
        }
    }

    /**
     * Produces {"lines":[{"line":"","type":"MP4","default":"true"}]}. After parsing, this becomes
     * one bean with an empty line, the first ordinal name and isDefault true; the type field is
     * not read by the parser.
     */
    private static String createDefaultLine() {
        JSONObject defaultLine = new JSONObject();
        JSONArray defaultArray = new JSONArray();
        JSONObject lineJson = new JSONObject();
        lineJson.put("line", "");
        lineJson.put("type", "MP4");
        lineJson.put("default", "true");
        defaultArray.add(lineJson);
        defaultLine.put("lines", defaultArray);
        return defaultLine.toJSONString();
    }

    /**
     * Parses the same per-line fields as formatPlayBackServerForVodQuery, but tolerates input that
     * does not parse to an object, or lacks "lines", by returning null. An empty "lines" array
     * gives an empty list.
     */
    public static List<PlayBackLineBean> formatPlayBackServerForData(String jsonString) {
        JSONObject jsonObject = JSONObject.parseObject(jsonString);
        if (jsonObject == null) {
            return null;
        }
        JSONArray linesArray = jsonObject.getJSONArray("lines");
        if (linesArray == null) {
            return null;
        }
        List<PlayBackLineBean> listList = new ArrayList<>();
        String lineName = "";
        for (int i = 0; i < linesArray.size(); i++) {
            JSONObject lineInfo = linesArray.getJSONObject(i);
            String line = lineInfo.getString("line");
            lineName = getLineIndexName(i);
            boolean isDefault = "true".equals(lineInfo.getString("default"));
            PlayBackLineBean playBackLineBean = new PlayBackLineBean(line, lineName, "", isDefault);
            if (lineInfo.containsKey("master")) {
                playBackLineBean.setMaster(lineInfo.getBoolean("master"));
            }
            listList.add(playBackLineBean);
        }
        return listList;
    }


    /**
     * GET with the token; the reply is decrypted, and on code 0 the title is read from "data". Any
     * other code is reported as -100 with the server's msg.
     */
    public static void queryRoomTitle(String token, final ApiUtilsListener apiUtilsListener) {
        RestClient.builder()
                .url(Api.queryRoomTitle)
                .params("token", token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        response = EncryptUtils.decryptByEncryKey(response);
                        if (ResponseParse.checkOK(response)) {
                            String title = parseRoomTitle(response);
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onSuccess(title);
                            }
                        } else {
                            String msg = ResponseParse.getMsg(response);
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onError(-100, msg);
                            }
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                if (apiUtilsListener != null) {
                    apiUtilsListener.onError(code, msg);
                }
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                if (apiUtilsListener != null) {
                    apiUtilsListener.onError(-1, "网络错误");
                }
            }
        }).build().get();
    }

    /**
     * Expects a "data" object; returns its "title", or null when title is absent.
     */
    public static String parseRoomTitle(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
        String title = dataJsonObject.getString("title");
        return title;
    }

    /**
     * The group id is taken from the token and forms the URL cacheConfigUrl + groupId + ".json";
     * no token parameter is sent. This method never calls onError. A fresh body is saved and
     * delivered as is. If saving throws, or the server returns an error, the previously saved
     * config is delivered instead, and a transport failure delivers null. The listener is not
     * null-checked here.
     */
    public static void queryCacheGroup(String token, final ApiUtilsListener apiUtilsListener) {
        String groupId = TokenParse.getGroupId(token);
        String url = Api.cacheConfigUrl + groupId + ".json";
        RestClient.builder()
                .url(url)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Saving comes first, so a body that saveCacheConfig rejects is never
                            // passed on; the older saved config is used in its place.
                            QXCCacheUtils.saveCacheConfig(response);
                            apiUtilsListener.onSuccess(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiUtilsListener.onSuccess(QXCCacheUtils.getCacheConfig());
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                apiUtilsListener.onSuccess(QXCCacheUtils.getCacheConfig());
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                apiUtilsListener.onSuccess(null);
            }
        }).build().get();
    }


    /**
     * 查询动态
     */
    public static void queryChatBoradMsg(String chatmsg1Url, String mToken, int offset, int limit, final ApiUtilsListener apiUtilsListener) {
        // Same request shape as queryChatInfo but with no try/catch around unpacking and parsing,
        // so nothing turns those exceptions into a callback. The error and failure handlers are
        // empty, so the listener hears only about successes.
        RestClient.builder().url(chatmsg1Url)
                .params("token", mToken)
                .params("limit", limit).params("offset", offset)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        String json = FileUtil.unZipMessage(response);
                        JSONArray chatInfos = JSON.parseObject(json).getJSONArray("content");
                        if (apiUtilsListener != null) {
                            apiUtilsListener.onSuccess(chatInfos);
                        }
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
            }
        }).build().get();
    }

    /**
     * POST whose token is appended to the URL query string, while time, event_id and event_type go
     * as request parameters. The reply is read without decryption. Code 0 gives onSuccess(null).
     * Any other code is passed to onError with the reply's "message" field, not "msg". Parse
     * exceptions become -2 with the exception text.
     */
    public static void postVodDot(String sessionId, long time, String eventId, String eventType, final ApiUtilsListener apiUtilsListener) {
        RestClient.builder()
                .url(Api.postVodEventUrl + "?token="+sessionId)
                .params("time", time)
                .params("event_id", eventId)
                .params("event_type", eventType)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            if (ResponseParse.checkOK(response)) {
                                apiUtilsListener.onSuccess(null);
                            } else {
                                int errorCode = ResponseParse.getCode(response);
                                String msg = ResponseParse.getStringValue(response, "message");
                                apiUtilsListener.onError(errorCode, msg);
                            }
                        } catch (Exception e) {
                            apiUtilsListener.onError(-2, e.getMessage());
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                apiUtilsListener.onError(code, msg);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                apiUtilsListener.onError(-1, "网络异常，提交失败");
            }
        }).build().post();
    }

    /**
     * GET with the token. On code 0, each entry of "content" becomes a QXCPlaybackEventParams in a
     * LinkedList that keeps server order. A missing "content" gives an empty list rather than an
     * error. Non-zero codes forward the server's code and "message".
     */
    public static void getVodDots(String sessionId,final ApiUtilsListener apiUtilsListener){
        RestClient.builder()
                .url(Api.getVodEventUrl)
                .params("token", sessionId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            if (ResponseParse.checkOK(response)) {
                                JSONArray jsonArray = ResponseParse.getArrayValue(response, "content");
                                List<QXCPlaybackEventParams> eventBeanList = new LinkedList<>();
                                QXCPlaybackEventParams eventBean = null;
                                if (jsonArray != null){
                                    for (int i=0;i<jsonArray.size();i++){
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        // getInteger returns an Integer, so an entry without
                                        // "time" throws NullPointerException on unboxing; the
                                        // catch reports it as -2 and discards entries already
                                        // read.
                                        int time = object.getInteger("time");
                                        String event_id = object.getString("event_id");
                                        String event_type = object.getString("event_type");
                                        eventBean = new QXCPlaybackEventParams(time,event_id,event_type);
                                        eventBeanList.add(eventBean);
                                    }
                                }
                                apiUtilsListener.onSuccess(eventBeanList);
                            } else {
                                int errorCode = ResponseParse.getCode(response);
                                String msg = ResponseParse.getStringValue(response, "message");
                                apiUtilsListener.onError(errorCode, msg);
                            }
                        } catch (Exception e) {
                            apiUtilsListener.onError(-2, e.getMessage());
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                apiUtilsListener.onError(code, msg);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                apiUtilsListener.onError(-1, "网络异常，提交失败");
            }
        }).build().get();

    }

}
