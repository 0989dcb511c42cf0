/*
 * Fetches server and media-line lists over HTTP through RestClient and turns the JSON replies into
 * Line objects for the caller. The two getServerList overloads and getServerListNoKey issue the
 * GET and hand the body to an ApiUtilsListener, decrypted with EncryptUtils except in the NoKey
 * case. The req* methods wrap those calls in a listener that runs one of the format* parsers and
 * passes a List<Line> on. Each format* method reads a JSON array through
 * ResponseParse.getDataArray and maps its entries to Line. reqTeaMediaLineServerList also stores
 * each good reply in XYPreference and, on any error, serves the stored copy or a built-in list
 * instead.
 */
package com.tortavo.classcommonlib.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.net.RestClient;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;
import com.tortavo.classcommonlib.utils.EncryptUtils;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.storage.XYPreference;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All members are static and the class keeps no state of its own, so the methods can be called in
 * any order.
 */
public class CommonApiUtils {


    /**
     * Fetches a decrypted server list and parses it with formatServer, so
     * apiUtilsListener.onSuccess receives a List<Line> built from each entry's id, ip and port.
     * Request errors pass through with their own code, and parse failures arrive as code -1.
     */
    public static void reqRoomServerList(String serverUrl, ApiUtilsListener apiUtilsListener) {
        getServerList(serverUrl, new ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                // Any exception while parsing is printed and then reported to apiUtilsListener
                // through onError.
                try {

                    List<Line> lines = formatServer(String.valueOf(data));
                    apiUtilsListener.onSuccess(lines);

                } catch (Exception e) {
                    e.printStackTrace();
                    apiUtilsListener.onError(-1, e.getMessage());
                }

            }

            @Override
            public void onError(int code, String msg) {
                apiUtilsListener.onError(code, msg);
            }
        });
    }

    /**
     * Same flow as reqRoomServerList, but parsed with formatChatServer, so each Line carries the
     * entry's addr field and a port of 0.
     */
    public static void reqChatServerList(String serverUrl, ApiUtilsListener apiUtilsListener) {
        getServerList(serverUrl, new ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                // As in reqRoomServerList, a parse exception is reported to apiUtilsListener
                // through onError.
                try {

                    List<Line> lines = formatChatServer(String.valueOf(data));
                    apiUtilsListener.onSuccess(lines);

                } catch (Exception e) {
                    e.printStackTrace();
                    apiUtilsListener.onError(-1, e.getMessage());
                }

            }

            @Override
            public void onError(int code, String msg) {
                apiUtilsListener.onError(code, msg);
            }
        });
    }


    /**
     * Sends a GET to url with no extra parameters. On success the body is decrypted and
     * apiUtilsListener.onSuccess receives the plain JSON string. Server errors pass their code and
     * msg through unchanged. A transport failure is reported as code -1 with a fixed message, the
     * same code used for decryption errors.
     */
    public static void getServerList(String url, ApiUtilsListener apiUtilsListener) {
        RestClient.builder()

                .url(url)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // If decryption or the listener throws, the exception is printed and
                            // reported through onError. The log line runs only after the listener
                            // returns.
                            String json = EncryptUtils.decryptByEncryKey(response);
                            apiUtilsListener.onSuccess(json);
                            KLog.d(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiUtilsListener.onError(-1, e.getMessage());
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
     * Same as the two-argument overload, but the token is added as a request parameter named
     * token.
     */
    public static void getServerList(String url, String token, ApiUtilsListener apiUtilsListener) {
        RestClient.builder()

                .url(url)
                .params("token", token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            String json = EncryptUtils.decryptByEncryKey(response);
                            apiUtilsListener.onSuccess(json);
                            KLog.d(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiUtilsListener.onError(-1, e.getMessage());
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
     * Like getServerList, but apiUtilsListener.onSuccess receives the body as it arrived, without
     * decryption. An exception thrown inside that onSuccess is only printed here and does not
     * reach onError.
     */
    public static void getServerListNoKey(String url, ApiUtilsListener apiUtilsListener) {
        RestClient.builder()

                .url(url)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            apiUtilsListener.onSuccess(response);
                            KLog.d(response);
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
     * Reads the serverlist array and builds one Line per entry, in array order. A missing
     * serverlist makes getDataArray return null, and size() then throws. A missing port or id
     * makes the Integer unboxing throw NullPointerException. reqRoomServerList turns either case
     * into onError(-1, ...). For example, an entry with id 3 and port 8000 gives Line(3, ip,
     * 8000).
     */
    public static List<Line> formatServer(String json) {

        JSONArray jsonArray = ResponseParse.getDataArray(json, "serverlist");
        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String ip = jsonObject.getString("ip");
            int port = jsonObject.getInteger("port");
            int id = jsonObject.getInteger("id");

            lines.add(new Line(id, ip, port));
        }

        return lines;
    }

    /**
     * Like formatServer, but each Line takes the entry's addr string where formatServer puts the
     * ip, and a port of 0. The id field must still be present, or the unboxing throws.
     */
    public static List<Line> formatChatServer(String json) {

        JSONArray jsonArray = ResponseParse.getDataArray(json, "serverlist");
        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String addr = jsonObject.getString("addr");
            String ip = jsonObject.getString("ip");
            int id = jsonObject.getInteger("id");

            lines.add(new Line(id, addr, 0));
        }

        return lines;
    }


    /**
     * Same mapping as formatChatServer, except that the address comes from the wsaddr field.
     */
    public static List<Line> formatMediaServer(String json) {

        JSONArray jsonArray = ResponseParse.getDataArray(json, "serverlist");
        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String addr = jsonObject.getString("wsaddr");
            String ip = jsonObject.getString("ip");
            int id = jsonObject.getInteger("id");

            lines.add(new Line(id, addr, 0));
        }

        return lines;
    }


    /**
     * Reads wsaddr like formatMediaServer, but takes no id from the JSON. The id is the entry's
     * index instead, so the first entry gets 0 and the third gets 2.
     */
    public static List<Line> formatMediaServer2(String json) {

        JSONArray jsonArray = ResponseParse.getDataArray(json, "serverlist");
        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String addr = jsonObject.getString("wsaddr");
            int id = i;

            lines.add(new Line(id, addr, 0));
        }

        return lines;
    }


    public static void resportQuestion(final String roomnumber, final String videoName, final String className, final String classId) {

    }

    /**
     * Loads the media line list from url and answers only through apiUtilsListener.onSuccess.
     * Every request error or bad body ends in the fallback in onError below, which never calls
     * apiUtilsListener.onError.
     */
    public static void reqTeaMediaLineServerList(final String url, final ApiUtilsListener apiUtilsListener) {
        // Appends the current time in milliseconds as a v query parameter, so each request URL
        // differs. The cache key below uses the bare url, so all requests for one url share one
        // stored copy.
        String reqUrl = url + "?v=" + new Date().getTime();
        getServerListNoKey(reqUrl, new ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                try {

                    List<Line> lines = formatMediaLinesServer(String.valueOf(data));
                    // The copy is stored only after formatMediaLinesServer has returned, so it is
                    // text that has already parsed once.
                    XYPreference.addCustomAppProfile("http-" + url, String.valueOf(data));
                    apiUtilsListener.onSuccess(lines);

                } catch (Exception e) {
                    e.printStackTrace();
                    // This calls the enclosing anonymous listener's onError, not
                    // apiUtilsListener's. A body that fails to parse therefore takes the same
                    // fallback path as a network error.
                    onError(-1, e.getMessage());
                }

            }

            @Override
            public void onError(int code, String msg) {
                // On failure use the cached copy, else the built-in line list
                String data = XYPreference.getCustomAppProfile("http-" + url);
                // When StringUtils.isEmpty reports no stored copy, the built-in JSON is used
                // instead. It is the same text as StuMediaLine: four lines, line1 to line4, with
                // only line1 marked default.
                if (StringUtils.isEmpty(data)) {
                    data = "{\n" +
                            "  \"mediaLine\": [\n" +
                            "    {\n" +
                            "      \"key\": \"line1\",\n" +
                            "      \"title\": \"主线路\",\n" +
                            "      \"pullUrl\": \"pulllive4js.stream.example\",\n" +
                            "      \"deskTopPullUrl\": \"pull4js.stream.example\",\n" +
                            "      \"default\": true\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"key\": \"line2\",\n" +
                            "      \"title\": \"线路二\",\n" +
                            "      \"pullUrl\": \"pulllive5js.stream.example\",\n" +
                            "      \"deskTopPullUrl\": \"pull5js.stream.example\",\n" +
                            "      \"default\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"key\": \"line3\",\n" +
                            "      \"title\": \"线路三\",\n" +
                            "      \"pullUrl\": \"pulllive5js.stream.example\",\n" +
                            "      \"deskTopPullUrl\": \"pull5js.stream.example\",\n" +
                            "      \"default\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"key\": \"line4\",\n" +
                            "      \"title\": \"线路四\",\n" +
                            "      \"pullUrl\": \"pulllive4js.stream.example\",\n" +
                            "      \"deskTopPullUrl\": \"pull4js.stream.example\",\n" +
                            "      \"default\": false\n" +
                            "    }\n" +
                            "  ]\n" +
                            "}";
                }
                // An exception thrown here is not caught in this method and propagates to
                // whichever code invoked onError.
                List<Line> lines = formatMediaLinesServer(data);
                apiUtilsListener.onSuccess(lines);
            }
        });
    }

    /**
     * Maps each mediaLine entry to a Line holding key, title, both pull URLs, both push URLs and
     * the default flag. pushUrl and deskTopPushUrl are optional and become empty strings when
     * absent. default is required, because getBoolean returns null for a missing key and the
     * unboxing then throws. For StuMediaLine this yields four Lines with empty push URLs, of which
     * only the first has default set to true.
     */
    public static List<Line> formatMediaLinesServer(String json) {

        JSONArray jsonArray = ResponseParse.getDataArray(json, "mediaLine");
        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String key = jsonObject.getString("key");
            String title = jsonObject.getString("title");
            String pullUrl = jsonObject.getString("pullUrl");
            String deskTopPullUrl = jsonObject.getString("deskTopPullUrl");
            String pushUrl = jsonObject.containsKey("pushUrl") ? jsonObject.getString("pushUrl") : "";
            String deskTopPushUrl = jsonObject.containsKey("deskTopPushUrl") ? jsonObject.getString("deskTopPushUrl") : "";
            boolean defaultlined = jsonObject.getBoolean("default");

            lines.add(new Line(key, title, pullUrl, deskTopPullUrl, pushUrl, deskTopPushUrl, defaultlined));
        }

        return lines;
    }

    /**
     * A media line list in the shape formatMediaLinesServer reads, holding the same JSON as the
     * fallback in reqTeaMediaLineServerList. It carries no push URLs.
     */
    public static final String StuMediaLine = "{\n" +
            "  \"mediaLine\": [\n" +
            "    {\n" +
            "      \"key\": \"line1\",\n" +
            "      \"title\": \"主线路\",\n" +
            "      \"pullUrl\": \"pulllive4js.stream.example\",\n" +
            "      \"deskTopPullUrl\": \"pull4js.stream.example\",\n" +
            "      \"default\": true\n" +
            "    },\n" +
            "    {\n" +
            "      \"key\": \"line2\",\n" +
            "      \"title\": \"线路二\",\n" +
            "      \"pullUrl\": \"pulllive5js.stream.example\",\n" +
            "      \"deskTopPullUrl\": \"pull5js.stream.example\",\n" +
            "      \"default\": false\n" +
            "    },\n" +
            "    {\n" +
            "      \"key\": \"line3\",\n" +
            "      \"title\": \"线路三\",\n" +
            "      \"pullUrl\": \"pulllive5js.stream.example\",\n" +
            "      \"deskTopPullUrl\": \"pull5js.stream.example\",\n" +
            "      \"default\": false\n" +
            "    },\n" +
            "    {\n" +
            "      \"key\": \"line4\",\n" +
            "      \"title\": \"线路四\",\n" +
            "      \"pullUrl\": \"pulllive4js.stream.example\",\n" +
            "      \"deskTopPullUrl\": \"pull4js.stream.example\",\n" +
            "      \"default\": false\n" +
            "    }\n" +
            "  ]\n" +
            "}";

    /**
     * The callback for every request in this class. onSuccess receives the response String from
     * getServerList and getServerListNoKey, and a List<Line> from the req* methods. Code -1 is
     * what these methods use for transport failures and exceptions; other codes come from the
     * IError callback.
     */
    public interface ApiUtilsListener {

        void onSuccess(Object object);

        void onError(int code, String msg);
    }
}
