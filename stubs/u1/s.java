// Stand-in for Retrofit: each service method GETs its one URL argument, resolved against the base URL.
package u1;

import java.lang.reflect.Proxy;

import j1.z;
import okhttp3.HttpUrl;
import okhttp3.Request;

public final class s {
    private final HttpUrl a;
    private final z b;

    s(HttpUrl baseUrl, z client) {
        this.a = baseUrl;
        this.b = client;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) ->
                new u1.b<>(b.a.newCall(new Request.Builder().url(a.resolve((String) args[0])).build())));
    }

    public static final class b {
        private HttpUrl a;
        private z b;

        public b a(String baseUrl) {
            a = HttpUrl.get(baseUrl);
            return this;
        }

        public b a(u1.x.a.a converterFactory) {
            return this;
        }

        public b a(z client) {
            b = client;
            return this;
        }

        public s a() {
            return new s(a, b);
        }
    }
}
