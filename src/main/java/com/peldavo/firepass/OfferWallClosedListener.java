package com.peldavo.firepass;

import com.adgatemedia.sdk.classes.AdGateMedia;

/**
 * AdGate wall close callback. The activity is ignored and no action runs.
 */
class OfferWallClosedListener implements AdGateMedia.OnOfferWallClosed {
    OfferWallClosedListener(MainActivity adGateActivity) {
    }

    @Override
    public void onOfferWallClosed() {

    }
}
