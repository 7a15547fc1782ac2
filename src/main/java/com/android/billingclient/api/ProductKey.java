/*
 * Value key for a billing product, read from a JSON object's productId, productType and offerToken
 * fields. The fields are fixed at construction, so equals and hashCode agree for the object's
 * whole life and the key can serve in hash maps.
 */
package com.android.billingclient.api;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Product id, type and optional offer token. Equality and hash cover all three.
 */
public final class ProductKey {
    private final String productId;
    private final String productType;
    private final String offerToken;

    ProductKey(JSONObject json) {
        // optString yields "" for a missing key, so id and type are never null and equals can call
        // equals on them directly.
        this.productId = json.optString("productId");
        this.productType = json.optString("productType");
        String offerToken = json.optString("offerToken");
        // optString gives "" for a missing key, so absent and empty tokens are both stored as null
        // and compare equal.
        this.offerToken = !offerToken.isEmpty() ? offerToken : null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductKey)) {
            return false;
        }
        ProductKey other = (ProductKey) obj;
        // The token comparison is null-safe. Two null tokens are equal.
        return this.productId.equals(other.productId) && this.productType.equals(other.productType) && (this.offerToken == other.offerToken || (this.offerToken != null && this.offerToken.equals(other.offerToken)));
    }

    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal keys always hash alike; a
        // null token hashes like any null element.
        return Arrays.hashCode(new Object[]{this.productId, this.productType, this.offerToken});
    }

    public final String toString() {
        return String.format("{id: %s, type: %s, offer token: %s}", this.productId, this.productType, this.offerToken);
    }
}
