/*
 * Builds and owns the Retrofit service used for downloads and fire-and-forget calls. Every request
 * whose URL starts with the base URL passes through an interceptor that appends the shared device,
 * app and session query parameters and sets the User-Agent. A second interceptor then delegates to
 * an optional custom one. getOfferWallUrl reuses the same parameter builder without sending
 * anything, setExtraFields feeds both paths, and getService must run before fireAndForget.
 */
package com.seldara.android.internal.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import com.seldara.android.internal.AppInfo;
import com.seldara.android.internal.DeviceInfo;
import com.seldara.android.internal.Lazy;
import com.seldara.android.internal.SessionIdProvider;
import com.seldara.android.internal.data.Data;
import com.seldara.android.internal.ids.DeviceIds;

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
public final class ApiClient {
    private final Context context;
    private final SessionIdProvider sessionIdProvider;
    private final String baseUrl;
    private final DeviceIds deviceIds;
    /**
     * Optional extra interceptor consulted on every request by delegateIntercept; null means plain
     * pass-through.
     */
    private Interceptor interceptor;

    /**
     * Volatile so the double-checked locking in getService() hands the fully built service to other
     * threads.
     */
    private volatile ApiService service;
    /**
     * Replaced as a whole, never mutated, so a reader holding the old map is unaffected by a
     * concurrent setExtraFields(Map).
     */
    private volatile Map<String, String> extraFields;

    public ApiClient(Context context, SessionIdProvider sessionIdProvider, String baseUrl) {
        // Reduced to the application context, so holding the client does not keep the passed
        // Activity alive; SeldaRa passes an Activity here.
        this.context = context.getApplicationContext();
        this.sessionIdProvider = sessionIdProvider;
        this.baseUrl = baseUrl;
        this.deviceIds = new DeviceIds(context);
    }

    /**
     * Delegates to interceptor when set. Otherwise the request proceeds unchanged.
     */
    private Response delegateIntercept(Interceptor.Chain chain) throws IOException {
        if (interceptor != null) return interceptor.intercept(chain);
        else return chain.proceed(chain.request());
    }

