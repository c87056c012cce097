// Stand-in for Play Core's task listener queue (obfuscated c.d.b.d.a.g.h): each listener is told once, when its task is complete.
package c.d.b.d.a.g;

import java.util.ArrayDeque;
import java.util.Queue;

public final class h<ResultT> {
    private final Queue<g<ResultT>> waiting = new ArrayDeque<>();

    public final void a(g<ResultT> listener) {
        synchronized (waiting) {
            waiting.add(listener);
        }
    }

    /** Tells every waiting listener that the task is complete. */
    final void b(r<ResultT> task) {
        while (true) {
            g<ResultT> listener;
            synchronized (waiting) {
                listener = waiting.poll();
            }
            if (listener == null) {
                return;
            }
            listener.a(task);
        }
    }
}
