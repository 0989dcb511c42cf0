/*
 * Collects the URL, parameters, body, file and callbacks of one request through chained setters
 * and passes them all to the RestClient constructor in build(). Every setter returns the same
 * builder, so calls can be chained in any order; later calls replace earlier values, and params
 * accumulate.
 */
package com.tortavo.classcommonlib.net;

import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builder of {@link RestClient}.
 */
public class RestClientBuilder {

    /**
     * A WeakHashMap subclass whose put also records each key in a HashSet, so the keys stay
     * strongly reachable and their entries are not dropped while this builder lives.
     */
    private final WeakHashMap<String, Object> params = new WeakHashMap<String, Object>() {
        // Holds the keys strongly so entries stay until the request is sent.
        private final HashSet<String> keys = new HashSet<>();

        @Override
        public Object put(String key, Object value) {
            // The key is recorded before the entry is stored; a duplicate key leaves one set entry
            // and the new value replaces the old one.
            keys.add(key);
            return super.put(key, value);
        }
    };
    private String url;
    private ISuccess success;
    private IError error;
    private IFailure failure;
    private RequestBody body;
    private File file;

    /**
     * Package-private, so builders can only be created from inside this package.
     */
    RestClientBuilder() {
    }

    public final RestClientBuilder url(String url) {
        this.url = url;
        return this;
    }

    public final RestClientBuilder params(Map<String, ?> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public final RestClientBuilder params(String key, Object value) {
        // A null key or value is silently ignored rather than stored.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public final RestClientBuilder raw(String raw) {
        // The raw text becomes a JSON body with a UTF-8 charset; calling raw again replaces the
        // earlier body.
        this.body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), raw);
        return this;
    }

    public final RestClientBuilder file(File file) {
        this.file = file;
        return this;
    }

    public final RestClientBuilder file(String path) {
        // The path is only wrapped in a File; whether it exists is not checked here.
        this.file = new File(path);
        return this;
    }

    public final RestClientBuilder success(ISuccess success) {
        this.success = success;
        return this;
    }

    public final RestClientBuilder error(IError error) {
        this.error = error;
        return this;
    }

    public final RestClientBuilder failure(IFailure failure) {
        this.failure = failure;
        return this;
    }

    public final RestClient build() {
        // Fields that were never set are passed on as null.
        return new RestClient(url, params, success, error, failure, body, file);
    }
}
