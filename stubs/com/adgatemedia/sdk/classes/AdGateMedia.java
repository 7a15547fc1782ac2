// Stand-in for the AdGate Media SDK.
package com.adgatemedia.sdk.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.adgatemedia.sdk.network.OnOfferWallLoadFailed;
import com.adgatemedia.sdk.network.OnOfferWallLoadSuccess;

import java.util.HashMap;

public final class AdGateMedia {
    private static AdGateMedia instance;
    private static OnOfferWallClosed closedListener;
    private String wallCode;
    private String userId;

    public static void initializeSdk(Context context) {
        if (instance == null) instance = new AdGateMedia();
    }

    public static AdGateMedia getInstance() {
        return instance;
    }

    public void loadOfferWall(Context context, String wallCode, String userId, HashMap<String, String> subIds,
                              OnOfferWallLoadSuccess success, OnOfferWallLoadFailed failed) {
        this.wallCode = wallCode;
        // Load success here depends only on a non-empty user id; this stub makes no network
        // request, unlike the AdGate SDK, which fetches the wall.
        this.userId = userId == null || userId.isEmpty() ? null : userId;
        if (this.userId == null) failed.onOfferWallLoadFailed("AdGate needs a user id");
        else success.onOfferWallLoadSuccess();
    }

    public void showOfferWall(Context context, OnOfferWallClosed listener) {
        if (userId == null) return;
        closedListener = listener;
        context.startActivity(new Intent(context, OfferWallActivity.class).putExtra("wallCode", wallCode).putExtra("userId", userId));
    }

    public interface OnOfferWallClosed {
        void onOfferWallClosed();
    }

    public static class OfferWallActivity extends Activity {
        @Override
        protected void onDestroy() {
            super.onDestroy();
            closedListener.onOfferWallClosed();
        }
    }
}
