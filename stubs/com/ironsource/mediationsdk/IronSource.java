// Stand-in for the IronSource SDK: no ads are fetched; after init a load gets ready on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static Activity activity;
    private static String userId;
    private static boolean videoReady;
    private static boolean interstitialReady;
    private static OfferwallListener offerwallListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * In this stub, consent is dropped. IronSource's setConsent passes it on to the networks it
     * mediates.
     */
    public static void setConsent(boolean given) {
    }

    public static void setMetaData(String key, String value) {
    }

    /**
     * Only the activity is kept here; the app key and ad units are ignored. IronSource's init
     * starts the SDK with that key.
     */
    public static void init(Activity initActivity, String key, AD_UNIT... adUnits) {
        activity = initActivity;
    }

    public static void loadInterstitial() {
        main.post(() -> {
            interstitialReady = activity != null;
            if (interstitialReady) interstitialListener.onInterstitialAdReady();
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady) return;
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    public static void loadRewardedVideo() {
        main.post(() -> {
            videoReady = activity != null;
            if (videoReady) rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        });
    }

    /**
     * Here every callback runs synchronously inside the call and no ad screen opens. In the
     * IronSource SDK, a full-screen ad is shown and these callbacks follow as it plays.
     */
    public static void showRewardedVideo(String placementName) {
        RewardedVideoListener listener = rewardedVideoListener;
        if (listener == null) return;
        if (!videoReady) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError("No rewarded video is ready"));
            return;
        }
        videoReady = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAvailabilityChanged(false);
        listener.onRewardedVideoAdStarted();
        listener.onRewardedVideoAdEnded();
        listener.onRewardedVideoAdRewarded(new Placement(placementName));
        listener.onRewardedVideoAdClosed();
    }

    public static void showOfferwall(String placementName) {
        if (activity == null) {
            IronSourceError error = new IronSourceError("IronSource is not initialised");
            Log.w("IronSource", error.getErrorMessage());
            if (offerwallListener != null) offerwallListener.onOfferwallShowFailed(error);
            return;
        }
        activity.startActivity(new Intent(activity, OfferwallActivity.class)
                .putExtra("userId", userId).putExtra("placementName", placementName));
    }

    /** After init, a loaded banner holds an ad view. */
    public static void loadBanner(IronSourceBannerLayout banner) {
        if (banner == null || activity == null) return;
        if (banner.getChildCount() == 0) {
            TextView ad = new TextView(banner.getContext());
            ad.setText("Banner ad");
            banner.addView(ad);
        }
        banner.listener.onBannerAdLoaded();
    }

    public static class OfferwallActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            offerwallListener.onOfferwallOpened();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            offerwallListener.onOfferwallClosed();
        }
    }
}
