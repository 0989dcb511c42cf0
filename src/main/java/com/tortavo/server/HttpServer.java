/*
 * Runs a blocking accept loop on a ServerSocket and hands each connection to an HttpHandler on a
 * cached thread pool, forwarding handler callbacks to an OnHttpServerListener. start blocks its
 * thread until accept throws. While no start has succeeded, a failure retries on shifted ports a
 * bounded number of times, then reports onRunError and releases the server. After a success,
 * failures restart on the same port. stop alone closes the socket, and the resulting accept
 * failure leads to a restart, so only release ends the server for good.
 */
package com.tortavo.server;

import com.tortavo.server.utils.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 简单的http服务器
 */
public class HttpServer {
    private int port;
    private String webRootDir; // web根目录

    private ServerSocket serverSocket;
    private ExecutorService cachePool; // 线程池

    private OnHttpServerListener onHttpServerListener;

    private boolean isRelease = false;

    /**
     * Counts retries made while no start has succeeded yet; each successful bind resets it to 0.
     */
    private int rcIndex = 0;

    /**
     * reStart gives up once rcIndex exceeds this value.
     */
    private int MAXCount = 5;

    /**
     * Set at the first successful bind. From then on, restarts keep the current port.
     */
    private boolean isSuccess = false;

    private boolean isRun = false;

    private String downRootDir;

    public void setDownRootDir(String downRootDir) {
        this.downRootDir = downRootDir;
    }

    private void setOnHttpServerListener(OnHttpServerListener onHttpServerListener) {
        this.onHttpServerListener = onHttpServerListener;
    }

    /**
     * Reflects any port shifts made by reStart, not only the constructor value.
     */
    public int getPort() {
        return port;
    }

    public HttpServer(int port, String webRootDir, OnHttpServerListener onHttpServerListener) {
        this.port = port;
        this.webRootDir = webRootDir;
        setOnHttpServerListener(onHttpServerListener);
    }

    public HttpServer(String webRootDir,OnHttpServerListener onHttpServerListener) {
        this(Config.DEFAULT_PORT,webRootDir,onHttpServerListener);
    }

    public void start() {
        if(isRelease)return;
        // Closes any earlier pool and socket before binding again, so start can be re-entered from
        // reStart.
        stop();
        try {
            cachePool = Executors.newCachedThreadPool();
            serverSocket = new ServerSocket(port);

            isRun = true;

            if(onHttpServerListener != null) onHttpServerListener.onRunSuccess();
            isSuccess = true;
            rcIndex = 0;
            // stop clears isRun but also closes the socket, so accept usually throws first and
            // control reaches the catch branch instead of leaving the loop.
            while (isRun) {
                Log.d("等待客户端连接");
                Socket accept = serverSocket.accept();
                Log.d("客户端已连接");
                HttpHandler httpHandler = createHttpHandler(accept);
                cachePool.execute(httpHandler);
            }
            stop();
        } catch (IOException e) {
            Log.e(e.getMessage());
            reStart();
        }
    }

    private void reStart() {
        if(isRelease)return;
        if(!isSuccess){
            if(rcIndex > MAXCount){
                if(onHttpServerListener != null) onHttpServerListener.onRunError();
                isRelease = true;
                return;
            }
            // Ports advance by growing steps: starting from 20000, the attempts bind 20000, 20000,
            // 20002, 20006, 20012, 20020 and 20030. rcIndex is 0 on the first retry. After the
            // seventh failure, rcIndex is 6, which exceeds the limit.
            port += 2 * rcIndex;
            rcIndex += 1;
        }
        try {
            // Waits 200 ms, then calls start recursively, which blocks this thread again.
            Thread.sleep(200);
            start();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupted sleep goes through reStart again, which also advances the port while
            // no start has succeeded.
            reStart();//再次尝试一次
        }
    }

    public void stop(){
        try {
            isRun = false;
            if(cachePool != null)cachePool.shutdown();
            if(serverSocket != null)serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(e.getMessage());
        }
    }

    /**
     * isRelease is set before the socket closes, so the accept failure this causes ends in reStart
     * returning instead of restarting.
     */
    public void release(){
        isRelease = true;
        stop();
    }

    /**
     * Each handler gets an adapter that serves webRootDir and forwards the other callbacks to the
     * server listener. The byte hook falls back to the unchanged bytes when no listener is set.
     */
    private HttpHandler createHttpHandler(Socket accept) {
        HttpHandler h = new HttpHandler(accept);
        h.setOnHttpHandler(new HttpHandler.OnHttpHandler() {
            @Override
            public String onGetWebRootDir() {
                return webRootDir;
            }

            @Override
            public byte[] onBytesHook(String url, byte[] bs) {
                return onHttpServerListener != null ? onHttpServerListener.onBytesHook(url,bs) : bs;
            }

            @Override
            public String onGetDownUrl(String url) {
                return onHttpServerListener.onGetDownUrl(url);
            }

            @Override
            public int onGetEncryKey() {
                return onHttpServerListener.onGetEncryKey();
            }
        });
        return h;
    }

    public interface OnHttpServerListener{
        void onRunError();
        void onRunSuccess();
        String onGetDownUrl(String url);
        int onGetEncryKey();
        byte[] onBytesHook(String url, byte[] bs);
    }
}
