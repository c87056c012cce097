// Stand-in for Play Core's Task: a result or a failure, set once, and the listeners waiting for it.
package com.google.android.play.core.tasks;

public final class Task<ResultT> {
    /** The listeners waiting for completion. */
    public final TaskListenerQueue<ResultT> listeners = new TaskListenerQueue<>();
    private final Object lock = new Object();
    private boolean complete;
    private ResultT result;
    private Exception failure;

    /** Hands the task to the waiting listeners once it is complete. */
    public final void flushListeners() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.flush(this);
    }

    public final ResultT getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (failure != null) {
                throw new RuntimeException(failure);
            }
            return result;
        }
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && failure == null;
        }
    }

    final void complete(ResultT result, Exception failure) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.failure = failure;
        }
        listeners.flush(this);
    }
}
