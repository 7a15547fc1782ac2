/*
 * Contract for running work on a background executor that runs one task at a time, and on the main
 * thread.
 */
package androidx.work.impl.utils.taskexecutor;

import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

/** Task executor: background tasks one at a time, and an executor for the main thread. */
public interface TaskExecutor {
    void executeOnBackgroundThread(Runnable runnable);

    Executor getMainThreadExecutor();

    SerialExecutor getBackgroundExecutor();
}
