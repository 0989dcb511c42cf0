/*
 * Provides static wrappers that send HTTP requests through the RestClient builder and report each
 * outcome through a caller-supplied ApiUtilsListener. Each method picks an endpoint from Api, adds
 * form parameters (usually the token), and wires three callbacks: success receives the body, error
 * receives a server code and message, and failure is reported with a fixed code and text. Some
 * bodies are decrypted with EncryptUtils before ResponseParse reads the result code, and others
 * are read as plain JSON. The class holds no fields, so calls share no state, and results reach
 * the caller only through the listener. The object passed to onSuccess differs per method, and
 * reqdotmarklist can answer from QXCCacheUtils without any request.
 */
package com.tortavo.classcommonlib.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.model.StuGroupConfig;
import com.tortavo.classcommonlib.net.RestClient;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;
import com.tortavo.classcommonlib.ui.docmanager.FileBean;
import com.tortavo.classcommonlib.utils.EncryptUtils;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApiUtils {

    /**
     * Callback contract shared by every request method. The methods take it as a raw type, so T is
     * unchecked and the caller must cast the onSuccess argument to what that method actually
     * passes, such as a JSONArray, String, Integer, StuGroupConfig or List of FileBean. Locally
     * produced errors use code -1, and the cloud-drive methods use -2.
     */
    public interface ApiUtilsListener<T> {
        void onSuccess(T result);

        void onError(int code, String msg);
    }

    /**
     * 请求打点信息
     *
     * @param isUser    是否是自己的打点
     */
    public static void reqdotmarklist(boolean isLive, boolean fromCache, boolean isUser, String token, final ApiUtilsListener apiUtilsListener) {
        // The endpoint comes from two flags. For example, isLive=true with isUser=true gives
        // userlivedotmarklistUrl, and isLive=false with isUser=false gives replaydotmarklistUrl.
        // The URL is chosen before the cache branch but only the network path uses it.
        String url;
        if (isLive) {
            url = Api.livedotmarklistUrl;
            if (isUser) {
                url = Api.userlivedotmarklistUrl;
            }
        } else {
            url = Api.replaydotmarklistUrl;
            if (isUser) {
                url = Api.userreplaydotmarklistUrl;
            }
        }
        // The cache path makes no request. It reads the cached text stored under the token,
        // choosing the self or all variant by isUser, and isLive has no effect here.
        if (fromCache) {
            try {
                String data;
                if (isUser) {
                    data = QXCCacheUtils.getSelfDotMark(token);
                } else {
                    data = QXCCacheUtils.getAllDotMark(token);
                }
                // An absent or empty cache entry is reported as a success with null, so callers
                // must treat null as nothing cached rather than as an error.
                if (data == null || "".equals(data)) {
                    if (apiUtilsListener != null) {
                        apiUtilsListener.onSuccess(null);
                    }
                    return;
                }
                // If the cached text is not a JSON array, parseArray throws. The catch below only
                // prints the trace, so the listener gets no callback at all in that case.
                JSONArray arr = JSON.parseArray(data);
                if (apiUtilsListener != null) {
                    apiUtilsListener.onSuccess(arr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This return keeps a cache read, even one that failed to parse, from falling through
            // to the network request.
            return;
        }
        RestClient.builder()
                .url(url)
                .params("token", token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The body arrives encrypted and must be decrypted before
                            // ResponseParse can read the code. A decryption or parse exception is
                            // only printed, and the listener is not called.
                            String json = EncryptUtils.decryptByEncryKey(response);
                            if (ResponseParse.getCode(json) == ResponseCode.RESPONSE_CODE_OK) {
                                // The data array is handed over as a JSONArray, the same type the
                                // cache path delivers, so callers can handle both sources alike.
                                JSONArray arr = ResponseParse.getDatas(json);
                                if (apiUtilsListener != null) {
                                    apiUtilsListener.onSuccess(arr);
                                }
                            } else {
                                if (apiUtilsListener != null) {
                                    // The server's own code and message are passed through
                                    // unchanged here, unlike most other methods, which replace the
                                    // code with -1.
                                    apiUtilsListener.onError(ResponseParse.getCode(json), ResponseParse.getMsg(json));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
                            // A transport failure has no code of its own, so -1 and a fixed text
                            // are reported.
                            apiUtilsListener.onError(-1, "获取打点信息失败，网络异常");
                        }
                    }
                }).build().get();
    }

    /**
     * 上报打点
     */
    public static void dotmarkrq(String token, String type, final ApiUtilsListener apiUtilsListener) {
        // The marktype parameter is parsed with Integer.parseInt while the request is being built.
        // A non-numeric type throws NumberFormatException to the caller before anything is sent.
        // The listener is never invoked on any path here, and outcomes are only logged.
        RestClient.builder()
                .url(Api.dotmarkrqUrl)
                .params("token", token)
                .params("marktype", Integer.parseInt(type))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A null body is ignored, and a non-null one is only logged.
                        if (response == null) {
                            return;
                        }
                        KLog.d(response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        KLog.e(msg);
                    }
                })
                .failure(new IFailure() {
                    // Network failure is dropped silently, and the caller gets no signal either
                    // way.
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .post();
    }

    /**
     * 直播配置
     */
    public static void getLiveConfig(String token, final ApiUtilsListener apiUtilsListener) {
        // This method and the next four call the listener without a null check, so a null listener
        // throws inside the callbacks.
        RestClient.builder()
                .url(Api.liveConfigUrl)
                .params("token", token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (response == null) {
                            return;
                        }
                        try {
                            // Decryption failure is caught by the outer try and only printed,
                            // while a JSON parse failure in the inner try is reported as
                            // onError(-1, exception message). A caller therefore hears about bad
                            // JSON but not about a body that failed to decrypt.
                            String liveConfig = EncryptUtils.decryptByEncryKey(response);
                            KLog.d(liveConfig);
                            try {
                                JSONObject jsonObject = JSONObject.parseObject(liveConfig);
                                // The whole decrypted object is delivered, not just its data
                                // field, so callers read the code and fields themselves.
                                apiUtilsListener.onSuccess(jsonObject);
                            } catch (Exception e) {
                                apiUtilsListener.onError(-1, e.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
                        apiUtilsListener.onError(-1, "网络异常");
                    }
                })
                .build()
                .get();
    }

    /**
     * 顶部公告
     */
    public static void getTopTips(String token, final ApiUtilsListener apiUtilsListener) {
        RestClient.builder()
                .url(Api.getTopTipsUrl)
                .params("token", token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The body is read as plain JSON here, with no decryption step, and the
                        // result code is checked on the raw response.
                        if (ResponseParse.getCode(response) == ResponseCode.RESPONSE_CODE_OK) {
                            try {
                                JSONObject obj = JSONObject.parseObject(response);
                                // An OK response with no data array is reported as an error, not
                                // as an empty success.
                                if (obj.getJSONArray("data") == null) {
                                    apiUtilsListener.onError(-1, "获取公告列表为空：");
                                    return;
                                }
                                // The array is serialised back to JSON text, so the listener
                                // receives a String rather than a JSONArray.
                                String data = obj.getJSONArray("data").toJSONString();
                                apiUtilsListener.onSuccess(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                                apiUtilsListener.onError(-1, e.getMessage());
                            }
                        } else {
                            // For any non-OK code the server code is replaced with -1 and the
                            // whole response body is appended to the message.
                            apiUtilsListener.onError(-1, "获取公告列表失败：" + response);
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
                        apiUtilsListener.onError(-1, "网络异常");
                    }
                })
                .build()
                .get();
    }

    /**
     * 产品列表
     */
    public static void getProductList(String token, final ApiUtilsListener apiUtilsListener) {
        RestClient.builder()
                .url(Api.getProductList)
                .params("token", token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            if (ResponseParse.getCode(response) == ResponseCode.RESPONSE_CODE_OK) {
                                JSONObject data = ResponseParse.getDataObj(response);
                                // The products value is read with getString, so the listener
                                // receives its JSON text, or null if the key is absent. An
                                // exception in this block is only printed, and no callback fires.
                                String products = data.getString("products");
                                apiUtilsListener.onSuccess(products);
                            } else {
                                apiUtilsListener.onError(-1, "获取产品列表失败：" + response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
                        apiUtilsListener.onError(-1, "网络异常");
                    }
                })
                .build()
                .get();
    }

    /**
     * 大课堂信息
     */
    public static void getBigRoomInfo(String token, final ApiUtilsListener apiUtilsListener) {
        RestClient.builder()
                .url(Api.GET_BIG_CLASS_INFO)
                .params("token", token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            if (ResponseParse.getCode(response) == ResponseCode.RESPONSE_CODE_OK) {
                                // On success the entire raw response string is passed on, and the
                                // caller must extract the fields it needs.
                                apiUtilsListener.onSuccess(response);
                            } else {
                                apiUtilsListener.onError(-1, "获取token失败：" + response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
                        apiUtilsListener.onError(-1, "网络异常");
                    }
                })
                .build()
                .get();
    }

    /**
     * 请求分组配置，请求失败时返回默认配置
     */
    public static void reqStuGroupConfig(String groupId, final ApiUtilsListener apiUtilsListener) {
        // The URL is the config base plus the group id plus ".json". For example, groupId "12"
        // requests stuGroupConfigUrl + "12.json". No token is sent.
        String url = Api.stuGroupConfigUrl + groupId + ".json";
        // Every path in this request ends in onSuccess, and onError is never called. Bad JSON, a
        // missing key, a server error or a network failure each yield a freshly constructed
        // default StuGroupConfig.
        RestClient.builder()
                .url(url)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject localCache = JSONObject.parseObject(response);
                            StuGroupConfig stuGroupConfig = new StuGroupConfig();
                            if (localCache.containsKey("openNode")) {
                                // openNode is true only for the value 1. For example, 0 or 2 both
                                // set false. If the key exists but holds null, unboxing into int
                                // throws, and the catch falls back to the default config.
                                int val = localCache.getInteger("openNode");
                                stuGroupConfig.setOpenNode(val == 1);
                                apiUtilsListener.onSuccess(stuGroupConfig);
                            } else {
                                apiUtilsListener.onSuccess(new StuGroupConfig());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiUtilsListener.onSuccess(new StuGroupConfig());
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        apiUtilsListener.onSuccess(new StuGroupConfig());
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        apiUtilsListener.onSuccess(new StuGroupConfig());
                    }
                })
                .build()
                .get();
    }

    /**
     * 获取房间人数
     */
    public static void getRoomUserNum(String token, final ApiUtilsListener apiUtilsListener) {
        RestClient.builder()
                .url(Api.GET_BIG_CLASS_USERNUM)
                .params("token", token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (ResponseParse.getCode(response) == ResponseCode.RESPONSE_CODE_OK) {
                            // This success callback has no try/catch, so an exception thrown while
                            // reading the body leaves the callback without reaching the listener.
                            JSONObject dataJsonObject = ResponseParse.getDataObj(response);
                            // The count is delivered as an Integer, which is null when data has no
                            // usernum key, so callers must check before unboxing.
                            Integer num = dataJsonObject.getInteger("usernum");
                            apiUtilsListener.onSuccess(num);
                        } else {
                            apiUtilsListener.onError(-1, "获取token失败：" + response);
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
                        apiUtilsListener.onError(-1, "网络异常");
                    }
                })
                .build()
                .get();
    }

    /**
     * 获取媒体下载地址
     */
    public static void reqDownMediaUrl(String token, String id, final ApiUtilsListener apiUtilsListener) {
        RestClient.builder()
                .url(Api.mediadownloadUrl)
                .params("token", token)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // As with the dot-mark list, the body is decrypted before its code is
                            // read. Here the id parameter selects the media item, and the download
                            // address comes from data.url.
                            String json = EncryptUtils.decryptByEncryKey(response);
                            if (ResponseParse.getCode(json) == ResponseCode.RESPONSE_CODE_OK) {
                                JSONObject dataObj = ResponseParse.getDataObj(json);
                                String url = dataObj.getString("url");
                                if (apiUtilsListener != null) {
                                    apiUtilsListener.onSuccess(url);
                                }
                            } else {
                                if (apiUtilsListener != null) {
                                    // The server's code and message are discarded and replaced by
                                    // -1 with a fixed text.
                                    apiUtilsListener.onError(-1, "获取媒体失败");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
                            apiUtilsListener.onError(-1, "请求验证码失败");
                        }
                    }
                })
                .build().get();
    }

    /**
     * 获取媒体地址
     */
    public static void reqMediaUrl(String videoId, final ApiUtilsListener apiUtilsListener) {
        // Unlike reqDownMediaUrl, this request sends no token, only videoid, and the body is read
        // without decryption.
        RestClient.builder()
                .url(Api.MEDIA_TOKEN_URL)
                .params("videoid", videoId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            if (ResponseParse.getCode(response) == ResponseCode.RESPONSE_CODE_OK) {
                                JSONObject dataObj = ResponseParse.getDataObj(response);
                                String url = dataObj.getString("url");
                                if (apiUtilsListener != null) {
                                    apiUtilsListener.onSuccess(url);
                                }
                            } else {
                                if (apiUtilsListener != null) {
                                    apiUtilsListener.onError(-1, "获取媒体失败");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
                            apiUtilsListener.onError(-1, "请求验证码失败");
                        }
                    }
                })
                .build().get();
    }


    /**
     * 选择云盘文件
     */
    public static void selectYunPanFile(String docid, String token, String groupid, String cloudtype, boolean isPaas, final ApiUtilsListener apiUtilsListener) {
        String selectYunPanFile;
        // isPaas only switches the endpoint. All four parameters are sent to either one.
        if (isPaas) {
            selectYunPanFile = Api.SELECT_YUNPAN_FILE_FOR_PAAS;
        } else {
            selectYunPanFile = Api.SELECT_YUNPAN_FILE;
        }
        RestClient.builder()
                .url(selectYunPanFile)
                .params("docid", docid)
                .params("token", token)
                .params("groupid", groupid)
                .params("cloudtype", cloudtype)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // On success the raw response string is delivered. On a non-OK code the
                        // server message is kept but the code is reported as -2.
                        if (ResponseParse.checkOK(response)) {
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onSuccess(response);
                            }
                        } else {
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onError(-2, ResponseParse.getMsg(response));
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (apiUtilsListener != null) {
                            // The HTTP error code is discarded, and every error from this method
                            // surfaces as -2, so callers can tell these errors only by their
                            // message.
                            apiUtilsListener.onError(-2, msg);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (apiUtilsListener != null) {
                            apiUtilsListener.onError(-2, "onFailure");
                        }
                    }
                })
                .build().get();
    }

    /**
     * 获取云盘文件列表
     *
     * @param isPaas 为true时用token请求，否则用groupid请求
     */
    public static void getYunPanFile(String groupid, String parentid, String cloudtype, String token, boolean isPaas, final ApiUtilsListener apiUtilsListener) {
        // The logged query always shows groupid, even in PAAS mode, where the request actually
        // sends the token under the key token instead.
        KLog.d(Api.getYunPanUrl(cloudtype, isPaas) + "?parentid=" + parentid + "&groupid=" + groupid);
        String url = Api.getYunPanUrl(cloudtype, isPaas);
        String token_groupid_key;
        String token_groupid_value;
        // Exactly one of token or groupid is sent, under its own key, and the other argument is
        // ignored.
        if (isPaas) {
            token_groupid_key = "token";
            token_groupid_value = token;
        } else {
            token_groupid_key = "groupid";
            token_groupid_value = groupid;
        }
        RestClient.builder()
                .url(url)
                .params("parentid", parentid)
                .params(token_groupid_key, token_groupid_value)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A non-OK code yields onError(-2, server message). An OK response with no
                        // data array yields an empty list, not an error.
                        if (ResponseParse.checkOK(response)) {
                            HashMap<String, FileBean> result = new HashMap<>();
                            JSONArray data = ResponseParse.getDataArray(response, "data");
                            List<FileBean> fileBeanList = new ArrayList<FileBean>();
                            if (data == null) {
                                if (apiUtilsListener != null) {
                                    apiUtilsListener.onSuccess(fileBeanList);
                                }
                                return;
                            }
                            // Each item is read in its own try, so one item that throws is logged
                            // and left out while the rest are still delivered. For example, if two
                            // of three items read cleanly, the list holds those two.
                            for (int i = 0; i < data.size(); i++) {
                                try {
                                    JSONObject jsonItem = data.getJSONObject(i);
                                    FileBean fileBean = new FileBean();
                                    fileBean.setId(jsonItem.getString("id"));
                                    fileBean.setDate(jsonItem.getString("update_time"));
                                    fileBean.setName(jsonItem.getString("name"));
                                    fileBean.setSize(jsonItem.getLong("doc_size"));
                                    fileBean.setFileUrl(jsonItem.getString("url"));
                                    // md5 is set to the literal text "md5" for every item and is
                                    // not taken from the response.
                                    fileBean.setMd5("md5");
                                    fileBean.setParentId(jsonItem.getString("parent"));
                                    // A name that ToolUtils recognises as media forces type 4,
                                    // overriding whatever file_type the server sent.
                                    if (ToolUtils.isMedia(fileBean.getName())) {
                                        fileBean.setType(4);
                                    } else {
                                        fileBean.setType(jsonItem.getInteger("file_type"));
                                    }
                                    fileBean.setGuid(jsonItem.getString("guid"));
                                    fileBean.setExtName(jsonItem.getString("ext_name"));
                                    // The page count is read from page_num when present, otherwise
                                    // from pageNum. If neither exists, getInteger yields null.
                                    if (jsonItem.containsKey("page_num")) {
                                        fileBean.setPageNum(jsonItem.getInteger("page_num"));
                                    } else {
                                        fileBean.setPageNum(jsonItem.getInteger("pageNum"));
                                    }
                                    fileBeanList.add(fileBean);
                                } catch (Exception e) {
                                    KLog.e(e.getMessage());
                                }
                            }
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onSuccess(fileBeanList);
                            }
                        } else {
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onError(-2, ResponseParse.getMsg(response));
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (apiUtilsListener != null) {
                            apiUtilsListener.onError(-2, msg);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (apiUtilsListener != null) {
                            apiUtilsListener.onError(-2, "onFailure");
                        }
                    }
                })
                .build().get();
    }


    /**
     * chat服务器拉取
     */
    public static void queryChatSrvUrl(String token, ApiUtilsListener apiUtilsListener) {
        // Only the live id extracted from the token is sent, not the token itself.
        final String liveId = TokenParse.getLiveId(token);
        RestClient.builder()
                .url(Api.chatSvrQueryUrl)
                .params("liveid", liveId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("serverlist");
                            // Only the first entry of serverlist is used, and its addr field
                            // becomes the result. Any later entries are ignored.
                            if (null != jsonArray && jsonArray.size() > 0) {
                                JSONObject obj = jsonArray.getJSONObject(0);
                                if (obj != null) {
                                    String url = obj.getString("addr");
                                    if (apiUtilsListener != null) {
                                        apiUtilsListener.onSuccess(url);
                                    }
                                } else {
                                    if (apiUtilsListener != null) {
                                        // Every failure in this method reports -1 with an empty
                                        // message, so a caller cannot distinguish an empty list,
                                        // bad JSON, a server error or a network failure.
                                        apiUtilsListener.onError(-1, "");
                                    }
                                }
                            } else {
                                if (apiUtilsListener != null) {
                                    apiUtilsListener.onError(-1, "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (apiUtilsListener != null) {
                                apiUtilsListener.onError(-1, "");
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (apiUtilsListener != null) {
                            apiUtilsListener.onError(-1, "");
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (apiUtilsListener != null) {
                            apiUtilsListener.onError(-1, "");
                        }
                    }
                })
                .build().get();
    }

}
