/*
 * Robolectric tests of WorkManagerTaskExecutor's two paths and of ProductKey's equality. The
 * background test mixes both entry points over a four-thread pool and checks that tasks never
 * overlap and run in submission order. The main-thread test drives the main looper by hand, and
 * the key tests build keys from JSON through a helper.
 */
package com.android.billingclient.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task executor (WorkManagerTaskExecutor) and the billing product key (ProductKey). */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @Test
    public void backgroundTasksRunOneAtATimeInOrderOnSeveralThreads() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(pool);
        // Filled from pool threads without a lock, relying on the serial executor to run one task
        // at a time.
        List<Integer> ran = new ArrayList<>();
        AtomicInteger running = new AtomicInteger();
        for (int i = 0; i < 200; i++) {
            int task = i;
            Runnable runnable = () -> {
                // A task records its number only if no other task is running, so any overlap
                // leaves a gap or a shift that the final loop catches.
                if (running.incrementAndGet() == 1) ran.add(task);
                Thread.yield();
                running.decrementAndGet();
            };
            // Even tasks use executeOnBackgroundThread and odd ones the SerialExecutor directly,
            // which checks that both feed one queue.
            if (i % 2 == 0) executor.executeOnBackgroundThread(runnable); else executor.getBackgroundExecutor().execute(runnable);
        }
        // Queued last, so the pool shuts down only after all 200 tasks have run, and
        // awaitTermination waits for that.
        executor.executeOnBackgroundThread(pool::shutdown);
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
        for (int i = 0; i < 200; i++) assertEquals(i, (int) ran.get(i));
    }

    @Test
    public void mainThreadTasksRunOnTheMainLooperInPostOrder() {
        WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);
        List<String> ran = new ArrayList<>();
        executor.getMainThreadExecutor().execute(() -> ran.add("first"));
        executor.postToMainThread(() -> ran.add(Looper.myLooper() == Looper.getMainLooper() ? "second on main" : "second"));
        // Nothing has run yet, because posts wait until the paused main looper is idled.
        assertEquals(List.of(), ran);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first", "second on main"), ran);
    }

    /**
     * A null token leaves the key out of the JSON, while "" puts an empty one in, which ProductKey
     * also stores as null.
     */
    private static ProductKey key(String id, String type, String offerToken) throws Exception {
        JSONObject json = new JSONObject().put("productId", id).put("productType", type);
        return new ProductKey(offerToken == null ? json : json.put("offerToken", offerToken));
    }

    @Test
    public void productKeysMatchOnIdTypeAndOfferTokenWithAbsentAndEmptyTokensEqual() throws Exception {
        ProductKey key = key("gold", "inapp", "t1");
        assertEquals(key, key("gold", "inapp", "t1"));
        assertEquals(key.hashCode(), key("gold", "inapp", "t1").hashCode());
        assertNotEquals(key, key("gold", "inapp", "t2"));
        assertNotEquals(key, key("gold", "subs", "t1"));
        assertNotEquals(key, key("silver", "inapp", "t1"));
        assertNotEquals(key, key("gold", "inapp", null));
        assertEquals(key("gold", "inapp", null), key("gold", "inapp", ""));
        assertEquals("{id: gold, type: inapp, offer token: t1}", key.toString());
    }
}
