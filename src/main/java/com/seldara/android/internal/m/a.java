package com.seldara.android.internal.m;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/** An install id kept in SharedPreferences, and the advertising id and tracking flag from the secure settings. */
public final class a {
    private final Context a;

    public a(Context context) {
        this.a = context.getApplicationContext();
    }

    public synchronized String a() {
        SharedPreferences prefs = a.getSharedPreferences("com.seldara.android", Context.MODE_PRIVATE);
        String id = prefs.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("install_id", id).apply();
        }
        return id;
    }

    public String b() {
        return Settings.Secure.getString(a.getContentResolver(), "advertising_id");
    }

    /** No advertising id means tracking is disabled. */
    public boolean c() {
        return b() != null && Settings.Secure.getInt(a.getContentResolver(), "limit_ad_tracking", 0) == 0;
    }
}
