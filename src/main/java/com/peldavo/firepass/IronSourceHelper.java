/*
 * Exposes the IronSource mediation SDK to Dart over the com.kuzgun.ironsource channel. setup
 * stores the activity and channel in static fields and routes calls by method name.
 * IronSource.init must arrive first, because it creates the shared banner, installs the ad
 * listeners, starts the SDK and registers the banner platform view factory. Later calls load the
 * banner or show the offerwall, interstitial and rewarded video, and rewarded-video events go back
 * to Dart on the UI thread.
 */
package com.peldavo.firepass;

import android.util.Log;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public class IronSourceHelper {
    /**
     * Static state shared by the channel handler and the SDK listeners; a later setup call
     * overwrites it.
     */
    static MethodChannel channel;
    /**
     * Null until initSdk runs; both loadBanner and the banner factory read it.
     */
    static IronSourceBannerLayout banner;
    static FlutterActivity activity;

    public static IronSourceBannerLayout getBanner() {
        return banner;
    }

    public static void setup(FlutterEngine flutterEngine, FlutterActivity flutterActivity) {
        activity = flutterActivity;
        channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.kuzgun.ironsource");
        channel.setMethodCallHandler((call, result) -> {
            // The known methods reply success at once; init does so once the banner view is registered.
            if (call.method.equals("IronSource.init")) {
                String userId = call.argument("userId");
                initSdk(userId);

                // The factory is built after initSdk so that it captures the banner just created.
                flutterEngine.getPlatformViewsController().getRegistry().registerViewFactory("com.kuzgun.ironsource/banner", new IronSourceBannerFactory(getBanner()));
                result.success(null);
            } else if (call.method.equals("IronSource.showOfferwall")) {
                String placementName = call.argument("placementName");
                showOfferwall(result, placementName);
            } else if (call.method.equals("IronSource.showInterstitial")) {
                showInterstitial(result);
            } else if (call.method.equals("IronSource.showRewardedVideo")) {
                showRewardedVideo(result);
            } else if (call.method.equals("IronSource.loadBanner")) {
                loadBanner(result);
            } else {
                // Unknown method names get notImplemented, which the Dart side sees as a
                // MissingPluginException.
                result.notImplemented();
            }
        });
    }

    public static void loadBanner(MethodChannel.Result result) {
        // Depends on initSdk having created the banner; loaded content shows in whichever platform
        // view currently holds the layout.
        IronSource.loadBanner(banner);

        result.success(null);
    }

    public static void showOfferwall(MethodChannel.Result result, String placementName) {
        // Success is returned once the show request is issued, not when the offerwall opens or
        // closes.
        IronSource.showOfferwall(placementName);

        result.success(null);
    }

    public static void initSdk(String userId) {
        // Each init creates a new banner layout and replaces the earlier one, while factories
        // registered earlier keep their own reference.
        banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onBannerAdClicked() {
            }

            @Override
            public void onBannerAdScreenPresented() {
            }

            @Override
            public void onBannerAdScreenDismissed() {
            }

            @Override
            public void onBannerAdLeftApplication() {
            }
        });

        IronSource.setOfferwallListener(new OfferwallListener() {
            @Override
            public boolean onOfferwallAdCredited(int credit, int credits, boolean totalCredit) {
                return true;
            }

            @Override
            public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onOfferwallAvailable(boolean available) {

            }

            @Override
            public void onOfferwallOpened() {

            }

            @Override
            public void onOfferwallShowFailed(IronSourceError ironSourceError) {
                Log.d("IronSource", ironSourceError.getErrorMessage());
            }

            @Override
            public void onOfferwallClosed() {

            }
        });

        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // The next rewarded video is requested as soon as one closes, so it can be
                // available for the following show.
                IronSource.loadRewardedVideo();
                // SDK callbacks may arrive off the main thread, and a Flutter MethodChannel must
                // be invoked on the platform thread, so each Dart notification is posted through
                // runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        channel.invokeMethod("IronSource.onVideoClosed", null);
                    }
                });
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                // Only a change to available is forwarded; a change to unavailable sends nothing
                // to Dart.
                if (available) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            channel.invokeMethod("IronSource.onVideoAvailable", null);
                        }
                    });
                }
            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                // Dart is told of the reward with no arguments; the Placement's details are not
                // passed on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        channel.invokeMethod("IronSource.onVideoRewarded", null);
                    }
                });
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
            }
        });

        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.d("IronSourceError", ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                // Reloads after each close so that the next showInterstitial finds an ad ready.
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {

            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });

        // The user id, consent and metadata are set before the SDK is initialised with all four ad
        // units.
        IronSource.setUserId(userId);
        IronSource.setConsent(true);
        IronSource.setMetaData("do_not_sell", "false");
        IronSource.setMetaData("is_child_directed", "false");
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        IntegrationHelper.validateIntegration(activity);

        // The first interstitial and rewarded video are requested right away, so they can be ready
        // before Dart asks to show them.
        IronSource.loadInterstitial();
        IronSource.loadRewardedVideo();
    }

    public static void showInterstitial(MethodChannel.Result result) {
        // When no interstitial is loaded, the call only starts a load and shows nothing; Dart gets
        // success either way.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            IronSource.loadInterstitial();
        }

        result.success(null);
    }

    public static void showRewardedVideo(MethodChannel.Result result) {
        // Uses the placement named DefaultRewardedVideo; the reward reaches Dart later through
        // onRewardedVideoAdRewarded, not through this result.
        IronSource.showRewardedVideo("DefaultRewardedVideo");

        result.success(null);
    }
}
