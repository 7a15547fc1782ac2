/*
 * Hosts the Flutter UI and serves the com.peldavo.firepass/channel method channel: it reads the
 * Play install referrer, checks whether a package is installed, and initialises or opens several
 * offerwall SDKs for a player id. configureFlutterEngine first hands the engine to
 * IronSourceHelper for that class's own channel. It then routes calls here by method name,
 * delegating Adjoe calls to AdjoeHelper and AdGate callbacks to the listener classes.
 */
package com.peldavo.firepass;

import android.os.RemoteException;

import com.adgatemedia.sdk.classes.AdGateMedia;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.ayetstudios.publishersdk.AyetSdk;
import com.offertoro.sdk.OTOfferWallSettings;
import com.offertoro.sdk.sdk.OffersInit;
import com.seldara.android.PlayerMetaDataBuilder;
import com.seldara.android.SeldaRa;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public class MainActivity extends FlutterActivity {
    /**
     * Player metadata is set on the shared SeldaRa instance before the wall is shown, so the wall
     * uses the id passed from Dart.
     */
    private void showSeldaRaOfferWall(FlutterActivity activity, String id) {
        SeldaRa seldaRa = SeldaRa.get();
        PlayerMetaDataBuilder builder = new PlayerMetaDataBuilder();
        builder.setPlayerId(id);
        seldaRa.setPlayerMetaData(builder.build());
        seldaRa.showOfferWall(activity);
    }

    private void fetchInstallReferrer(MethodChannel.Result result) {
        // A new client is built for each request, and its connection is closed in the setup
        // callback after the reply.
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();

        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerServiceDisconnected() {

            }

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only OK, FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE produce a reply, and the
                // connection is ended after any code.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try {
                            // The referrer is read while the connection is still open, which is
                            // why endConnection comes after the switch.
                            String referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                            result.success(referrer);
                        } catch (RemoteException e) {
                            result.error("SERVICE_UNAVAILABLE", e.getMessage(), null);
                        }
                        break;

                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        result.error("FEATURE_NOT_SUPPORTED", "API not available on the current Play Store app.", null);
                        break;

                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        result.error("SERVICE_UNAVAILABLE", "Connection couldn't be established.", null);
                        break;
                }
                referrerClient.endConnection();
            }
        });
    }

    private boolean isPackageInstalled(String packagename) {
        try {
            // A launch intent shows the package is present. A package with no launcher entry falls
            // through to getPackageInfo, which throws NameNotFoundException for an absent package,
            // and the catch turns that into false.
            if (getContext().getPackageManager().getLaunchIntentForPackage(packagename) != null)
                return true;

            getContext().getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void showOfferToroOfferWall(FlutterActivity activity, String id) {
        // Configuration must come before create and showOfferWall; the player id is passed on
        // every call, so a new id replaces the previous one.
        OTOfferWallSettings.getInstance().configInit("YOUR_OFFERTORO_APP_ID", "YOUR_OFFERTORO_SECRET_KEY", id);
        OffersInit.getInstance().create(activity);
        OffersInit.getInstance().showOfferWall(activity);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Set up before this activity's own channel; the two channels use different names, so
        // their handlers stay separate.
        IronSourceHelper.setup(flutterEngine, this);

        MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.peldavo.firepass/channel");
        channel.setMethodCallHandler((call, result) -> {

            if (call.method.equals("getInstallReferrer")) {
                fetchInstallReferrer(result);
            } else if (call.method.equals("isPackageInstalled")) {
                result.success(isPackageInstalled(call.argument("packageName")));
            } else if (call.method.equals("SeldaRa.show")) {
                showSeldaRaOfferWall(this, call.argument("playerId"));
            } else if (call.method.equals("AdJoe.init")) {
                AdjoeHelper.initAdjoe(channel, this, call.argument("userId"));
            } else if (call.method.equals("AdJoe.show")) {
                AdjoeHelper.showOfferwall(this);
            } else if (call.method.equals("OfferToro.show")) {
                showOfferToroOfferWall(this, call.argument("playerId"));
            } else if (call.method.equals("AdGate.show")) {
                // Initialisation, loading and showing run back to back on every AdGate.show call,
                // with an empty map of extra parameters.
                AdGateMedia.initializeSdk(this);
                AdGateMedia.getInstance().loadOfferWall(this, "YOUR_ADGATE_WALL_CODE", call.argument("playerId"), new HashMap<>(), new LoadSuccessListener(this), new LoadFailedListener(this));
                AdGateMedia.getInstance().showOfferWall(this, new OfferWallClosedListener(this));
            } else if (call.method.equals("AyeTStudios.init")) {
                // Initialises the AyeT SDK with the Application context rather than this activity.
                AyetSdk.init(getApplication(), call.argument("playerId"));
            } else if (call.method.equals("AyeTStudios.show")) {
                AyetSdk.showOfferwall(getApplication(), "Offerwall");
            } else {
                result.notImplemented();
            }
        });
    }
}
