// Stand-in for the OfferToro SDK's wall.
package com.offertoro.sdk.sdk;

import android.app.Activity;
import android.content.Intent;

import com.offertoro.sdk.OTOfferWallSettings;

public final class OffersInit {
    private static final OffersInit INSTANCE = new OffersInit();
    private String appId;
    private String userId;

    public static OffersInit getInstance() {
        return INSTANCE;
    }

    public void create(Activity activity) {
        appId = OTOfferWallSettings.getInstance().appId;
        userId = OTOfferWallSettings.getInstance().userId;
    }

    public void showOfferWall(Activity activity) {
        if (appId == null) return;
        activity.startActivity(new Intent(activity, OfferwallActivity.class).putExtra("appId", appId).putExtra("userId", userId));
    }

    /**
     * Empty here; OfferToro's SDK shows its offer list instead.
     */
    public static class OfferwallActivity extends Activity {
    }
}
