// Stand-in for the ayeT-Studios SDK.
package com.ayetstudios.publishersdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public final class AyetSdk {
    private static boolean initialised;
    private static String userId;

    public static void init(Application application, String externalUserId) {
        initialised = true;
        userId = externalUserId;
    }

    public static void showOfferwall(Application application, String adSlot) {
        if (!initialised) return;
        // Opens an empty activity here, unlike ayeT's SDK, which shows offers.
        application.startActivity(new Intent(application, OfferwallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("userId", userId).putExtra("adSlot", adSlot));
    }

    public static class OfferwallActivity extends Activity {
    }
}
