package com.seldara.android.internal.n;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import com.seldara.android.internal.data.Data;
import com.seldara.android.internal.h;
import com.seldara.android.internal.j;

import j1.b0;
import j1.d0;
import j1.e0;
import j1.v;
import j1.w;
import j1.z;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import u1.r;
import u1.s;

/**
 * API client holding one lazily built service. Its HTTP client adds device, app and session query
 * parameters and a User-Agent to requests under the base URL.
 */
public final class d {
    private final Context a_4;
    private final h b_3;
    private final String c;
    private final com.seldara.android.internal.m.a d_3;
    private w g;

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
    private d0 a(w.a chain) {
        if (g != null) return g.intercept(chain);
        else return chain.a(chain.x());
    }

    /**
     * Adds the shared query parameters to builder and returns the same builder. Extra fields are
     * added after the fixed ones.
     */
    private v.a a(v.a builder) {
        com.seldara.android.internal.d appInfo = com.seldara.android.internal.d.b(this.a_4);
        com.seldara.android.internal.b deviceInfo = com.seldara.android.internal.b.a(this.a_4);

        boolean isTrackingEnabled = this.d_3.c();
        // The advertising id is sent only when tracking is enabled. The flag itself is always
        // sent.
        if (isTrackingEnabled) {
            builder.c("gaid", this.d_3.b());
        }

        builder.c("ad_tracking_enabled", Boolean.toString(isTrackingEnabled));
        builder.c("seldara_uid", this.d_3.a());
        builder.c("appid", Integer.toString(appInfo.a));
        builder.c("platform", "Android");
        builder.c("sdk_type", "Android");
        builder.c("osversion", Build.VERSION.RELEASE);
        builder.c("device", Build.MODEL);
        builder.c("devicename", deviceInfo.b());
        builder.c("sdk_version", "2.5.0");
        builder.c("pkg_id", deviceInfo.b);
        builder.c("pkg_rev", deviceInfo.c);
        builder.c("app_version", deviceInfo.d);
        builder.c("display_w", Integer.toString(deviceInfo.f));
        builder.c("display_h", Integer.toString(deviceInfo.g));
        builder.c("display_d", Float.toString(deviceInfo.h));
        builder.c("language_code", Locale.getDefault().getISO3Language());
        builder.c("timezone", deviceInfo.c());
        builder.c("carrier_name", deviceInfo.a());
        builder.c("app_session_id", this.b_3.a());

        // Read once into a local so one snapshot is used even if a(Map) replaces the field
        // meanwhile.
        Map<String, String> map = f;
        if (map != null) {
            if (appInfo.f) Log.i("SeldaRa", "Sending extra fields: " + map);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.c(entry.getKey(), entry.getValue());
            }
        }

        return builder;
    }

    public c a() {
        // Double-checked locking. The second null check stops two threads that both saw null from
        // building two services.
        if (e == null) synchronized (this) {
            if (e == null) {
                z.a builder = new z.a();
                builder.b(30, TimeUnit.SECONDS);
                builder.a(new w() {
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
                    public d0 intercept(w.a chain) {
                        b0 request = chain.x();
                        v url = request.h();
                        // Prefix match on the full URL string. Requests elsewhere pass through
                        // without parameters or User-Agent.
                        if (url.toString().startsWith(d.this.c)) {
                            b0.a requestBuilder = request.g();
                            v.a urlBuilder = url.i();
                            requestBuilder.a(d.this.a(urlBuilder).a());
                            String userAgent = a.a(d.this.a_4);
                            requestBuilder.a("User-Agent", userAgent);
                            request = requestBuilder.a();
                        }

                        return chain.a(request);
                    }
                });
                builder.a(chain -> a(chain));

                s.b retrofit = new s.b();
                retrofit.a(this.c);
                retrofit.a(u1.x.a.a.a(Data.a()));
                retrofit.a(builder.a());
                e = retrofit.a().a(c.class);
            }
        }
        return e;
    }

    /**
     * Fire-and-forget: response and failure are both ignored. Call a() first, because this reads e
     * directly.
     */
    public void a(String url) {
        e.a(url).a(new u1.d<e0>() {
            @Override
            public void onResponse(u1.b<e0> call, r<e0> response) {
            }

            @Override
            public void onFailure(u1.b<e0> call, Throwable t) {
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
        v.a urlBuilder = v.d(c).i();
        urlBuilder.a("wall");
        urlBuilder.c("salt", salt);
        urlBuilder.c("location", "sdk");

        a(urlBuilder);
        return urlBuilder.toString();
    }
}
