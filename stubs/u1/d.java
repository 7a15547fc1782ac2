// Stand-in: Retrofit's Callback.
package u1;

public interface d<T> {
    void onResponse(b<T> call, r<T> response);
    void onFailure(b<T> call, Throwable t);
}
