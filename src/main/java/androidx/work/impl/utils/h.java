package androidx.work.impl.utils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Serial executor: runs the tasks on the given executor one at a time, in the order given. */
public class h implements Executor {
    private final ArrayDeque<Runnable> a = new ArrayDeque<>();
    private final Executor b;
    private Runnable c;

    public h(Executor executor) {
        this.b = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        a.add(() -> {
            try {
                command.run();
            } finally {
                a();
            }
        });
        if (c == null) a();
    }

    private synchronized void a() {
        c = a.poll();
        if (c != null) {
            b.execute(c);
        }
    }
}
