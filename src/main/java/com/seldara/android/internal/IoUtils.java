/*
 * Small I/O helpers: a main-thread guard used before disk work, a copy from an Okio source into a
 * file, and a close that swallows errors.
 */
package com.seldara.android.internal;

import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/** Disk helpers; disk and network work stays off the main thread. */
public final class IoUtils {
    public static void checkNotMainThread() {
        // A thread without a looper gets null from myLooper and passes the check.
        if (Looper.myLooper() == Looper.getMainLooper()) throw new IllegalStateException("Must not run on the main thread");
    }

    public static void writeTo(BufferedSource source, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Drains the whole source into the file; only the file stream is closed here, so the
            // caller still closes the source.
            source.readAll(Okio.sink(out));
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
