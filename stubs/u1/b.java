// Stand-in: Retrofit's Call, one GET.
package u1;

import java.io.IOException;

import j1.e0;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class b<T> {
    private final Call a;

    b(Call call) {
        this.a = call;
    }

    public r<T> w() throws IOException {
        return response(a.execute());
    }

    public void a(d<T> callback) {
        a.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                callback.onResponse(b.this, response(response));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(b.this, e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private r<T> response(Response response) {
        return new r<>(response.isSuccessful(), response.isSuccessful() ? (T) new e0(response.body()) : null);
    }
}
