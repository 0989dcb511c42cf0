/*
 * Implements the OkHttp CookieJar by passing saves and loads to RestClient.cookieStore. Along the
 * way it remembers one HttpUrl per host seen in either direction. getCookieList uses those
 * remembered URLs to pull cookies from the store without a current request.
 */
package com.tortavo.classcommonlib.net;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarManager implements CookieJar {
    /**
     * getInstance creates this on first use.
     */
    public static CookieJarManager instance;
    private String urlKey="xinyunkey";
    private List<HttpUrl> httpUrlList = new CopyOnWriteArrayList<HttpUrl>();

    public static CookieJarManager getInstance() {

        if (instance == null) {
            instance = new CookieJarManager();
        }
        return instance;
    }

    /**
     * findHttpUrl compares hosts by exact string equality, so only the first URL of each host is
     * kept. A second path on the same host is dropped, and later lookups use the first one.
     */
    private void addHttpUrl(HttpUrl httpUrl) {
        if (findHttpUrl(httpUrl)) {

        } else {
            httpUrlList.add(httpUrl);
        }

    }

    private boolean findHttpUrl(HttpUrl httpUrl) {
        boolean isHas = false;
        if (httpUrl != null) {
            if (httpUrl.host() != null) {
                for (HttpUrl httpurl : httpUrlList) {
                    if (httpurl.host() != null) {
                        if (httpurl.host().equals(httpUrl.host())) {
                            isHas = true;
                            break;
                        }
                    }
                }
            }
        }
        return isHas;
    }

    /**
     * Walks the remembered URLs in insertion order and returns the first non-empty cookie list. If
     * none is non-empty, it returns whatever the last load gave. It returns null when no store is
     * set or no URL was recorded.
     */
    public List<Cookie> getCookieList() {
        List<Cookie> cookieList = null;
        if (RestClient.cookieStore == null) {
            return null;
        }
        for (HttpUrl httpUrl : httpUrlList) {
            if (RestClient.cookieStore == null) {
                continue;
            }
            cookieList = RestClient.cookieStore.loadForRequest(httpUrl);
            if (cookieList != null && cookieList.size() > 0) {
                break;
            }
        }
        return cookieList;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        addHttpUrl(url);
        if (RestClient.cookieStore != null) {
            RestClient.cookieStore.saveFromResponse(url, cookies);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        addHttpUrl(url);
        // Never returns null: a missing store or a null result becomes an empty list.
        List<Cookie> cookieList = RestClient.cookieStore != null ? RestClient.cookieStore.loadForRequest(url) : null;
        return cookieList != null ? cookieList : new ArrayList<Cookie>();
    }


}
