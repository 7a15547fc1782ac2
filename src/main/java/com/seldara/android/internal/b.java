package com.seldara.android.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.TimeZone;

/** Device info: the app's package and version, the display, and the device's name, time zone and carrier. */
public final class b {
    private final Context a;
    public final String b;
    public String c = "";
    public String d = "";
    public final int f;
    public final int g;
    public final float h;

    private b(Context context) {
        this.a = context;
        this.b = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(b, 0);
            this.c = Long.toString(info.getLongVersionCode());
            this.d = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.f = metrics.widthPixels;
        this.g = metrics.heightPixels;
        this.h = metrics.density;
    }

    public static b a(Context context) {
        return new b(context);
    }

    public String b() {
        String name = Settings.Global.getString(a.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name != null ? name : Build.MODEL;
    }

    public String c() {
        return TimeZone.getDefault().getID();
    }

    public String a() {
        TelephonyManager telephony = (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);
        String name = telephony == null ? null : telephony.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
