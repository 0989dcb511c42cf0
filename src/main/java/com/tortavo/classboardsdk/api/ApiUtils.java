/*
 * Wraps the note server HTTP calls made through RestClient and maps each outcome onto the two
 * callbacks of ApiUtilsListener. Every request sends a token built by getQxToken from the room id.
 * reqShapeIndexList and noteSvrRqs answer from ApiDataCache once a good response has been stored,
 * so only the first success goes to the network until ApiDataCache.clean. Server-level errors pass
 * through the code and message; transport failures become -1, or -2 for noteSvrRqs.
 */
package com.tortavo.classboardsdk.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.ResponseParse;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.net.RestClient;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;
import com.tortavo.classcommonlib.utils.EncryptUtils;
import com.tortavo.classwhiteboardview.event.MyEvent;

public class ApiUtils {

    /**
     * Public and not final; getQxToken appends it to the room id when cached playback is on.
     */
    public static String tokenQx = "|qx1";
    public static final String IS_CACHE_PLAYVODE_EVENT = "IS_CACHE_PLAYVODE_EVENT";

    /**
     * Asks whichever MyEvent handler is registered for IS_CACHE_PLAYVODE_EVENT. With no result the
     * token is unchanged. Otherwise the result must be a Boolean for the cast to succeed. Example:
     * room id "r1" with true gives "r1|qx1", and with false gives "r1".
     */
    public static String getQxToken(String token) {
        Object invoke = MyEvent.call(IS_CACHE_PLAYVODE_EVENT, null);
        if (invoke == null) {
            return token;
        } else {
            boolean isCache = (boolean) invoke;
            if (!isCache) {
                return token;
            } else {
                return token + tokenQx;
            }
        }
    }

    /**
     * The type of the payload depends on the call: the raw response for getPageNote and
     * reqShapeIndexList, and the version string for noteRq. For noteSvrRqs it is null on a fresh
     * fetch and the stored decrypted string on a cache hit.
     */
    public interface ApiUtilsListener {
        void onSuccess(Object payload);

        void onError(int code, String msg);
    }

