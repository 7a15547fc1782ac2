// Stand-in: OkHttp's Interceptor under the app build's name; IOExceptions travel unchecked (see z).
package j1;

public interface w {
    d0 intercept(a chain);

    interface a {
        /** The chain's request. */
        b0 x();
        /** Proceeds with the request. */
        d0 a(b0 request);
    }
}
