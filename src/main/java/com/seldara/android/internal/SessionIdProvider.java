/*
 * Every instance returns the same random id, created once when the class loads.
 */
package com.seldara.android.internal;

import java.util.UUID;

/** Session id provider: one id per app run. */
public final class SessionIdProvider {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public String getSessionId() {
        return SESSION_ID;
    }
}
