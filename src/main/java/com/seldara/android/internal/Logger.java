/*
 * Thin wrapper over android.util.Log that writes warnings under one fixed tag.
 */
package com.seldara.android.internal;

import android.util.Log;

/** Logs under the tag "SeldaRa". */
public final class Logger {
    public static void warn(String message) {
        Log.w("SeldaRa", message);
    }

    public static void warn(String message, Throwable t) {
        Log.w("SeldaRa", message, t);
    }
}
