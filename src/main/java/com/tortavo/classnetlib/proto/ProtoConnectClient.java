/*
 * Wraps a ProtoConnect with automatic reconnection and a periodic heartbeat. connect() runs the
 * actual connect on a pool thread, and ProtoConnect reports back through onConnectOpen,
 * onConnectClose, onError and onMessageReceive, which update protoConnectStatus and forward to the
 * registered listener. An open resets the retry counter and starts a Timer that resends
 * heartBeatPack. A close or error while CONNECTING or CONNECT_OPEN goes to tryReConnect, which
 * waits, asks the listener for a new address and calls connect() again. release() sets a flag that
 * all these paths check, ending the cycle for good.
 */
package com.tortavo.classnetlib.proto;

import com.tortavo.classnetlib.Log;
import com.tortavo.classnetlib.timer.BaseTimerTask;
import com.tortavo.classnetlib.timer.ITimerListener;

import java.util.Timer;

public class ProtoConnectClient implements ProtoConnect.OnConnectListener, ITimerListener {


    /**
     * Callbacks forwarded from ProtoConnect, plus getNewAddress, which is asked before each retry,
     * and getName, which builds the log tag.
     */
    public interface OnProtoConnectClientListener {

        void onConnectOpen();

        void onConnectClose();

        void onError(Exception e);

        void onMessageReceive(int type, byte[] bts);

        /**
         * Returning null keeps the current address for the next attempt.
         */
        IPPort getNewAddress();

        String getName();

    }

    private String ip;
    private int port;
    private final int maxReConnectCount;
    /**
     * Retries made since the last successful open; onConnectOpen resets it, so the limit applies
     * to each outage separately.
     */
    private int reCurCount = 0;
    private final long reConnectDelayTime;
    /**
     * Used as both the initial delay and the period of the heartbeat Timer.
     */
    private final long heartBeatPackDelyTime;

    private final HeartBeatPack heartBeatPack;
    private ProtoConnect mProtoConnect;
    private boolean isRelease = false;
    private OnProtoConnectClientListener listener;
    /**
     * Stays null until the first connect(), and isConnected() is false in that state.
     */
    private ProtoConnectStatus protoConnectStatus;
    private Timer mTimer;
    private String TAG = "";

    public ProtoConnectClient(String ip, int port, int maxReConnectCount, HeartBeatPack heartBeatPack, long heartBeatPackDelyTime, long reConnectDelayTime) {
        this.ip = ip;
        this.port = port;
        this.maxReConnectCount = maxReConnectCount;
        this.heartBeatPack = heartBeatPack;
        this.heartBeatPackDelyTime = heartBeatPackDelyTime;
        this.reConnectDelayTime = reConnectDelayTime;
        reCurCount = 0;
        mProtoConnect = new ProtoConnect(ip, port);
    }

    public void setOnProtoConnectClientListener(OnProtoConnectClientListener listener) {
        this.listener = listener;
        // getName is called at once, so a null listener fails here; tryReConnect also calls the
        // listener without a null check, so one must be set before any retry can happen.
        TAG = "ProtoConnectClient:" + listener.getName();
    }

