/*
 * Robolectric tests that act as the Dart side through the Dart helper. call sends a method name
 * with alternating key and value arguments and returns the reply as text: "success <value>",
 * "error <code>: <message>" or "notImplemented". messenger.invokedOnDart lists the callbacks sent
 * back to Dart, and Dart.started and Dart.extras read the activities that were launched. Each test
 * drives one plugin and checks its replies, callbacks and launched intents in the order they
 * happen.
 */
package com.peldavo.firepass;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.List;

import io.adjoe.sdk.Adjoe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app channel, and the IronSource channel before init (which this JVM never runs, see pom.xml). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance for each method, so each test starts with its own Dart.
     */
    private final Dart dart = new Dart();

    @Test
    public void activityComesUpAndBothChannelsAnswerBeforeIronSourceInit() {
        assertEquals("success true", dart.call("isPackageInstalled", "packageName", "com.peldavo.firepass"));
        // A name the channel does not know answers notImplemented, and the "IronSource." prefix
        // sends a call to the other channel, which answers the same way.
        assertEquals("notImplemented", dart.call("noSuchMethod"));
        assertEquals("notImplemented", dart.call("IronSource.noSuchMethod"));
        assertEquals("success null", dart.call("IronSource.showRewardedVideo"));
        assertEquals("success null", dart.call("IronSource.loadBanner"));
        assertEquals("success null", dart.call("IronSource.showOfferwall", "placementName", "Home"));
        assertEquals(List.of(), dart.messenger.invokedOnDart);
        assertNull(Dart.started());
        // The stub's showOfferwall finds no init activity, so it logs this warning under the
        // IronSource tag and launches nothing.
        assertEquals("IronSource is not initialised", ShadowLog.getLogsForTag("IronSource").get(0).msg);
    }

    @Test
    public void isPackageInstalledAnswersWithAndWithoutALaunchIntent() {
        Dart.install("com.example.nolauncher", 1);
        assertEquals("success true", dart.call("isPackageInstalled", "packageName", "com.example.nolauncher"));
        assertEquals("success false", dart.call("isPackageInstalled", "packageName", "com.example.absent"));
    }

    @Test
    public void getInstallReferrerAnswersFromTheStore() {
        // With no store package installed, the stub's startConnection catches
        // NameNotFoundException and reports SERVICE_UNAVAILABLE, which comes back as the code's
        // name and a message.
        assertEquals("error SERVICE_UNAVAILABLE: Connection couldn't be established.", dart.call("getInstallReferrer"));
        Dart.install("com.android.vending", 80000000);
        // 80000000 is below the stub's 80837300 threshold, so setup ends with
        // FEATURE_NOT_SUPPORTED.
        assertEquals("error FEATURE_NOT_SUPPORTED: API not available on the current Play Store app.", dart.call("getInstallReferrer"));
        // 83000000 is at or above the threshold, so setup gives OK and getInstallReferrer returns
        // the static storeReferrer set next.
        Dart.install("com.android.vending", 83000000);
        InstallReferrerClient.storeReferrer = "utm_source=test";
        assertEquals("success utm_source=test", dart.call("getInstallReferrer"));
    }

    @Test
    public void adjoeWallOpensAfterInitAndReportsOpenAndClose() {
        dart.call("AdJoe.show");
        assertNull(Dart.started());
        // Without a userId, the stub's init calls onInitialisationError, which is the joeOnError
        // entry below.
        dart.call("AdJoe.init");
        dart.call("AdJoe.init", "userId", "u1");
        dart.call("AdJoe.show");
        Intent wall = Dart.started();
        assertEquals("u1", wall.getStringExtra("userId"));
        // setup runs onCreate, which reports joeOnOpened, and destroy runs onDestroy, which
        // reports joeOnClosed.
        Robolectric.buildActivity(Adjoe.OfferwallActivity.class, wall).setup().destroy();
        assertEquals(List.of("joeOnError", "joeOnLoaded", "joeOnOpened", "joeOnClosed"), dart.messenger.invokedOnDart);
    }

    @Test
    public void offerWallsOpenForThePlayer() {
        dart.call("OfferToro.show", "playerId", "p1");
        // Dart.extras joins the named extras of the launched intent with a space: userId p1, then
        // the app id.
        assertEquals("p1 YOUR_OFFERTORO_APP_ID", Dart.extras("userId", "appId"));
        dart.call("AdGate.show", "playerId", "p2");
        assertEquals("p2 YOUR_ADGATE_WALL_CODE", Dart.extras("userId", "wallCode"));
        // With no playerId, the stub's loadOfferWall clears its user and fails, so showOfferWall
        // returns before starting anything.
        dart.call("AdGate.show");
        assertNull(Dart.started());
        dart.call("AyeTStudios.init", "playerId", "p3");
        dart.call("AyeTStudios.show");
        assertEquals("p3 Offerwall", Dart.extras("userId", "adSlot"));
    }

    @Test
    public void seldaRaShowOpensTheWallUrlWithThePlayerLast() {
        dart.call("SeldaRa.show", "playerId", "p9");
        Intent view = Dart.started();
        Uri url = view.getData();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(url.toString().startsWith("https://api.seldara.com/v2/wall?salt="));
        // player_id comes after all the other parameters.
        assertTrue(url.toString().endsWith("&player_id=p9"));
        assertEquals("sdk 1234 com.peldavo.firepass", url.getQueryParameter("location") + " "
                + url.getQueryParameter("appid") + " " + url.getQueryParameter("pkg_id"));
    }
}
