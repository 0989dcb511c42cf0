/*
 * Carries one request's url, optional host, parameter map, data source and fetch mode, which the
 * model and client classes read. The mode defaults to CACHE_FIRST and changes only through
 * setMode. getEvent hashes the parameters and url into a key.
 */
package com.obdera.ruidalawmaster.netlib.model;

import com.obdera.ruidalawmaster.netlib.json.Md5Util;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class DataPolicy {
    private String url;
    private String host;
    private WeakHashMap params;
    private Integer dataSource;
    private int mode;

    private DataPolicy() {
    }

    public DataPolicy(Integer dataSource, String host, String url, WeakHashMap params) {
        this.url = url;
        this.host = host;
        this.params = params;
        this.dataSource = dataSource;
        this.mode = DataMode.CACHE_FIRST;
    }

    /**
     * Leaves host null, so getHost returns null for policies built this way.
     */
    public DataPolicy(Integer dataSource, String url, WeakHashMap params) {
        this.url = url;
        this.params = params;
        this.dataSource = dataSource;
        this.mode = DataMode.CACHE_FIRST;
    }

    public String getHost() {
        return host;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Skips time, ltime, pkey and random, so calls differing only in those give the same key. Each
     * other entry adds its key then its value, in the map's iteration order, and then url is
     * appended. For example, {id=5, time=99} with url "a/b" gives md5("id5a/b"). With null params
     * only the url is hashed.
     */
    public String getEvent() {
        String event = "";
        if (params != null) {
            //过滤掉 ltime, time, pkey, random 后再生成event
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                if (!"time".equals(entry.getKey()) && !"ltime".equals(entry.getKey()) &&
                        !"pkey".equals(entry.getKey()) && !"random".equals(entry.getKey())) {
                    event += entry.getKey() + "" + entry.getValue();
                }
            }
        }
        event += url;
        return Md5Util.md5(event);
    }

    public WeakHashMap getParams() {
        return params;
    }

    public Integer getDataSource() {
        return dataSource;
    }

    /**
     * Returns this so the mode can be set inline, e.g. new DataPolicy(src, url,
     * params).setMode(DataMode.NET_ONLY).
     */
    public DataPolicy setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }
}
