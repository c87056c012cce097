// Stand-in for Play Core's executor-bound completion listener: runs its listener on its executor.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/**
 * Hands the completed task to its listener by running the call on the given executor.
 */
public final class ExecutorCompletionListener<ResultT> {
    private final Executor executor;
    private final OnCompleteListener<ResultT> listener;

    public ExecutorCompletionListener(Executor executor, OnCompleteListener<ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    final void onComplete(final Task<ResultT> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
    }
}
