/*
 * One Gson instance shared by all callers; ApiClient's converter uses it.
 */
package com.seldara.android.internal.data;

import com.google.gson.Gson;

/** Holds the shared Gson. */
public final class Data {
    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
