/*
 * Bridges the Adjoe offerwall SDK to Dart. initAdjoe starts the SDK for a user id and relays
 * readiness, failure, open and close events over the caller's method channel as joeOnLoaded,
 * joeOnError, joeOnOpened and joeOnClosed, all without arguments. showOfferwall launches the
 * offerwall screen.
 */
package com.peldavo.firepass;

import android.content.Intent;
import android.util.Log;

import io.adjoe.sdk.Adjoe;
import io.adjoe.sdk.AdjoeException;
import io.adjoe.sdk.AdjoeInitialisationListener;
import io.adjoe.sdk.AdjoeNotInitializedException;
import io.adjoe.sdk.AdjoeOfferwallListener;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;

public class AdjoeHelper {
    public static void showOfferwall(FlutterActivity activity) {
        try {
            // The SDK supplies the Intent for its own offerwall Activity; if it throws
            // AdjoeException, the exception is swallowed and no Activity starts.
            Intent offerwallIntent = Adjoe.getOfferwallIntent(activity);
            activity.startActivity(offerwallIntent);
        } catch (AdjoeException err) {

        }
    }

    public static void initAdjoe(MethodChannel channel, FlutterActivity activity, String userId) {
        Adjoe.init(activity, "YOUR_ADJOE_SDK_HASH", new Adjoe.Options()
                .setUserId(userId), new AdjoeInitialisationListener() {
            @Override
            public void onInitialisationFinished() {
                // joeOnLoaded is sent only when the finished SDK reports the offerwall can be
                // shown; otherwise Dart hears nothing after a successful init.
                if (Adjoe.canShowOfferwall(activity)) {
                    channel.invokeMethod("joeOnLoaded", null);

                    try {
                        Adjoe.sendUserEvent(activity, 14, null, null);
                    } catch (AdjoeNotInitializedException e) {

                    }
                }
            }

            @Override
            public void onInitialisationError(Exception e) {
                channel.invokeMethod("joeOnError", null);
                // String.valueOf keeps Log.d working when the exception message is null by logging
                // the text null.
                Log.d("AdJoe", String.valueOf(e.getMessage()));
            }
        });

        Adjoe.setOfferwallListener(new AdjoeOfferwallListener() {
            @Override
            public void onOfferwallOpened(String s) {
                channel.invokeMethod("joeOnOpened", null);
            }

            @Override
            public void onOfferwallClosed(String s) {
                channel.invokeMethod("joeOnClosed", null);
            }
        });
    }
}
