/*
 * Wraps a Java-WebSocket client with optional payload encoding and a heartbeat. sendData encodes
 * text with MsgBase64Utils when isEncry is set and sends it only while the client is open.
 * Incoming text is decoded the same way before it reaches the OnJWebSocketListener. Opening starts
 * a timer whose ticks call onHeart; close or error cancels it.
 */
package com.tortavo.classchatproto;

import com.tortavo.classnetlib.timer.BaseTimerTask;
import com.tortavo.classnetlib.timer.ITimerListener;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocket implements ITimerListener {
    private WebSocketClient mClient;
    private String TAG = "JWebSocket";
    /**
     * Checked both when the timer starts and on each tick, so clearing it after opening silences
     * heartbeats without cancelling the timer.
     */
    public boolean isHeart = true;
    private Timer mTimer;
    /**
     * Read at every send and receive, so the four-argument constructor can still change it after
     * the client exists.
     */
    private boolean isEncry = true;//是否加密

    public JWebSocket(String addr, int timeOut, OnJWebSocketListener listener) throws URISyntaxException {
        onJWebSocketListener = listener;
        // The null is the optional header map and timeOut is the connect timeout in milliseconds.
        mClient = new WebSocketClient(new URI(addr), new Draft_6455(), null, timeOut) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                MLog.d(TAG + "--- open");
                try {
                    if (onJWebSocketListener != null) {
                        onJWebSocketListener.onOpen();

                    }
                    // Runs after the listener's onOpen, so its login goes out before the first
                    // heartbeat; if the listener throws, no timer is started.
                    startHeartTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(String message) {
                MLog.d(TAG + " rec--- message pre" + message);
                if (isEncry) {
                    // A frame shorter than the 13 padding characters, or one that fails to decode,
                    // becomes null and is still passed to the listener.
                    message = MsgBase64Utils.Base64decode(message);
                }
                MLog.d(TAG + " rec --- message after" + message);
                if (onJWebSocketListener != null) {
                    onJWebSocketListener.message(message);
                }
            }

            @Override
            public void onClose(int i, String s, boolean b) {
                MLog.d(TAG + "--- onClose" + s + " " + b);
                if (onJWebSocketListener != null) {
                    onJWebSocketListener.onClose(i, s, b);
                }
                cleanHeartTime();
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG + "--- onError " + e.getMessage());
                if (onJWebSocketListener != null) {
                    onJWebSocketListener.onError(e);
                }
                cleanHeartTime();
            }
        };

    }

    public JWebSocket(String addr, int timeOut, boolean isEncry, OnJWebSocketListener listener) throws URISyntaxException {
        this(addr, timeOut, listener);
        this.isEncry = isEncry;
    }


    public void sendData(String contain) {
        MLog.d(TAG + "--- sendData pre" + contain);
        if (isEncry) {
            contain = MsgBase64Utils.Base64encode(contain);
        }
        MLog.d(TAG + "--- sendData after" + contain);
        // Frames sent before opening or after closing are discarded without error.
        if (mClient != null && mClient.isOpen()) {
            mClient.send(contain);
        }
    }


    private OnJWebSocketListener onJWebSocketListener;

    public void connect() {
        if (mClient != null) {
            mClient.connect();
        }

    }

    /**
     * Only detaches the listener; the connection and timer keep running and ticks then do nothing.
     */
    public void off() {
        onJWebSocketListener = null;
    }

    public void close() {
        if (mClient != null) {
            mClient.close();
        }
        cleanHeartTime();
    }

    private void startHeartTime() {
        if (!isHeart) {
            return;
        }
        // Cancels any earlier timer so a reopened connection never runs two schedules; a cancelled
        // Timer cannot be reused, hence the new instance.
        cleanHeartTime();
        mTimer = new Timer();
        BaseTimerTask task = new BaseTimerTask(this);
        // First tick five seconds after opening, then every five seconds.
        mTimer.schedule(task, 5 * 1000, 5 * 1000);
    }

    private void cleanHeartTime() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    @Override
    public void onTimer() {
        try {
            if (!isHeart) {
                return;
            }
            if (onJWebSocketListener != null) {
                onJWebSocketListener.onHeart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnJWebSocketListener {
        public void onOpen();

        public void message(String message);

        public void onClose(int i, String s, boolean b);

        public void onError(Exception e);

        public void onHeart();
    }
}
