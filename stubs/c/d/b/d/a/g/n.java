// Stand-in for Play Core's TaskCompletionSource (obfuscated c.d.b.d.a.g.n): completes its task a.
package c.d.b.d.a.g;

public final class n<ResultT> {
    public final r<ResultT> a = new r<>();

    public final void setResult(ResultT result) {
        a.complete(result, null);
    }

    public final void setException(Exception failure) {
        a.complete(null, failure);
    }
}
