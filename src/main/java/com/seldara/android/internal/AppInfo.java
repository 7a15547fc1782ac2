/*
 * Reads, fresh on each get, the app id integer from the manifest meta-data and the debuggable flag
 * from the application info.
 */
package com.seldara.android.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** App info: the SeldaRa app id from the manifest meta-data, and whether the app is debuggable. */
public final class AppInfo {
    public int appId;
    public boolean debuggable;

    public static AppInfo get(Context context) {
        AppInfo info = new AppInfo();
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Without meta-data or without that key appId stays 0; a missing package leaves both
            // fields at their defaults.
            if (app.metaData != null) info.appId = app.metaData.getInt("com.seldara.android.APP_ID");
            info.debuggable = (app.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return info;
    }
}
