// Stand-in for the Play install referrer client.
package com.android.installreferrer.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

public final class InstallReferrerClient {
    public static String storeReferrer;
    private static final long FIRST_STORE_VERSION_WITH_SERVICE = 80837300L;

    private final Context context;
    private boolean connected;

    private InstallReferrerClient(Context context) {
        this.context = context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * In this stub the listener is called before this method returns, and the result rests only on
     * the store's version code. The Play library binds to the store's service and reports setup
     * through a later callback.
     */
    public void startConnection(InstallReferrerStateListener listener) {
        int code;
        try {
            code = context.getPackageManager().getPackageInfo("com.android.vending", 0).getLongVersionCode() >= FIRST_STORE_VERSION_WITH_SERVICE
                    ? InstallReferrerResponse.OK : InstallReferrerResponse.FEATURE_NOT_SUPPORTED;
        } catch (PackageManager.NameNotFoundException e) {
            code = InstallReferrerResponse.SERVICE_UNAVAILABLE;
        }
        connected = code == InstallReferrerResponse.OK;
        listener.onInstallReferrerSetupFinished(code);
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!connected) throw new RemoteException("Not connected to the install referrer service");
        return new ReferrerDetails(storeReferrer);
    }

    public void endConnection() {
        connected = false;
    }

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }

    public static final class ReferrerDetails {
        private final String referrer;

        ReferrerDetails(String referrer) {
            this.referrer = referrer;
        }

        public String getInstallReferrer() {
            return referrer;
        }
    }
}
