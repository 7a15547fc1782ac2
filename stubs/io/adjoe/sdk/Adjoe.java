// Stand-in for the Adjoe SDK.
package io.adjoe.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class Adjoe {
    private static String sdkHash;
    private static String userId;
    private static AdjoeOfferwallListener offerwallListener;

    public static void init(Context context, String hash, Options options, AdjoeInitialisationListener listener) {
        if (options.userId == null || options.userId.isEmpty()) {
            listener.onInitialisationError(new AdjoeException("Adjoe needs a user id"));
            return;
        }
        sdkHash = hash;
        userId = options.userId;
        listener.onInitialisationFinished();
    }

    public static boolean canShowOfferwall(Context context) {
        return userId != null;
    }

    /**
     * This stub reports nothing and only throws before a user id is accepted, unlike the Adjoe
     * SDK, which sends the event to Adjoe.
     */
    public static void sendUserEvent(Context context, int event, String subId1, String subId2) throws AdjoeNotInitializedException {
        checkInitialised();
    }

    public static Intent getOfferwallIntent(Context context) throws AdjoeException {
        checkInitialised();
        return new Intent(context, OfferwallActivity.class).putExtra("sdkHash", sdkHash).putExtra("userId", userId);
    }

    public static void setOfferwallListener(AdjoeOfferwallListener listener) {
        offerwallListener = listener;
    }

    private static void checkInitialised() throws AdjoeNotInitializedException {
        if (userId == null) throw new AdjoeNotInitializedException("Adjoe is not initialised");
    }

    public static final class Options {
        String userId;

        public Options setUserId(String id) {
            userId = id;
            return this;
        }
    }

    public static class OfferwallActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            offerwallListener.onOfferwallOpened("offerwall");
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            offerwallListener.onOfferwallClosed("offerwall");
        }
    }
}
