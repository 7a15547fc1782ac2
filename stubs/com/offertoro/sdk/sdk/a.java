// Stand-in for the OfferToro SDK's wall (names as the app build has them).
package com.offertoro.sdk.sdk;

import android.app.Activity;
import android.content.Intent;

public final class a {
    private static final a a = new a();
    private String b;
    private String c;

    public static a b() {
        return a;
    }

    public void a(Activity activity) {
        b = u.h.a.a.h().b;
        c = u.h.a.a.h().d;
    }

    public void b(Activity activity) {
        if (b == null) return;
        activity.startActivity(new Intent(activity, OfferwallActivity.class).putExtra("appId", b).putExtra("userId", c));
    }

    public static class OfferwallActivity extends Activity {
    }
}
