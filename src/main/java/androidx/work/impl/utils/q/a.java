package androidx.work.impl.utils.q;

import androidx.work.impl.utils.h;

import java.util.concurrent.Executor;

/** Task executor: background tasks one at a time, and an executor for the main thread. */
public interface a {
    void a(Runnable runnable);

    Executor a();

    h b();
}
