/*
 * Gathers one log record's URL, level, user id, info and model through chained setters. post()
 * then hands the builder to LogToServer, which formats and sends the record at once.
 */
package com.tortavo.androiddownloadsdk.logmodule;

public class ServerParamBuilder {
    String info = "";
    String model = "";
    String url = "";
    /**
     * Defaults to 0, LogToServer.LEVEL_INFO; userId defaults to null, which goes out as a JSON
     * null.
     */
    int level;
    String userId;


    public ServerParamBuilder(String url) {
        this.url = url;
    }

    public ServerParamBuilder url(String url) {
        this.url = url;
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

    public LogToServer post(OkHttpCallBack callBack) {
        return new LogToServer(this, callBack);
    }

    public LogToServer post() {
        return new LogToServer(this, null);
    }

}
