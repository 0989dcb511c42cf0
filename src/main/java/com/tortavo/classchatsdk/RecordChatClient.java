/*
 * Keeps a recording-control connection to a proxy url and remembers whether recording was
 * requested. A request made before the connection succeeds is therefore repeated when onSuccess
 * fires. connect stores name, param and url and opens a RecordChatProtoConnect. startRecord and
 * stopRecord pass the request to that connection and update the flag, and destory tears the
 * connection down.
 */
package com.tortavo.classchatsdk;

import com.tortavo.classchatproto.OnRecordChatListener;
import com.tortavo.classchatproto.RecordChatProtoConnect;
import com.tortavo.classcommonlib.log.KLog;

public class RecordChatClient {

    private RecordChatProtoConnect connect;
    private boolean isStartRecord = false;
    private String name;
    private String param;
    private String proxyUrl;

    public void connect(String name, String param, String proxyUrl) {
        this.name = name;
        this.param = param;
        this.proxyUrl = proxyUrl;
        startConnect();
    }

    private void startConnect() {
        // Port 0 and the device "android" are fixed here; errors and closes are only logged, and
        // no reconnect is attempted.
        connect = new RecordChatProtoConnect(proxyUrl, 0, name, param, "android", new OnRecordChatListener() {
            @Override
            public void onSuccess() {
                KLog.d("onsuccess");
                if (isStartRecord) {
                    startRecord();
                }
            }

            @Override
            public void onError(String code, String msg) {
                KLog.d("onError code:" + code + " desc：" + msg);
            }

            @Override
            public void onClose() {
                KLog.d("onClose");
            }

            @Override
            public void onRecordChatRs(int code, String msg) {
                KLog.d("onRecordChatRs code:" + code + " desc:" + msg);
            }
        });

        connect.connect();
    }

    public void startRecord() {
        KLog.d("testrecord chat start");
        if (connect != null) {
            connect.startRecord();
        }
        // The flag is set even when no connection exists yet, so a later onSuccess still starts
        // recording.
        isStartRecord = true;
    }

    public void stopRecord() {
        KLog.d("testrecord chat stop");
        if (connect != null) {
            connect.stopRecord();
        }
        isStartRecord = false;
    }

    public void destory() {
        if (connect != null) {
            connect.destory();
        }
    }
}
