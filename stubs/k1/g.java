// Stand-in: Okio's BufferedSource under the app build's name.
package k1;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

import okio.BufferedSource;
import okio.Okio;

public final class g implements Closeable {
    private final BufferedSource a;

    public g(BufferedSource source) {
        this.a = source;
    }

    public long a(OutputStream out) throws IOException {
        return a.readAll(Okio.sink(out));
    }

    @Override
    public void close() throws IOException {
        a.close();
    }
}
