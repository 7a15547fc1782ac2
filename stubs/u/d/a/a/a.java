// Stand-in for the Play install referrer client (names as the app build has them).
package u.d.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

public final class a {
    public static String storeReferrer;
    private static final long FIRST_STORE_VERSION_WITH_SERVICE = 80837300L;

    private final Context context;
    private boolean connected;

    private a(Context context) {
        this.context = context;
    }

    public static Builder a(Context context) {
        return new Builder(context);
    }

    public void a(c listener) {
        int code;
        try {
            code = context.getPackageManager().getPackageInfo("com.android.vending", 0).getLongVersionCode() >= FIRST_STORE_VERSION_WITH_SERVICE ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            code = 1;
        }
        connected = code == 0;
        listener.a(code);
    }

    public Details b() throws RemoteException {
        if (!connected) throw new RemoteException("Not connected to the install referrer service");
        return new Details(storeReferrer);
    }

    public void a() {
        connected = false;
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public a a() {
            return new a(context);
        }
    }

    public static final class Details {
        private final String referrer;

        Details(String referrer) {
            this.referrer = referrer;
        }

        public String a() {
            return referrer;
        }
    }
}
