/*
 * Supplies the identifiers ApiClient sends: a random install id created once and persisted, and
 * the advertising id and limit-tracking flag read from secure settings.
 */
package com.seldara.android.internal.ids;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/** An install id kept in SharedPreferences, and the advertising id and tracking flag from the secure settings. */
public final class DeviceIds {
    private final Context context;

    public DeviceIds(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized String installId() {
        // Because the method is synchronized, read-or-create is atomic within this instance, so
        // concurrent first calls agree on one id.
        SharedPreferences prefs = context.getSharedPreferences("com.seldara.android", Context.MODE_PRIVATE);
        String id = prefs.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // id, so the next read sees it.
            prefs.edit().putString("install_id", id).apply();
        }
        return id;
    }

    public String advertisingId() {
        return Settings.Secure.getString(context.getContentResolver(), "advertising_id");
    }

    /** No advertising id means tracking is disabled. */
    public boolean isTrackingEnabled() {
        return advertisingId() != null && Settings.Secure.getInt(context.getContentResolver(), "limit_ad_tracking", 0) == 0;
    }
}
