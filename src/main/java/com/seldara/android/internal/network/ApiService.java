/*
 * Retrofit interface with two GETs, each taking its URL per call: FileCache uses download, and
 * ApiClient.fireAndForget uses get.
 */
package com.seldara.android.internal.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** The API service: each method GETs the given URL. */
public interface ApiService {
    @GET
    Call<ResponseBody> get(@Url String url);

    @GET
    Call<ResponseBody> download(@Url String url);
}
