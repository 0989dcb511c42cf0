/*
 * Wraps a java_websocket WebSocketClient and forwards its open, message, close and error events to
 * one OnJWebSocketListener. Opening the connection starts a Timer that pings every HEART_PERIOD
 * ms, and a close from either side stops it. Use order: construct, call connect, send with
 * sendData while open, and finish with close.
 */
package com.tortavo.classmedialib.jrtc.websocket;

import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Signalling socket of the RTC client: plain JSON text frames, the channel sent as the
 * "channelId" handshake header, and a ping every 5 s while {@link #isHeart} is set.
 */
public class JWebSocket {

    private static final String TAG = "JWebSocket";
    private static final long HEART_PERIOD = 5000;

    public boolean isHeart = true;
    private final WebSocketClient mClient;
    private final OnJWebSocketListener listener;
    private Timer mTimer;

    /**
     * timeOut is the connect timeout in ms given to the client; a malformed addr throws
     * URISyntaxException here, before any connection is tried.
     */
    public JWebSocket(String addr, int timeOut, String channelId, OnJWebSocketListener listener) throws URISyntaxException {
        this.listener = listener;
        Map<String, String> headers = new HashMap<>();
        // With a null channelId no header is added, and the handshake goes out without it.
        if (channelId != null) {
            headers.put("channelId", channelId);
        }
        mClient = new WebSocketClient(new URI(addr), new Draft_6455(), headers, timeOut) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // Each open restarts the heartbeat before the listener hears of it.
                startHeart();
                if (JWebSocket.this.listener != null) {
                    JWebSocket.this.listener.onOpen();
                }
            }

            @Override
            public void onMessage(String message) {
                if (JWebSocket.this.listener != null) {
                    JWebSocket.this.listener.message(message);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // The timer is stopped on every close, local or remote, so no ping is attempted
                // after the socket has gone.
                stopHeart();
                if (JWebSocket.this.listener != null) {
                    JWebSocket.this.listener.onClose(code, reason, remote);
                }
            }

            @Override
            public void onError(Exception ex) {
                if (JWebSocket.this.listener != null) {
                    JWebSocket.this.listener.onError(ex);
                }
            }
        };
    }

    public void connect() {
        mClient.connect();
    }

    public void sendData(String data) {
        try {
            // Data sent while the socket is not open is dropped without notice, and an exception
            // from send is logged rather than thrown.
            if (mClient.isOpen()) {
                mClient.send(data);
            }
        } catch (Exception e) {
            Log.e(TAG, "send failed", e);
        }
    }

    public void close() {
        stopHeart();
        mClient.close();
    }

    private void startHeart() {
        // Cancels any older timer first, so a second open never leaves two timers pinging.
        stopHeart();
        // isHeart is read here at open and again on every tick, so clearing it stops pings even
        // while the timer keeps running.
        if (!isHeart) {
            return;
        }
        mTimer = new Timer();
        // The first ping goes out 5000 ms after open, then one every 5000 ms, each only if the
        // socket is still open.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isHeart && mClient.isOpen()) {
                    mClient.sendPing();
                }
            }
        }, HEART_PERIOD, HEART_PERIOD);
    }

    private void stopHeart() {
        if (mTimer != null) {
            // A cancelled Timer can't be scheduled again, so startHeart makes a new one each time.
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface OnJWebSocketListener {
        void onOpen();

        void message(String message);

        void onClose(int i, String s, boolean b);

        void onError(Exception e);
    }
}
