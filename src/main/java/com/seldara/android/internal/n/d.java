package com.seldara.android.internal.n;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import com.seldara.android.internal.data.Data;
import com.seldara.android.internal.h;
import com.seldara.android.internal.j;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API client holding one lazily built service. Its HTTP client adds device, app and session query
 * parameters and a User-Agent to requests under the base URL.
 */
public final class d {
    private final Context a_4;
    private final h b_3;
    private final String c;
    private final com.seldara.android.internal.m.a d_3;
    private Interceptor g;

    /**
     * Volatile so the double-checked locking in a() hands the fully built service to other
     * threads.
     */
    private volatile c e;
    /**
     * Replaced as a whole, never mutated, so a reader holding the old map is unaffected by a
     * concurrent a(Map).
     */
    private volatile Map<String, String> f;

    public d(Context context, h sessionIdProvider, String baseUrl) {
        this.a_4 = context.getApplicationContext();
        this.b_3 = sessionIdProvider;
        this.c = baseUrl;
        this.d_3 = new com.seldara.android.internal.m.a(context);
    }

    /**
     * Delegates to g when set. Otherwise the request proceeds unchanged.
     */
    private Response a(Interceptor.Chain chain) throws IOException {
        if (g != null) return g.intercept(chain);
        else return chain.proceed(chain.request());
    }

    /**
     * Adds the shared query parameters to builder and returns the same builder. Extra fields are
     * added after the fixed ones.
     */
    private HttpUrl.Builder a(HttpUrl.Builder builder) {
        com.seldara.android.internal.d appInfo = com.seldara.android.internal.d.b(this.a_4);
        com.seldara.android.internal.b deviceInfo = com.seldara.android.internal.b.a(this.a_4);

        boolean isTrackingEnabled = this.d_3.c();
        // The advertising id is sent only when tracking is enabled. The flag itself is always
        // sent.
        if (isTrackingEnabled) {
            builder.addQueryParameter("gaid", this.d_3.b());
        }

        builder.addQueryParameter("ad_tracking_enabled", Boolean.toString(isTrackingEnabled));
        builder.addQueryParameter("seldara_uid", this.d_3.a());
        builder.addQueryParameter("appid", Integer.toString(appInfo.a));
        builder.addQueryParameter("platform", "Android");
        builder.addQueryParameter("sdk_type", "Android");
        builder.addQueryParameter("osversion", Build.VERSION.RELEASE);
        builder.addQueryParameter("device", Build.MODEL);
        builder.addQueryParameter("devicename", deviceInfo.b());
        builder.addQueryParameter("sdk_version", "2.5.0");
        builder.addQueryParameter("pkg_id", deviceInfo.b);
        builder.addQueryParameter("pkg_rev", deviceInfo.c);
        builder.addQueryParameter("app_version", deviceInfo.d);
        builder.addQueryParameter("display_w", Integer.toString(deviceInfo.f));
        builder.addQueryParameter("display_h", Integer.toString(deviceInfo.g));
        builder.addQueryParameter("display_d", Float.toString(deviceInfo.h));
        builder.addQueryParameter("language_code", Locale.getDefault().getISO3Language());
        builder.addQueryParameter("timezone", deviceInfo.c());
        builder.addQueryParameter("carrier_name", deviceInfo.a());
        builder.addQueryParameter("app_session_id", this.b_3.a());

        // Read once into a local so one snapshot is used even if a(Map) replaces the field
        // meanwhile.
        Map<String, String> map = f;
        if (map != null) {
            if (appInfo.f) Log.i("SeldaRa", "Sending extra fields: " + map);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        return builder;
    }

    public c a() {
        // Double-checked locking. The second null check stops two threads that both saw null from
        // building two services.
        if (e == null) synchronized (this) {
            if (e == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.readTimeout(30, TimeUnit.SECONDS);
                builder.addInterceptor(new Interceptor() {
                    // lazily resolved User-Agent
                    final j<String, Context> a = new j<>(context -> a(context));

                    private static String a(Context context) {
                        // getDefaultUserAgent exists from API 17. Older devices and any exception
                        // fall back to the http.agent system property.
                        if (Build.VERSION.SDK_INT >= 17) {
                            try {
                                return WebSettings.getDefaultUserAgent(context);
                            } catch (Exception ignored) {
                            }
                        }
                        return System.getProperty("http.agent");
                    }

                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl url = request.url();
                        // Prefix match on the full URL string. Requests elsewhere pass through
                        // without parameters or User-Agent.
                        if (url.toString().startsWith(d.this.c)) {
                            Request.Builder requestBuilder = request.newBuilder();
                            HttpUrl.Builder urlBuilder = url.newBuilder();
                            requestBuilder.url(d.this.a(urlBuilder).build());
                            String userAgent = a.a(d.this.a_4);
                            requestBuilder.header("User-Agent", userAgent);
                            request = requestBuilder.build();
                        }

                        return chain.proceed(request);
                    }
                });
                builder.addInterceptor(chain -> a(chain));

                Retrofit.Builder retrofit = new Retrofit.Builder();
                retrofit.baseUrl(this.c);
                retrofit.addConverterFactory(GsonConverterFactory.create(Data.a()));
                retrofit.client(builder.build());
                e = retrofit.build().create(c.class);
            }
        }
        return e;
    }

    /**
     * Fire-and-forget: response and failure are both ignored. Call a() first, because this reads e
     * directly.
     */
    public void a(String url) {
        e.a(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Copies params so later changes to the caller's map do not reach requests.
     */
    public synchronized void a(Map<String, String> params) {
        f = new HashMap<>(params);
    }

    /**
     * Builds the offer wall URL from the base URL plus "wall", salt, location=sdk and the shared
     * parameters. Returns it without sending a request.
     */
    public String b(String salt) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(c).newBuilder();
        urlBuilder.addPathSegment("wall");
        urlBuilder.addQueryParameter("salt", salt);
        urlBuilder.addQueryParameter("location", "sdk");

        a(urlBuilder);
        return urlBuilder.toString();
    }
}
