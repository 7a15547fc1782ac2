package com.seldara.android.internal;

import java.util.function.Function;

/** Lazy value: computed from C on the first a(C) and kept. */
public final class j<T, C> {
    private final Function<C, T> a;
    private T b;
    private boolean c;

    public j(Function<C, T> factory) {
        this.a = factory;
    }

    public synchronized T a(C input) {
        if (!c) {
            b = a.apply(input);
            c = true;
        }
        return b;
    }
}