    /**
     * 获取文档书写内容
     *
     * @param roomId         roomid
     * @param docId          docid
     * @param pageId         pageid
     * @param curLocalVerson
     * @param apiUtilsListener
     */
    public static void getPageNote(String roomId, String docId, String pageId, String curLocalVerson, final ApiUtilsListener apiUtilsListener) {
        // Posts the local version with the doc and page ids. The listener may be null. No result
        // is stored in ApiDataCache here.
        RestClient.builder()
                .url(Api.getPageNoteUrl)
                .params("token", getQxToken(roomId))
                .params("docid", docId)
                .params("pageid", pageId)
                .params("version", curLocalVerson)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        int code = ResponseParse.getCode(response);
                        // Both 0 and 100 count as success, and the whole response goes to
                        // onSuccess untouched; every other code is reported with the server's
                        // message.
                        if ((code == 0 || code == 100)) {
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onSuccess(response);
                            }
                        } else {
                            String msg = ResponseParse.getMsg(response);
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onError(code, msg);
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (apiUtilsListener != null) {
                            apiUtilsListener.onError(code, msg);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (apiUtilsListener != null) {
                            apiUtilsListener.onError(-1, "onFailure");
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * 拿到缓存的数据 或者走接口
     * 有哪些数据
     *
     * @param roomId         roomid
     * @param apiUtilsListener
     */
    public static void reqShapeIndexList(String roomId, final ApiUtilsListener apiUtilsListener) {
        // A cache hit calls the listener at once on the caller's thread, with no null check, so
        // the listener must be non-null on this path.
        if (ApiDataCache.getInstance().isHashLoadReqShapeIndexList()) {
            String reqShapeIndexList = ApiDataCache.getInstance().getReqShapeIndexList();
            apiUtilsListener.onSuccess(reqShapeIndexList);
            return;
        }
        RestClient.builder()
                .url(Api.getNoteListUrl)
                .params("token", getQxToken(roomId))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Only a response that passes checkOK is cached. A failed response leaves
                        // the cache empty, so the next call asks the server again.
                        if (ResponseParse.checkOK(response)) {
                            //设置缓存
                            ApiDataCache.getInstance().setReqShapeIndexList(response);
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onSuccess(response);
                            }
                        } else {
                            int code = ResponseParse.getCode(response);
                            String msg = ResponseParse.getMsg(response);
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onError(code, msg);
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (apiUtilsListener != null) {
                            apiUtilsListener.onError(code, msg);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (apiUtilsListener != null) {
                            // The code -1 with text "onFailure" lets callers tell a transport
                            // failure apart from server codes.
                            apiUtilsListener.onError(-1, "onFailure");
                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * 发送心跳
     *
     * @param roomId roomid
     */
    public static void notehb(String roomId) {
        // Fire-and-forget heartbeat sent as a GET. The response is ignored and there are no error
        // or failure handlers, so problems go unreported.
        RestClient.builder()
                .url(Api.noteHBUrl)
                .params("token", getQxToken(roomId))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //暂时不做
                    }
                })
                .build()
                .get();
    }

    /**
     * 上报数据到服务器
     *
     * @param roomId         roomid
     * @param docid          docid
     * @param pageid         pageid
     * @param notedata       notedata
     * @param apiUtilsListener
     */
    public static void noteRq(String roomId,
                              String docid, String pageid, String notedata, final ApiUtilsListener apiUtilsListener) {
        // Without a listener no upload is sent at all. Because of this, the callbacks below can
        // call the listener without null checks.
        if (apiUtilsListener == null) {
            return;
        }
        RestClient.builder().url(Api.noteRqUrl)
                .params("token", getQxToken(roomId))
                .params("docid", docid)
                .params("pageid", pageid)
                .params("notedata", notedata)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (ResponseParse.checkOK(response)) {
                            // Reads the version the server assigned to the new note data;
                            // fastjson's getString gives null when the field is absent.
                            String version = JSON.parseObject(response).getString("version");
                            apiUtilsListener.onSuccess(version);
                        } else {
                            apiUtilsListener.onError(ResponseParse.getCode(response), ResponseParse.getMsg(response));
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        apiUtilsListener.onError(code, msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // This message differs from the "onFailure" text used by the other calls.
                        apiUtilsListener.onError(-1, "failure");
                    }
                })
                .build().post();
    }

    /**
     * 获取云笔记服务地址
     *
     * @param roomId         roomid
     * @param apiUtilsListener
     */
    public static void noteSvrRqs(String roomId, final ApiUtilsListener apiUtilsListener) {
        // A cache hit passes the stored decrypted string, while a fresh fetch passes null, so
        // callers must handle both. The listener must be non-null here.
        if (ApiDataCache.getInstance().isHasLoadNoteSvrRqs()) {
            String noteSvrRqs = ApiDataCache.getInstance().getNoteSvrRqs();
            apiUtilsListener.onSuccess(noteSvrRqs);
            return;
        }
        RestClient.builder()
                .params("token", getQxToken(roomId))
                .url(Api.noteSvrRqsUrl)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The body arrives encrypted. Any exception while decrypting, parsing
                            // or reading the object reaches the catch below and is reported as -1
                            // with the exception's message.
                            String s = EncryptUtils.decryptByEncryKey(response);
                            JSONObject jsonNode = JSONObject.parseObject(s);
                            if (jsonNode.containsKey("addr")) {
                                // Updates the note service address in Api before reporting
                                // success, so later note requests use it. Only a response with
                                // "addr" is cached, so a later call asks the server again.
                                Api.updateNoteUrl(jsonNode.getString("addr"));
                                ApiDataCache.getInstance().setNoteSvrRqs(s);
                                if (apiUtilsListener != null) {
                                    apiUtilsListener.onSuccess(null);
                                }
                            } else {
                                if (apiUtilsListener != null) {
                                    apiUtilsListener.onError(-1, "获取云笔记服务地址失败");
                                }
                            }
                            // Logs the decrypted text whether or not it held "addr", but not when
                            // an exception was thrown.
                            KLog.d(s);
                        } catch (Exception e) {
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onError(-1, e.getMessage());
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (apiUtilsListener != null) {
                            apiUtilsListener.onError(code, msg);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (apiUtilsListener != null) {
                            // Uses -2 so a transport failure stays apart from the -1 used for bad
                            // or unreadable content.
                            apiUtilsListener.onError(-2, "网络异常");
                        }
                    }
                })
                .build()
                .get();
    }
}
