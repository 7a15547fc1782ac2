/*
 * Process-wide singleton: callers store player metadata, and showOfferWall builds the offer wall
 * URL with it and opens that URL through an ACTION_VIEW activity. The ApiClient is created on the
 * first showOfferWall and reused afterwards.
 */
package com.seldara.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.seldara.android.internal.SessionIdProvider;
import com.seldara.android.internal.network.ApiClient;

import java.util.Map;
import java.util.UUID;

/** SeldaRa entry point: keeps the player metadata and opens the offer wall in the browser. */
public final class SeldaRa {
    static final String BASE_URL = "https://api.seldara.com/v2/";
    private static final SeldaRa INSTANCE = new SeldaRa();

    private Map<String, String> playerMetaData;
    private ApiClient apiClient;

    public static SeldaRa get() {
        return INSTANCE;
    }

    public synchronized void setPlayerMetaData(Map<String, String> playerMetaData) {
        this.playerMetaData = playerMetaData;
    }

    public synchronized void showOfferWall(Activity activity) {
        if (apiClient == null) apiClient = new ApiClient(activity, new SessionIdProvider(), BASE_URL);
        // Metadata is pushed to the client on every show, so a later setPlayerMetaData takes
        // effect on the next call; null leaves the client's fields as they were.
        if (playerMetaData != null) apiClient.setExtraFields(playerMetaData);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apiClient.getOfferWallUrl(UUID.randomUUID().toString()))));
    }
}
