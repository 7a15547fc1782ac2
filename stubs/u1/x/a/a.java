// Stand-in: Retrofit's Gson converter factory; the service's bodies stay raw.
package u1.x.a;

import com.google.gson.Gson;

public final class a {
    public static a a(Gson gson) {
        return new a();
    }
}
