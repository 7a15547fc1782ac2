/*
 * Robolectric tests that drive the IronSource channel through Dart, with a successful init for
 * user u1 before each test. Each test then checks ad readiness, callbacks sent back to Dart,
 * banner views or started activities.
 */
package com.peldavo.firepass;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import java.util.List;

import com.ironsource.mediationsdk.IronSource;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After IronSource.init; MainActivityTest has the calls before it. */
@RunWith(RobolectricTestRunner.class)
public class IronSourceHelperTest {
    /**
     * A new Dart, and so a freshly launched activity, is made for each test instance, and JUnit
     * creates one instance per test method.
     */
    private final Dart dart = new Dart();

    @Before
    public void init() {
        assertEquals("success null", dart.call("IronSource.init", "userId", "u1"));
    }

    @Test
    public void initLoadsAdsAndRegistersTheBannerView() {
        assertTrue(IronSource.isInterstitialReady());
        // Init alone sends one availability callback, the only message that has reached Dart so
        // far.
        assertEquals(List.of("IronSource.onVideoAvailable"), dart.messenger.invokedOnDart);
        ViewGroup first = dart.view("com.kuzgun.ironsource/banner");
        assertSame(IronSourceHelper.getBanner(), first.getChildAt(0));
        assertSame(IronSourceHelper.getBanner(), dart.view("com.kuzgun.ironsource/banner").getChildAt(0));
        // The second view took the shared banner, so the first one is left with no children.
        assertEquals(0, first.getChildCount());
    }

    @Test
    public void showRewardedVideoRewardsClosesAndMakesTheNextAvailable() {
        dart.messenger.invokedOnDart.clear();
        assertEquals("success null", dart.call("IronSource.showRewardedVideo"));
        assertEquals(List.of("IronSource.onVideoRewarded", "IronSource.onVideoClosed", "IronSource.onVideoAvailable"),
                dart.messenger.invokedOnDart);
    }

    @Test
    public void showInterstitialShowsTheReadyOneOrLoadsOne() {
        // Sent without idling the looper; it uses up the ready interstitial, and the following
        // show through dart, with none ready, leaves one loaded afterwards.
        dart.messenger.send("com.kuzgun.ironsource", "IronSource.showInterstitial", null);
        assertFalse(IronSource.isInterstitialReady());
        assertEquals("success null", dart.call("IronSource.showInterstitial"));
        assertTrue(IronSource.isInterstitialReady());
    }

    @Test
    public void showOfferwallAndLoadBannerReachTheSdk() {
        assertEquals("success null", dart.call("IronSource.showOfferwall", "placementName", "Home"));
        // The offerwall started an activity whose extras carry the placement and the user id from
        // init.
        assertEquals("Home u1", Dart.extras("placementName", "userId"));
        assertEquals("success null", dart.call("IronSource.loadBanner"));
        assertEquals(1, IronSourceHelper.getBanner().getChildCount());
    }
}
