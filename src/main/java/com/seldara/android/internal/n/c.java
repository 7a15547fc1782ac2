package com.seldara.android.internal.n;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** The API service: each method GETs the given URL. */
public interface c {
    @GET
    Call<ResponseBody> a(@Url String url);

    @GET
    Call<ResponseBody> b(@Url String url);
}
