/*
 * Uploads one file plus text form fields to a server as a multipart/form-data POST, and reports
 * progress and the outcome through an RxJava Observable. upload builds the request inside
 * Observable.create, so nothing is sent until something subscribes. The work runs on the io
 * scheduler, and every emission is delivered on the Android main thread. The same UploadResult
 * instance is changed and emitted again each time: once per chunk with the uploaded length and
 * percentage, then once more with either the file URL parsed from the server's JSON reply or the
 * error flag and message. Failures caught inside the request end the stream with onComplete, not
 * onError.
 */
package com.obdera.dluploadfile;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 以 multipart/form-data 方式上传文件，并回传上传进度与结果
 */
public class UploadFileUtil {

    private static final String TAG = "UploadFileUtil";

    /**
     * Each entry of fileMap becomes its own form part ahead of the file part. A non-empty
     * fixedSuffix changes the filename sent for the file.
     */
    public static Observable<UploadResult> upload(final String fileServerUrl,
                                                  final Map<String, String> fileMap, final File file, final String fixedSuffix) {

        return Observable.create(new ObservableOnSubscribe<UploadResult>() {
            @Override
            public void subscribe(ObservableEmitter<UploadResult> emitter) throws IOException {
                String PREFIX = "--";
                String LINE_END = "\r\n";
                UploadResult uploadResult = new UploadResult();
                uploadResult.setTag(file.getName());
                uploadResult.setContentLength(file.length());
                String RequestURL = fileServerUrl;
                // new URL runs before the try block, so a malformed address throws out of
                // subscribe and RxJava delivers it as onError, unlike the failures caught below.
                URL url = new URL(RequestURL);

                HttpURLConnection conn = null;
                InputStream input = null;
                InputStreamReader in = null;
                BufferedReader buffer = null;
                try {
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);//允许输入
                    conn.setDoOutput(true);//允许输出
                    conn.setUseCaches(false);//不允许使用缓存
                    conn.setConnectTimeout(6000);//设置请求时间 6秒
                    conn.setReadTimeout(25000);//设置读取时间 25秒
                    conn.setRequestMethod("POST");//请求方式
                    conn.setRequestProperty("Connection", "Keep-Alive");//keep-alive  持续连接
                    conn.setRequestProperty("Charset", "UTF-8");
                    //设置文件类型：
                    final String BOUNDARY = "---------------------------239738083042818571953359096";
                    // The boundary declared here must be the one written between the parts below,
                    // because the server splits the body on it.
                    conn.setRequestProperty("Content-Type",
                            "multipart/form-data; boundary=" + BOUNDARY);
                    StringBuilder sb = new StringBuilder();
                    //设置参数
                    for (Map.Entry<String, String> entry : fileMap.entrySet()) {
                        sb.append(PREFIX);
                        sb.append(BOUNDARY);
                        sb.append(LINE_END);
                        sb.append("Content-Disposition: form-data; name=\"")
                                .append(entry.getKey()).append("\"");
                        sb.append(LINE_END);
                        sb.append(LINE_END);
                        sb.append(entry.getValue());
                        sb.append(LINE_END);
                    }

                    //写入头
                    byte[] paramBytes = sb.toString().getBytes();
                    // With an empty suffix the plain name is sent, e.g. "a.jpg"; otherwise the
                    // absolute path plus the suffix is sent, e.g. "/sdcard/a.jpg" with ".tmp"
                    // gives "/sdcard/a.jpg.tmp". The part's name attribute is always the absolute
                    // path.
                    String fileName = TextUtils.isEmpty(fixedSuffix) ? file.getName() : (file.getAbsoluteFile() + fixedSuffix);
                    String fileHeader = PREFIX + BOUNDARY + LINE_END
                            + "Content-Disposition: form-data; name=\""
                            + file.getAbsoluteFile() + "\"; filename=\"" + fileName + "\"" + LINE_END
                            + "Content-Type: application/octet-stream" + LINE_END
                            + LINE_END;
                    // The closing boundary has an extra "--" after it, which marks the end of the
                    // multipart body.
                    String fileTail = LINE_END + PREFIX + BOUNDARY + PREFIX + LINE_END;
                    // Fixed-length streaming sends a Content-Length up front and streams without
                    // buffering the whole body, so the bytes written afterwards must add up to
                    // exactly this total or the connection throws. writeBytes emits one byte per
                    // char, which is why header and tail are counted by String length while the
                    // fields are counted as encoded bytes.
                    conn.setFixedLengthStreamingMode(paramBytes.length + fileHeader.length()
                            + file.length() + fileTail.length());
                    DataOutputStream dataOutputStream = new DataOutputStream(conn.getOutputStream());
                    dataOutputStream.write(paramBytes);
                    dataOutputStream.writeBytes(fileHeader);
                    //写入文件正文
                    FileInputStream fileInputStream = new FileInputStream(file);
                    // The file is streamed in 2048-byte chunks, so memory use does not grow with
                    // file size.
                    byte[] bytes = new byte[2048];
                    long totalSize = 0;
                    fileInputStream.available();
                    int current = 0;
                    current = fileInputStream.read(bytes);
                    // For an empty file the first read returns -1, so no progress is emitted and
                    // the division below never runs.
                    while (current != -1) {
                        totalSize += current;
                        // Progress is the share of bytes read so far, rounded half-up to two
                        // decimals; for a 10000-byte file the first chunk gives 2048 / 10000 * 100
                        // = 20.48 and the last gives 100.0. It is emitted before that chunk is
                        // written to the connection.
                        BigDecimal bigDecimal = new BigDecimal((double) totalSize / (double) file.length() * 100.0);
                        // scale 表示小数位数，并四舍五入
                        double finishProgress = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        Log.d(TAG, "upload: finishProgress " + finishProgress);
                        if (!emitter.isDisposed()) {
                            uploadResult.setUploadedLength(totalSize);
                            uploadResult.setProgress(finishProgress);
                            emitter.onNext(uploadResult);
                        }
                        // Only current bytes are written, since the last read usually fills just
                        // part of the buffer.
                        dataOutputStream.write(bytes, 0, current);
                        current = fileInputStream.read(bytes);
                    }
                    dataOutputStream.writeBytes(fileTail);
                    //关闭流
                    dataOutputStream.flush();
                    fileInputStream.close();


                    //获取服务器返回的response
                    String result = null;

                    // getResponseCode waits for the server's reply, bounded by the 25-second read
                    // timeout set above.
                    int intResponseCode = conn.getResponseCode();
                    long msTime = System.currentTimeMillis();
                    long curTime = msTime / 1000;
                    Log.i(TAG, "ResponseCode=" + intResponseCode);
                    Log.i(TAG, "响应时间1：" + ((System.currentTimeMillis() / 1000) - curTime)
                            + "秒");
                    // A non-200 status reads the error stream instead, so both kinds of reply go
                    // through the same parsing below.
                    if (intResponseCode == HttpURLConnection.HTTP_OK) {
                        input = conn.getInputStream();
                        Log.i(TAG, "响应时间2：" + ((System.currentTimeMillis() / 1000)
                                - curTime) + "秒");
                    } else {
                        Log.i(TAG, "响应时间3(异常)" + ((System.currentTimeMillis() / 1000)
                                - curTime) + "秒");
                        input = conn.getErrorStream();
                    }

                    in = new InputStreamReader(input, "utf-8");
                    buffer = new BufferedReader(in);
                    String inputLine = null;

                    StringBuilder resultBuffer = new StringBuilder();
                    // Lines are joined without separators, which does not change the meaning of
                    // the JSON.
                    while ((inputLine = buffer.readLine()) != null) {
                        resultBuffer.append(inputLine);
                    }
                    result = resultBuffer.toString();
                    input.close();
                    in.close();
                    buffer.close();
                    conn.disconnect();
                    // The reply must be a JSON array whose first element is an object; its "url"
                    // string, or "" if absent, becomes the file URL. Any other shape throws and is
                    // reported as an error result.
                    JSONArray fileJsonArray = new JSONArray(result);
                    JSONObject jsonObject = fileJsonArray.getJSONObject(0);
                    String fileUrl = jsonObject.optString("url");
                    if (!emitter.isDisposed()) {
                        uploadResult.setFileUrl(fileUrl);
                        emitter.onNext(uploadResult);
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "subscribe: catch");
                    if (!emitter.isDisposed()) {
                        uploadResult.setError(true);
                        uploadResult.setErrorMsg(e.getMessage());
                        emitter.onNext(uploadResult);
                        emitter.onComplete();
                    }
                } finally {
                    // The finally block closes whatever was opened, even after a failure part-way
                    // through the request.
                    Log.i(TAG, "subscribe: finally");
                    if (input != null) {
                        input.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (buffer != null) {
                        buffer.close();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
