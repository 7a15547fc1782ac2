// Stand-in for the OfferToro SDK's settings (names as the app build has them).
package u.h.a;

public final class a {
    private static final a a = new a();
    public String b;
    public String d;

    public static a h() {
        return a;
    }

    public void a(String appId, String secretKey, String userId) {
        b = appId;
        d = userId;
    }
}
