// Stand-in: OkHttp's ResponseBody under the app build's name.
package j1;

import okhttp3.ResponseBody;

public final class e0 {
    private final ResponseBody a;

    public e0(ResponseBody body) {
        this.a = body;
    }

    public k1.g t() {
        return new k1.g(a.source());
    }
}
