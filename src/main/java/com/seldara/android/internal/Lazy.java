/*
 * Memoizes a function: the first get applies it to its argument, and later calls return that
 * result and ignore their own argument.
 */
package com.seldara.android.internal;

import java.util.function.Function;

/** Lazy value: computed from C on the first get(C) and kept. */
public final class Lazy<T, C> {
    private final Function<C, T> factory;
    private T value;
    /**
     * Separate flag so a null result is kept too and not recomputed.
     */
    private boolean computed;

    public Lazy(Function<C, T> factory) {
        this.factory = factory;
    }

    public synchronized T get(C input) {
        if (!computed) {
            value = factory.apply(input);
            computed = true;
        }
        return value;
    }
}
