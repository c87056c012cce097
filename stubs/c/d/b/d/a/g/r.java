// Stand-in for Play Core's Task (obfuscated c.d.b.d.a.g.r): a result or a failure, set once, and the listeners waiting for it.
package c.d.b.d.a.g;

public final class r<ResultT> {
    /** The listeners waiting for completion. */
    public final h<ResultT> b = new h<>();
    private final Object lock = new Object();
    private boolean complete;
    private ResultT result;
    private Exception failure;

    /** Hands the task to the waiting listeners once it is complete. */
    public final void c() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        b.b(this);
    }

    /** getResult */
    public final ResultT d() {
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

    /** isSuccessful */
    public final boolean e() {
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
        b.b(this);
    }
}
