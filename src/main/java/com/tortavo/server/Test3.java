/*
 * Runs a server on the default port over a fixed local directory. Its listener never supplies a
 * download URL and returns bytes unchanged, so only files already present are served. start blocks
 * main.
 */
package com.tortavo.server;

public class Test3 {
    public static void main(String[] args){
        new HttpServer("D:\\media\\m3u8\\123456789", new HttpServer.OnHttpServerListener() {
            @Override
            public void onRunError() {

            }

            @Override
            public void onRunSuccess() {

            }

            @Override
            public String onGetDownUrl(String file) {
                return null;
            }

            @Override
            public int onGetEncryKey() {
                return 0;
            }

            @Override
            public byte[] onBytesHook(String url, byte[] bs) {
                return bs;
            }
        }).start();
    }
}
