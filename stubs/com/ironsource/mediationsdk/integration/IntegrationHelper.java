// Stand-in: IronSource SDK (no adapters to validate).
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

public final class IntegrationHelper {
    /**
     * Does nothing here. IronSource's validateIntegration writes its integration check to the log.
     */
    public static void validateIntegration(Activity activity) {
    }
}
