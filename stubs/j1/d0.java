// Stand-in: OkHttp's Response under the app build's name.
package j1;

import okhttp3.Response;

public final class d0 {
    public final Response a;

    d0(Response response) {
        this.a = response;
    }
}
