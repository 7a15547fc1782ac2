// Stand-in for the OfferToro SDK's settings.
package com.offertoro.sdk;

public final class OTOfferWallSettings {
    private static final OTOfferWallSettings INSTANCE = new OTOfferWallSettings();
    public String appId;
    public String userId;

    public static OTOfferWallSettings getInstance() {
        return INSTANCE;
    }

    public void configInit(String appId, String secretKey, String userId) {
        // secretKey is dropped here, unlike OfferToro's SDK.
        this.appId = appId;
        this.userId = userId;
    }
}
