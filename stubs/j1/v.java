// Stand-in: OkHttp's HttpUrl under the app build's name.
package j1;

import okhttp3.HttpUrl;

public final class v {
    final HttpUrl a;

    v(HttpUrl url) {
        this.a = url;
    }

    public static v d(String url) {
        return new v(HttpUrl.get(url));
    }

    public a i() {
        return new a(a.newBuilder());
    }

    @Override
    public String toString() {
        return a.toString();
    }

    public static final class a {
        private final HttpUrl.Builder b;

        a(HttpUrl.Builder builder) {
            this.b = builder;
        }

        public a c(String name, String value) {
            b.addQueryParameter(name, value);
            return this;
        }

        public a a(String segment) {
            b.addPathSegment(segment);
            return this;
        }

        public v a() {
            return new v(b.build());
        }

        @Override
        public String toString() {
            return b.toString();
        }
    }
}
