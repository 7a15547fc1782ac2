// Stand-in: Play install referrer listener.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    /** The connection to the store ended. */
    void onInstallReferrerServiceDisconnected();
    /** Setup finished with one of InstallReferrerClient.InstallReferrerResponse. */
    void onInstallReferrerSetupFinished(int responseCode);
}
