/*
 * AdGate offerwall load-success callback; it ignores the activity it receives and does nothing.
 */
package com.peldavo.firepass;

import com.adgatemedia.sdk.network.OnOfferWallLoadSuccess;

class LoadSuccessListener implements OnOfferWallLoadSuccess {
    LoadSuccessListener(MainActivity adGateActivity) {
    }

    @Override
    public void onOfferWallLoadSuccess() {

    }
}
