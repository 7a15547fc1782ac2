package com.seldara.android.internal;

import java.util.UUID;

/** Session id provider: one id per app run. */
public final class h {
    private static final String a = UUID.randomUUID().toString();

    public String a() {
        return a;
    }
}
