/*
 * Downloads a recording's three data files into one folder as a fixed chain: room data as
 * "room.qxc", then whiteboard data as "wb.qxc", then chat data as "chat.qxc". Each step starts the
 * next from its finish or error callback, and the chat step calls the finish listener. Each step
 * assigns its own downloader to the single downLoadUtil field before starting it, so pause always
 * acts on the step running now. One length map is shared by all three steps.
 */
package com.tortavo.androiddownloadsdk.dataplay;

import com.tortavo.androiddownloadsdk.core.DownThreadListener;
import com.tortavo.androiddownloadsdk.download.DownLoadUtil;

import java.util.HashMap;
import java.util.Map;

public class DataPlayDown {
    private String roomDataUrl = "";
    private String wbDataUrl = "";
    private String chatDataUrl = "";
    private String fileDownToPath = "";
    /**
     * One map, shared by the room, whiteboard and chat downloads rather than made per step.
     */
    private Map<String, Long> lengthMap = new HashMap<>();
    private DownLoadUtil downLoadUtil = null;
    private OnDataPlayDownListener onDataPlayDownListener;
    private String id = "";

    /**
     * filePath is the target folder. The path getters append "/" plus a file name to it.
     */
    public DataPlayDown(String filePath, String id) {
        this.fileDownToPath = filePath;
        this.id = id;
    }

    /**
     * These names match the ones passed to DownLoadUtil for the room and whiteboard steps. There
     * is no getter for the chat file.
     */
    public String getRoomPath() {
        return fileDownToPath + "/room.qxc";
    }

    public String getWbPath() {
        return fileDownToPath + "/wb.qxc";
    }

    public void setOnDataPlayDownListener(OnDataPlayDownListener onDataPlayDownListener) {
        this.onDataPlayDownListener = onDataPlayDownListener;
    }

    /**
     * All three URLs are stored before the chain starts, because the later steps read them from
     * these fields. A second start while a chain is running replaces the fields, so the old
     * chain's callbacks then continue with the new URLs.
     */
    public void start(String roomDataUrl, String wbDataUrl, String chatDataUrl) {
        this.roomDataUrl = roomDataUrl;
        this.wbDataUrl = wbDataUrl;
        this.chatDataUrl = chatDataUrl;
        downRoomData();
    }

    /**
     * Builds and starts the first step. Progress, pause, cancel and size callbacks do nothing;
     * only finish and error move the chain on to downWbData.
     */
    public void downRoomData() {
        // An error in any step does not stop the chain: the next step still starts and the finish
        // listener is still called.
        downLoadUtil = new DownLoadUtil(roomDataUrl, id, "room.qxc", fileDownToPath, lengthMap, new DownThreadListener() {
            @Override
            public void onProgress(long growth) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onError(String fileId, Exception e, int code) {
                downWbData();
            }

            @Override
            public void onFinished(String fileId, long length) {
                downWbData();
            }

            @Override
            public void onStartSize(long length) {

            }
        }, -99999);
        downLoadUtil.start();
    }

    /**
     * Second step. Either outcome hands over to downChatData, which decides whether a chat file is
     * fetched at all.
     */
    public void downWbData() {
        downLoadUtil = new DownLoadUtil(wbDataUrl, id, "wb.qxc", fileDownToPath, lengthMap, new DownThreadListener() {
            @Override
            public void onProgress(long growth) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onError(String fileId, Exception e, int code) {
                downChatData();
            }

            @Override
            public void onFinished(String fileId, long length) {
                downChatData();
            }

            @Override
            public void onStartSize(long length) {

            }
        }, -99999);
        downLoadUtil.start();
    }

    public void downChatData() {
        // Only a null chat URL skips the chat download; an empty string still goes to
        // DownLoadUtil. With null, the finish listener fires at once.
        if (chatDataUrl==null){
            if (onDataPlayDownListener!=null){
                onDataPlayDownListener.onDataPlayDownFinish();
            }
            return;
        }
        downLoadUtil = new DownLoadUtil(chatDataUrl, id, "chat.qxc", fileDownToPath, lengthMap, new DownThreadListener() {
            @Override
            public void onProgress(long growth) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onError(String fileId, Exception e, int code) {
                // The listener is read when the callback runs, so if pause cleared it earlier, no
                // finish notice is sent.
                if (onDataPlayDownListener != null) {
                    onDataPlayDownListener.onDataPlayDownFinish();
                }
            }

            @Override
            public void onFinished(String fileId, long length) {
                if (onDataPlayDownListener != null) {
                    onDataPlayDownListener.onDataPlayDownFinish();
                }
            }

            @Override
            public void onStartSize(long length) {

            }
        }, -99999);
        downLoadUtil.start();
    }

    public void pause() {
        // Clearing the listener first means no later callback of this chain can report finish. A
        // new chain needs setOnDataPlayDownListener to be called again.
        onDataPlayDownListener = null;
        if (null != downLoadUtil) {
            downLoadUtil.pause();
        }
    }

    /**
     * Fired once per chain, either from the chat step or when there is no chat URL, whether or not
     * earlier steps failed.
     */
    public interface OnDataPlayDownListener {
        public void onDataPlayDownFinish();
    }
}
