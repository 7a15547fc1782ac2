package com.seldara.android.internal.n;

import j1.e0;
import u1.b;

/** The API service: each method GETs the given URL. */
public interface c {
    b<e0> a(String url);

    b<e0> b(String url);
}