    /**
     * Adds the shared query parameters to builder and returns the same builder. Extra fields are
     * added after the fixed ones.
     */
    private HttpUrl.Builder addSharedParameters(HttpUrl.Builder builder) {
        // Both snapshots are rebuilt on every call, so each request carries current values such as
        // the time zone or device name.
        AppInfo appInfo = AppInfo.get(this.context);
        DeviceInfo deviceInfo = DeviceInfo.get(this.context);

        boolean isTrackingEnabled = this.deviceIds.isTrackingEnabled();
        // The advertising id is sent only when tracking is enabled. The flag itself is always
        // sent.
        if (isTrackingEnabled) {
            builder.addQueryParameter("gaid", this.deviceIds.advertisingId());
        }

        builder.addQueryParameter("ad_tracking_enabled", Boolean.toString(isTrackingEnabled));
        // Creates and stores the install id on first use, so the first request may write
        // preferences.
        builder.addQueryParameter("seldara_uid", this.deviceIds.installId());
        // Sent as "0" when the manifest has no app id, since AppInfo leaves the field at its
        // default.
        builder.addQueryParameter("appid", Integer.toString(appInfo.appId));
        builder.addQueryParameter("platform", "Android");
        builder.addQueryParameter("sdk_type", "Android");
        builder.addQueryParameter("osversion", Build.VERSION.RELEASE);
        builder.addQueryParameter("device", Build.MODEL);
        builder.addQueryParameter("devicename", deviceInfo.deviceName());
        builder.addQueryParameter("sdk_version", "2.5.0");
        builder.addQueryParameter("pkg_id", deviceInfo.packageName);
        builder.addQueryParameter("pkg_rev", deviceInfo.versionCode);
        builder.addQueryParameter("app_version", deviceInfo.versionName);
        builder.addQueryParameter("display_w", Integer.toString(deviceInfo.displayWidth));
        builder.addQueryParameter("display_h", Integer.toString(deviceInfo.displayHeight));
        builder.addQueryParameter("display_d", Float.toString(deviceInfo.displayDensity));
        // Three-letter language code of the default locale, for example "eng" for English.
        builder.addQueryParameter("language_code", Locale.getDefault().getISO3Language());
        builder.addQueryParameter("timezone", deviceInfo.timeZone());
        builder.addQueryParameter("carrier_name", deviceInfo.carrierName());
        // Same value for every request in this process, because SessionIdProvider holds one static
        // id.
        builder.addQueryParameter("app_session_id", this.sessionIdProvider.getSessionId());

        // Read once into a local so one snapshot is used even if setExtraFields(Map) replaces the
        // field meanwhile.
        Map<String, String> map = extraFields;
        if (map != null) {
            if (appInfo.debuggable) Log.i("SeldaRa", "Sending extra fields: " + map);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Appended, not replaced, so an extra field that shares a fixed parameter's name
                // appears twice in the query.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        // Returning the builder lets the interceptor call build() directly; getOfferWallUrl
        // ignores the result and keeps its own reference.
        return builder;
    }

    public ApiService getService() {
        // Double-checked locking. The second null check stops two threads that both saw null from
        // building two services.
        if (service == null) synchronized (this) {
            if (service == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.readTimeout(30, TimeUnit.SECONDS);
                // Application interceptors run in the order added, so this one rewrites the
                // request before the delegating one below sees it.
                builder.addInterceptor(new Interceptor() {
                    // lazily resolved User-Agent
                    final Lazy<String, Context> userAgent = new Lazy<>(context -> defaultUserAgent(context));

                    private static String defaultUserAgent(Context context) {
                        // getDefaultUserAgent exists from API 17. Older devices and any exception
                        // fall back to the http.agent system property.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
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
                        if (url.toString().startsWith(ApiClient.this.baseUrl)) {
                            Request.Builder requestBuilder = request.newBuilder();
                            HttpUrl.Builder urlBuilder = url.newBuilder();
                            // Parameters are appended to any query the request already has; for
                            // example, a request for offers?page=2 under the base leaves as
                            // offers?page=2 followed by gaid when tracking is on, then
                            // ad_tracking_enabled, seldara_uid and the rest in order.
                            requestBuilder.url(ApiClient.this.addSharedParameters(urlBuilder).build());
                            // Computed on the first matching request and reused by every later
                            // one, because the Lazy lives as long as this interceptor.
                            String userAgent = this.userAgent.get(ApiClient.this.context);
                            // header replaces any User-Agent the request already carried, unlike
                            // addHeader.
                            requestBuilder.header("User-Agent", userAgent);
                            request = requestBuilder.build();
                        }

                        return chain.proceed(request);
                    }
                });
                // Runs after the rewrite above, so a custom interceptor sees the added parameters
                // and User-Agent.
                builder.addInterceptor(chain -> delegateIntercept(chain));

                Retrofit.Builder retrofit = new Retrofit.Builder();
                // Retrofit resolves relative @Url values against this base, while absolute ones
                // replace it; the interceptor's prefix check then decides which requests get
                // parameters.
                retrofit.baseUrl(this.baseUrl);
                retrofit.addConverterFactory(GsonConverterFactory.create(Data.gson()));
                retrofit.client(builder.build());
                service = retrofit.build().create(ApiService.class);
            }
        }
        return service;
    }

    /**
     * Fire-and-forget: response and failure are both ignored. Call getService() first, because this
     * reads service directly.
     */
    public void fireAndForget(String url) {
        // enqueue returns at once; the call runs on OkHttp's dispatcher threads and still passes
        // through both interceptors.
        service.get(url).enqueue(new Callback<ResponseBody>() {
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
    public synchronized void setExtraFields(Map<String, String> params) {
        // The lock only orders writers against each other; readers use the volatile field and
        // never lock.
        extraFields = new HashMap<>(params);
    }

    /**
     * Builds the offer wall URL from the base URL plus "wall", salt, location=sdk and the shared
     * parameters. Returns it without sending a request.
     */
    public String getOfferWallUrl(String salt) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(baseUrl).newBuilder();
        // Added before the shared parameters, so the query starts with salt and location=sdk,
        // followed by gaid when tracking is on, ad_tracking_enabled, seldara_uid and the rest in
        // the order added.
        urlBuilder.addPathSegment("wall");
        urlBuilder.addQueryParameter("salt", salt);
        urlBuilder.addQueryParameter("location", "sdk");

        // This URL is opened by an activity and never sent through the service, so the interceptor
        // never sees it and the parameters must be added here directly.
        addSharedParameters(urlBuilder);
        return urlBuilder.toString();
    }
}
