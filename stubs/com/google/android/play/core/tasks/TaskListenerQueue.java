// Stand-in for Play Core's task listener queue: each listener is told once, when its task is complete.
package com.google.android.play.core.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class TaskListenerQueue<ResultT> {
    private final Queue<ExecutorCompletionListener<ResultT>> waiting = new ArrayDeque<>();

    public final void add(ExecutorCompletionListener<ResultT> listener) {
        synchronized (waiting) {
            waiting.add(listener);
        }
    }

    /** Tells every waiting listener that the task is complete. */
    final void flush(Task<ResultT> task) {
        while (true) {
            ExecutorCompletionListener<ResultT> listener;
            synchronized (waiting) {
                listener = waiting.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}
