package com.android.billingclient.api;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Product id, type and optional offer token. Equality and hash cover all three.
 */
public final class l1 {
    private final String a;
    private final String b;
    private final String c;

    l1(JSONObject json, k1_2 marker) {
        this.a = json.optString("productId");
        this.b = json.optString("productType");
        String offerToken = json.optString("offerToken");
        // optString gives "" for a missing key, so absent and empty tokens are both stored as null
        // and compare equal.
        this.c = true != offerToken.isEmpty() ? offerToken : null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof l1)) {
            return false;
        }
        l1 other = (l1) obj;
        String token = this.c;
        String otherToken = other.c;
        // The token comparison is null-safe. Two null tokens are equal.
        return this.a.equals(other.a) && this.b.equals(other.b) && (token == otherToken || (token != null && token.equals(otherToken)));
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.a, this.b, this.c});
    }

    public final String toString() {
        return String.format("{id: %s, type: %s, offer token: %s}", this.a, this.b, this.c);
    }
}
