// Stand-in: Retrofit's Response.
package u1;

public final class r<T> {
    private final boolean a;
    private final T b;

    r(boolean successful, T body) {
        this.a = successful;
        this.b = body;
    }

    public boolean c() {
        return a;
    }

    public T a() {
        return b;
    }
}
