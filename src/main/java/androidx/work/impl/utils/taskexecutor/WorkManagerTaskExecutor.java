/*
 * Splits work between two paths. Background runnables go through a SerialExecutor over the
 * supplied executor, so they run one at a time in submission order. Main-thread runnables are
 * posted to a main-looper Handler, and the main-thread executor is only an adapter onto
 * postToMainThread.
 */
package androidx.work.impl.utils.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

/**
 * Background tasks go through the wrapper built from the given executor. Main-thread tasks are
 * posted to a Handler on the main looper.
 */
public class WorkManagerTaskExecutor implements TaskExecutor {

    /**
     * Bound to the main looper when created, so posts from any thread run on the UI thread in post
     * order.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    // serial executor wrapping the background executor
    private final SerialExecutor backgroundExecutor;

    // executor that posts every task to the main thread
    private final Executor mainThreadExecutor = new Executor(){

        @Override
        public void execute(Runnable runnable) {
            postToMainThread(runnable);
        }
    };

    public WorkManagerTaskExecutor(Executor executor) {
        backgroundExecutor = new SerialExecutor(executor);
    }

    @Override
    public void executeOnBackgroundThread(Runnable runnable) {
        // Same queue as getBackgroundExecutor().execute, so both entry points share one ordering.
        backgroundExecutor.execute(runnable);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public SerialExecutor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public void postToMainThread(Runnable runnable) {
        // Always queued, never run inline, even when called on the main thread; it runs when the
        // looper reaches it.
        mainThreadHandler.post(runnable);
    }
}
