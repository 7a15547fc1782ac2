package androidx.work.impl.utils.q;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.h;

import java.util.concurrent.Executor;

/**
 * Background tasks go through the wrapper built from the given executor. Main-thread tasks are
 * posted to a Handler on the main looper.
 */
public class b implements a {

    /**
     * Bound to the main looper when created, so posts from any thread run on the UI thread in post
     * order.
     */
    private final Handler b = new Handler(Looper.getMainLooper());

    // serial executor wrapping the background executor
    private final h a;

    // executor that posts every task to the main thread
    private final Executor c = new Executor(){

        @Override
        public void execute(Runnable runnable) {
            b(runnable);
        }
    };

    public b(Executor executor) {
        a = new h(executor);
    }

    @Override
    public void a(Runnable runnable) {
        a.execute(runnable);
    }

    @Override
    public Executor a() {
        return c;
    }

    @Override
    public h b() {
        return a;
    }

    public void b(Runnable runnable) {
        b.post(runnable);
    }
}
