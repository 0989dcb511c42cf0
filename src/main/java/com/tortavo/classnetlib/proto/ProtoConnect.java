/*
 * Client for a TCP server that exchanges frames made of a 4-byte total length, a 2-byte type and
 * the payload, written big-endian by DataOutputStream. connect opens the socket, wraps its output
 * stream and starts a ListenrServser reader on the shared pool. The reader reads frames until an
 * error occurs and hands each one to the listener. sendData writes frames on the caller's thread.
 * close and release both shut the stream and socket and set them to null; only close also reports
 * onConnectClose and drops the listener.
 */
package com.tortavo.classnetlib.proto;

import com.tortavo.classnetlib.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class ProtoConnect {
    private Socket clientSocket;
    private DataOutputStream dataOut;
    private String ip;
    private int port;
    /**
     * Called on the caller's thread for open and connect errors, and on a pool thread for messages
     * and read errors.
     */
    public OnConnectListener mOnConnectListener;

    public void setOnConnectListener(OnConnectListener mOnConnectListener) {
        this.mOnConnectListener = mOnConnectListener;
    }

    public ProtoConnect(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }


    /**
     * Takes effect only on the next connect; an open socket is not touched.
     */
    public void setAddress(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    /**
     * 连接到服务器
     */
    public void connect() {
        // Does nothing when a connected socket already exists. new Socket blocks until the
        // connection is made or fails; every failure releases resources and goes to onError, with
        // no onConnectOpen.
        if (checkConnect()) return;
        try {
            Log.log("ProtoConnectClient start connect " + ip + ":" + port);
            clientSocket = new Socket(ip, port);
        } catch (UnknownHostException e) {
            release();
            if (mOnConnectListener != null)
                mOnConnectListener.onError(e);
            return;
        } catch (IOException e) {
            release();
            if (mOnConnectListener != null)
                mOnConnectListener.onError(e);
            return;
        }
        try {
            dataOut = new DataOutputStream(clientSocket.getOutputStream());
        } catch (IOException e) {
            release();
            if (mOnConnectListener != null)
                mOnConnectListener.onError(e);
            return;
        }
        // The reader starts before onConnectOpen is called, so a message can arrive before that
        // callback.
        CachedThreadPool.executorService.execute(new ListenrServser());
        if (mOnConnectListener != null)
            mOnConnectListener.onConnectOpen();
    }

    /**
     * 断开
     */
    public void close() {
        try {
            if (dataOut != null)
                dataOut.close();
            if (checkConnect())
                clientSocket.close();
            clientSocket = null;
            dataOut = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mOnConnectListener != null)
                mOnConnectListener.onConnectClose();
            // With the listener cleared, reader errors that follow close are no longer reported.
            mOnConnectListener = null;
        }
    }

    /**
     * 析构
     */
    private void release() {
        try {
            if (dataOut != null)
                dataOut.close();
            if (checkConnect())
                clientSocket.close();
            clientSocket = null;
            dataOut = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送数据
     * 4个字节 int表示数据总长度, 2个字节 char表示类型, 然后是数据
     *
     * @param message 数据
     */
    public void sendData(int type, byte[] message, int len) throws Exception {
        // Example: len 10 writes 16 as the length, then the low 16 bits of type, then message. A
        // missing connection throws, but a write failure is only printed, so the caller gets no
        // exception.
        if (!checkConnect() || dataOut == null)
            throw new Exception("socket 异常，发送数据失败");
        int length = 4 + 2 + len;
        try {
            dataOut.writeInt(length);
            dataOut.writeChar(type);
            dataOut.write(message);
            dataOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkConnect() {
        return clientSocket != null && clientSocket.isConnected();
    }

    class ListenrServser implements Runnable {
        @Override
        public void run() {
            int l = 0;
            DataInputStream dataIn = null;
            try {
                dataIn = new DataInputStream(clientSocket.getInputStream());
                while (true) {
                    int tl = dataIn.readInt();
                    // Lengths below the 6 header bytes would give a negative payload size; a
                    // length of 16 gives a 10-byte payload.
                    if (tl < 6) {
                        throw new IOException("Invalid frame length: " + tl);
                    }
                    l = tl - 6;
                    char type = dataIn.readChar();
                    Log.log("ListenrServser:" + l + "  dataIn.readInt()=" + tl);
                    byte[] tempbytes = new byte[l];
                    // readFully blocks until the whole payload arrives, or throws EOFException, an
                    // IOException, when the stream ends.
                    dataIn.readFully(tempbytes);
                    if (mOnConnectListener != null) {
                        mOnConnectListener.onMessageReceive(type, tempbytes);
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
                release();
                if (mOnConnectListener != null)
                    mOnConnectListener.onError(e);
            } catch (IOException e) {
                e.printStackTrace();
                release();
                if (mOnConnectListener != null)
                    mOnConnectListener.onError(e);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } finally {
                if (dataIn != null) {
                    try {
                        dataIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public interface OnConnectListener {
        public void onMessageReceive(int type, byte[] message);

        public void onConnectOpen();

        public void onConnectClose();

        public void onError(Exception e);
    }

}
