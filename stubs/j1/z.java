// Stand-in: OkHttpClient under the app build's name.
package j1;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class z {
    public final OkHttpClient a;

    z(OkHttpClient client) {
        this.a = client;
    }

    public static final class a {
        private final OkHttpClient.Builder b = new OkHttpClient.Builder();

        public a b(long timeout, TimeUnit unit) {
            b.readTimeout(timeout, unit);
            return this;
        }

        public a a(w interceptor) {
            b.addInterceptor(chain -> {
                try {
                    return interceptor.intercept(chain(chain)).a;
                } catch (UncheckedIOException e) {
                    throw e.getCause();
                }
            });
            return this;
        }

        public z a() {
            return new z(b.build());
        }

        private static w.a chain(Interceptor.Chain chain) {
            return new w.a() {
                @Override
                public b0 x() {
                    return new b0(chain.request());
                }

                @Override
                public d0 a(b0 request) {
                    try {
                        return new d0(chain.proceed(request.a));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            };
        }
    }
}
