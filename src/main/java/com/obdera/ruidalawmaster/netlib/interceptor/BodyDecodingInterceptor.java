/*
 * OkHttp interceptor that lets an InterceptCallback rewrite each request and then inspect the
 * response body as text. The body is fully buffered and read from a clone. It is decompressed for
 * a gzip or zlib Content-Encoding, or otherwise decoded with the declared charset (UTF-8 by
 * default). The resulting string goes to interceptResponse, whose return value replaces the
 * response; with no callback, the response passes through unchanged.
 */
package com.obdera.ruidalawmaster.netlib.interceptor;

import com.obdera.ruidalawmaster.netlib.json.CompressionUtil;

import okio.Buffer;
import okio.BufferedSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public
class BodyDecodingInterceptor extends com.zhouyou.http.interceptor.BaseDynamicInterceptor<BodyDecodingInterceptor>  {

    private InterceptCallback callback;

    public BodyDecodingInterceptor(InterceptCallback callback) {
        this.callback = callback;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Buffer responseData = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(responseData);
        }

        if (this.callback != null) {
            request = this.callback.interceptRequest(chain, request);
        }

        long httpRequestTime = System.nanoTime();
        Response response = chain.proceed(request);
        long httpResponseTime = System.nanoTime();

        ResponseBody body = response.body();
        BufferedSource source = body.source();
        // Requesting Long.MAX_VALUE buffers the whole body. Reading from a clone leaves the
        // original buffer unread, so later consumers still get the full body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();

        // The header value is compared case-insensitively, so "GZIP" takes the gzip branch. An
        // unlisted encoding such as "br" falls to the charset branch.
        String encoding = response.headers().get("Content-Encoding");

        String decodedResponse;

        Buffer clone = buffer.clone();

        if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            //解压
            clone.writeTo(out);
            decodedResponse = CompressionUtil.decompressGzip(out.toByteArray());
            out.close();

        } else if (encoding != null && encoding.equalsIgnoreCase("zlib")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            //解压
            clone.writeTo(out);
            decodedResponse = CompressionUtil.decompressZlib(out.toByteArray());
            out.close();

        } else {
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                // A charset parameter in Content-Type overrides UTF-8. A plain "application/json"
                // with no charset keeps UTF-8.
                charset = contentType.charset(charset);
            }
            decodedResponse = clone.readString(charset);
        }

        if (this.callback != null) {
            return this.callback.interceptResponse(decodedResponse, chain, response);
        }
        return response;
    }

    @Override
    public TreeMap<String, String> dynamic(TreeMap<String, String> treeMap) {
        return null;
    }
}
