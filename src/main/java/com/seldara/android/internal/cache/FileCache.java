/*
 * Shared base for file caches: subclasses choose a destination File, and download fills it with a
 * GET through the ApiClient's service, so those requests pass its interceptors too. State lives in
 * a private SharedPreferences file named by the subclass and is reachable only off the main
 * thread.
 */
package com.seldara.android.internal.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.webkit.URLUtil;

import com.seldara.android.internal.IoUtils;
import com.seldara.android.internal.Logger;
import com.seldara.android.internal.network.ApiClient;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Response;

/**
 * Base for caches that download URLs into files and keep state in a named private
 * SharedPreferences file.
 */
public abstract class FileCache {
    protected final Context context;
    private final ApiClient apiClient;
    private final String prefsName;

    FileCache(Context context, ApiClient apiClient, String prefsName) {
        // Application context, so holding it does not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.apiClient = apiClient;
        this.prefsName = prefsName;
    }

    // cache file name: URL-safe Base64 of the url followed by the guessed file name
    static String fileName(String url) {
        // No content disposition or MIME type is passed, so the name is guessed from the URL
        // alone.
        String name = URLUtil.guessFileName(url, null, null);
        // The Base64 prefix keeps names distinct per URL even when two URLs guess the same file
        // name.
        return Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + "_" + name;
    }

    SharedPreferences preferences() {
        // Throws on the main thread, because opening a preferences file can touch disk.
        IoUtils.checkNotMainThread();
        return context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Returns true if the file already exists or was written. An existing file is never fetched
     * again. Network errors, non-success responses and write errors return false and are logged,
     * not thrown.
     */
    boolean download(String url, File destinationFile) {
        if (destinationFile.exists()) {
            return true;
        }

        Response<ResponseBody> response = null;
        try {
            // execute runs the call synchronously on the calling thread, so download blocks until
            // the response arrives.
            response = this.apiClient.getService().download(url).execute();
        } catch (IOException e) {
            Logger.warn("Could not fetch " + url, e);
        }

        // A null response here means the IOException path above was taken; that case and any
        // unsuccessful status both fall to the warning below.
        if (response != null && response.isSuccessful()) {
            BufferedSource source = response.body().source();
            try {
                IoUtils.writeTo(source, destinationFile);
                return true;
            } catch (IOException e) {
                Logger.warn("Could not cache url " + url, e);
            } finally {
                // The body source is closed whether or not the write succeeded, which releases the
                // response.
                IoUtils.closeQuietly(source);
            }
        } else {
            Logger.warn("Could not fetch " + url);
        }
        return false;
    }
}
