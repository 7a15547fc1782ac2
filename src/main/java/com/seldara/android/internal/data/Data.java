package com.seldara.android.internal.data;

import com.google.gson.Gson;

/** Holds the shared Gson. */
public final class Data {
    private static final Gson a = new Gson();

    public static Gson a() {
        return a;
    }
}
