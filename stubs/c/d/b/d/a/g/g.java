// Stand-in for Play Core's executor-bound completion listener (obfuscated c.d.b.d.a.g.g): runs its listener on its executor.
package c.d.b.d.a.g;

import java.util.concurrent.Executor;

public final class g<ResultT> {
    private final Executor executor;
    private final a_2<ResultT> listener;

    public g(Executor executor, a_2<ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    final void a(final r<ResultT> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.a(task);
            }
        });
    }
}
