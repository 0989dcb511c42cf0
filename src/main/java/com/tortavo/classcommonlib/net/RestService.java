/*
 * Retrofit interface that sends every request to the full URL passed as @Url. Each method returns
 * the body as a String, except download, which returns the ResponseBody. GET, DELETE and download
 * put params in the query string, and post and put send them as form fields. The Raw variants send
 * a prepared RequestBody, and upload sends a single multipart part.
 */
package com.tortavo.classcommonlib.net;

import java.util.WeakHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RestService {
    @GET
    Call<String> get(
            @Url String url,
            @QueryMap WeakHashMap<String, Object> params
    );

    @FormUrlEncoded
    @POST
    Call<String> post(
            @Url String url,
            @FieldMap WeakHashMap<String, Object> params
    );

    @POST
    Call<String> postRaw(
            @Url String url,
            @Body RequestBody body
    );

    @FormUrlEncoded
    @PUT
    Call<String> put(
            @Url String url,
            @FieldMap WeakHashMap<String, Object> params
    );

    @PUT
    Call<String> putRaw(
            @Url String url,
            @Body RequestBody body
    );

    @DELETE
    Call<String> delete(
            @Url String url,
            @QueryMap WeakHashMap<String, Object> params
    );

    /**
     * Only the one part given is sent, so the caller builds its field name, file name and media
     * type.
     */
    @Multipart
    @POST
    Call<String> upload(
            @Url String url,
            @Part MultipartBody.Part file
    );

    //不加StreamingRespoonseBoDY，大文件会报oom
    @Streaming
    @GET
    Call<ResponseBody> download(
            @Url String url,
            @QueryMap WeakHashMap<String, Object> params
    );
}
