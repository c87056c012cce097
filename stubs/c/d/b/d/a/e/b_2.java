// Stand-in for Play Core's review flow result receiver (obfuscated c.d.b.d.a.e.b_2): completes the flow's task when the review dialog reports back.
package c.d.b.d.a.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import c.d.b.d.a.g.n;

public final class b_2 extends ResultReceiver {
    private final n<Void> source;

    public b_2(Handler handler, n<Void> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
