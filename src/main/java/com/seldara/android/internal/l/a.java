package com.seldara.android.internal.l;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.webkit.URLUtil;

import com.seldara.android.internal.g;
import com.seldara.android.internal.k_2;
import com.seldara.android.internal.n.d;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Response;

/**
 * Base for caches that download URLs into files and keep state in a named private
 * SharedPreferences file.
 */
public abstract class a {
    protected final Context a_4;
    private final d b;
    private final String c_3;

    a(Context context, d apiClient, String prefsName) {
        // Application context, so holding it does not keep an Activity alive.
        this.a_4 = context.getApplicationContext();
        this.b = apiClient;
        this.c_3 = prefsName;
    }

    // cache file name: URL-safe Base64 of the url followed by the guessed file name
    static String a(String url) {
        String name = URLUtil.guessFileName(url, null, null);
        // The Base64 prefix keeps names distinct per URL even when two URLs guess the same file
        // name.
        return Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + "_" + name;
    }

    SharedPreferences a() {
        k_2.a();
        return a_4.getSharedPreferences(this.c_3, Context.MODE_PRIVATE);
    }

    /**
     * Returns true if the file already exists or was written. An existing file is never fetched
     * again. Network errors, non-success responses and write errors return false and are logged,
     * not thrown.
     */
    boolean a(String url, File destinationFile) {
        if (destinationFile.exists()) {
            return true;
        }

        Response<ResponseBody> response = null;
        try {
            response = this.b.a().b(url).execute();
        } catch (IOException e) {
            g.a("Could not fetch " + url, e);
        }

        if (response != null && response.isSuccessful()) {
            BufferedSource source = response.body().source();
            try {
                k_2.a(source, destinationFile);
                return true;
            } catch (IOException e) {
                g.a("Could not cache url " + url, e);
            } finally {
                k_2.a(source);
            }
        } else {
            g.a("Could not fetch " + url);
        }
        return false;
    }
}
