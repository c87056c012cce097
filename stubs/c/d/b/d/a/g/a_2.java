// Stand-in for Play Core's OnCompleteListener (obfuscated c.d.b.d.a.g.a_2): told when a task is complete.
package c.d.b.d.a.g;

public interface a_2<ResultT> {
    void a(r<ResultT> task);
}