    public void connect() {
        // No code resets isRelease, so a released client never connects again.
        if (isRelease) {
            return;
        }
        Log.log(TAG + " op connect ");
        protoConnectStatus = ProtoConnectStatus.CONNECTING;
        CachedThreadPool.executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The listener is registered on the pool thread just before each connect, so every
                // retry goes through the same path.
                mProtoConnect.setOnConnectListener(ProtoConnectClient.this);
                mProtoConnect.connect();
            }
        });
    }

    public void release() {
        // The flag is set before closing, so close or error callbacks that arrive after this
        // return early instead of starting a retry.
        isRelease = true;
        mProtoConnect.close();
        cleanHeartTime();
    }

    public void close() {
        // Unlike release(), this leaves isRelease false, so a resulting close callback in
        // CONNECTING or CONNECT_OPEN starts a reconnect.
        mProtoConnect.close();
    }

    public void sendData(int type, byte[] bts, int len) {
        try {
            Log.log("sendData:" + len);
            mProtoConnect.sendData(type, bts, len);
        } catch (Exception e) {

            // Send failures are only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceive(int type, byte[] bts) {

        Log.log("onMessageReceive ");
        if (listener != null) {
            listener.onMessageReceive(type, bts);
        }
    }

    @Override
    public void onConnectOpen() {

        Log.log(TAG + " onConnectOpen ");

        reCurCount = 0;
        protoConnectStatus = ProtoConnectStatus.CONNECT_OPEN;
        if (listener != null) {
            listener.onConnectOpen();
        }
        // Heartbeats start only once the connection is open.
        startHeartTime();

    }

    @Override
    public synchronized void onConnectClose() {

        if (isRelease) {
            return;
        }

        Log.log(TAG + " onConnectClose  " + protoConnectStatus);

        // Only a drop from CONNECTING or CONNECT_OPEN starts a retry. A second close or error that
        // arrives after the state is already CONNECT_CLOSE just records the state, so one failure
        // does not start two retries. tryReConnect sleeps before returning, so the listener below
        // hears of the close only after the delay and after the new connect has been submitted.
        if ((protoConnectStatus != ProtoConnectStatus.CONNECT_OPEN) && (protoConnectStatus != ProtoConnectStatus.CONNECTING)) {
            protoConnectStatus = ProtoConnectStatus.CONNECT_CLOSE;
        } else {
            protoConnectStatus = ProtoConnectStatus.CONNECT_CLOSE;

            tryReConnect();
        }

        if (listener != null) {
            listener.onConnectClose();
        }
        // The heartbeat stops while disconnected and restarts on the next open.
        cleanHeartTime();

    }


    @Override
    public synchronized void onError(Exception e) {
        if (isRelease) {
            return;
        }
        Log.log(TAG + " onError " + e.getMessage() + " " + protoConnectStatus);
        if ((protoConnectStatus != ProtoConnectStatus.CONNECT_OPEN) && (protoConnectStatus != ProtoConnectStatus.CONNECTING)) {
            protoConnectStatus = ProtoConnectStatus.CONNECT_CLOSE;

        } else {
            protoConnectStatus = ProtoConnectStatus.CONNECT_CLOSE;
            tryReConnect();
        }
        if (listener != null) {
            listener.onError(e);
        }
        cleanHeartTime();

    }


    /**
     * Runs on the thread that delivered the callback and blocks it for reConnectDelayTime, while
     * this object's monitor is held.
     */
    private synchronized void tryReConnect() {
        if (isRelease) return;
        Log.log(TAG + " reCount " + reCurCount + " sleep=" + reConnectDelayTime);

        // Once maxReConnectCount retries have failed, no further retry is scheduled.
        if (reCurCount >= maxReConnectCount) {
            Log.log(TAG + " reconnect count reached " + maxReConnectCount);
            return;
        }
        // With maxReConnectCount 3, retries run at counts 0, 1 and 2, and a fourth failure finds 3
        // and stops; a limit of 0 never retries.
        reCurCount++;

        try {
            Thread.sleep(reConnectDelayTime);
        } catch (Exception e) {
            Log.log(TAG + " sleep exception");
        } finally {
            // The address switch and reconnect run in finally, so they happen even if the sleep is
            // interrupted.
            Log.log(TAG + " sleep finally");

            IPPort ipPort = listener.getNewAddress();
            if (ipPort != null) {
                ip = ipPort.getIp();
                port = ipPort.getPort();

                Log.log(TAG + " switch " + ip + ":" + port);

                // The new address is kept here and also pushed into ProtoConnect, which is what
                // the next connect uses.
                mProtoConnect.setAddress(ip, port);
            } else {
                Log.log(TAG + " get new ip is null");
            }


            // connect() checks isRelease again and sets CONNECTING, so a failed retry comes back
            // through the reconnect branch.
            connect();
        }


    }

    private void startHeartTime() {

        if (heartBeatPack == null) {
            return;
        }

        // Cancels any earlier timer, so repeated opens never leave two heartbeat timers running.
        cleanHeartTime();
        mTimer = new Timer();
        BaseTimerTask baseTimerTask = new BaseTimerTask(this);
        // With an interval of 30000 ms, heartbeats go out at 30 s, 60 s and so on after the open.
        mTimer.schedule(baseTimerTask, heartBeatPackDelyTime, heartBeatPackDelyTime);
    }

    private void cleanHeartTime() {
        if (mTimer != null) {
            // A cancelled Timer cannot be reused, which is why startHeartTime always creates a new
            // one.
            mTimer.cancel();
            mTimer = null;
        }
    }


    @Override
    public void onTimer() {

        int type = heartBeatPack.getType();
        byte[] bts = heartBeatPack.getBytes();
        int len = heartBeatPack.getLen();

        try {
            mProtoConnect.sendData(type, bts, len);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public boolean isConnected() {
        // False while CONNECTING, after a close, and before the first connect().
        return protoConnectStatus == ProtoConnectStatus.CONNECT_OPEN;
    }
}
