// Stand-in for Play Core's TaskCompletionSource: completes its task.
package com.google.android.play.core.tasks;

public final class TaskCompletionSource<ResultT> {
    public final Task<ResultT> task = new Task<>();

    public final void setResult(ResultT result) {
        task.complete(result, null);
    }

    public final void setException(Exception failure) {
        task.complete(null, failure);
    }
}
