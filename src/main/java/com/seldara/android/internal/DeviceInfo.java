/*
 * Snapshots the package name, version and display metrics at construction, while device name, time
 * zone and carrier are read again on every call. ApiClient builds a new one for each parameter
 * set, so every value it sends is current.
 */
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
public final class DeviceInfo {
    private final Context context;
    public final String packageName;
    /**
     * Start as empty strings so a failed package lookup leaves "" rather than null.
     */
    public String versionCode = "";
    public String versionName = "";
    public final int displayWidth;
    public final int displayHeight;
    public final float displayDensity;

    private DeviceInfo(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // The long version code as a decimal string, for example 42 becomes "42".
            this.versionCode = Long.toString(info.getLongVersionCode());
            this.versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.displayWidth = metrics.widthPixels;
        this.displayHeight = metrics.heightPixels;
        this.displayDensity = metrics.density;
    }

    public static DeviceInfo get(Context context) {
        return new DeviceInfo(context);
    }

    public String deviceName() {
        // The user-set device name can be absent, so the build model is the fallback.
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name != null ? name : Build.MODEL;
    }

    public String timeZone() {
        return TimeZone.getDefault().getID();
    }

    public String carrierName() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service or a null name both become "", so callers always get a
        // string.
        String name = telephony == null ? null : telephony.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
