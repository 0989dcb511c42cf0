/*
 * Gathers one log entry and posts it: post() passes the builder to LogToServer, whose constructor
 * formats and sends the entry immediately. Unset fields default to level 0 (LEVEL_INFO), a null
 * user id that appears as JSON null, and empty info and model. The URL starts as the one passed
 * in.
 */
package com.tortavo.classcommonlib.LogModule;

public class ServerParamBuilder {
    int level;
    String userId;
    String info = "";
    String model = "";
    String url = "";

    public ServerParamBuilder(String url) {
        this.url = url;
    }

    public ServerParamBuilder url(String postUrl) {
        url = postUrl;
        return this;
    }

    public ServerParamBuilder level(int level) {
        this.level = level;
        return this;
    }

    public ServerParamBuilder userId(String userId) {
        this.userId = userId;
        return this;
    }

    public ServerParamBuilder info(String info) {
        this.info = info;
        return this;
    }

    public ServerParamBuilder model(String model) {
        this.model = model;
        return this;
    }

    public LogToServer post(OkHttpCallBack back) {
        return new LogToServer(this, back);
    }

    public LogToServer post() {
        return new LogToServer(this, null);
    }


}
