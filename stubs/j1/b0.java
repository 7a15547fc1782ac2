// Stand-in: OkHttp's Request under the app build's name.
package j1;

import okhttp3.Request;

public final class b0 {
    final Request a;

    b0(Request request) {
        this.a = request;
    }

    public v h() {
        return new v(a.url());
    }

    public a g() {
        return new a(a.newBuilder());
    }

    public static final class a {
        private final Request.Builder b;

        a(Request.Builder builder) {
            this.b = builder;
        }

        public a a(v url) {
            b.url(url.a);
            return this;
        }

        public a a(String name, String value) {
            b.header(name, value);
            return this;
        }

        public b0 a() {
            return new b0(b.build());
        }
    }
}
