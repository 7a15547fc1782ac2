package u.b.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.seldara.android.internal.h;
import com.seldara.android.internal.n.d;

import java.util.Map;
import java.util.UUID;

/** SeldaRa entry point: keeps the player metadata and opens the offer wall in the browser. */
public final class a {
    static final String BASE_URL = "https://api.seldara.com/v2/";
    private static final a a = new a();

    private Map<String, String> b;
    private d c;

    public static a get() {
        return a;
    }

    public synchronized void setPlayerMetaData(Map<String, String> playerMetaData) {
        b = playerMetaData;
    }

    public synchronized void showOfferWall(Activity activity) {
        if (c == null) c = new d(activity, new h(), BASE_URL);
        if (b != null) c.a(b);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(c.b(UUID.randomUUID().toString()))));
    }
}
