/*
 * AdGate offerwall load-failure callback; both the activity and the failure message are ignored.
 */
package com.peldavo.firepass;

import com.adgatemedia.sdk.network.OnOfferWallLoadFailed;

class LoadFailedListener implements OnOfferWallLoadFailed {
    LoadFailedListener(MainActivity adGateActivity) {
    }

    @Override
    public void onOfferWallLoadFailed(String s) {

    }
}
