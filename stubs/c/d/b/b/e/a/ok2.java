// Stand-in for the Mobile Ads SDK's client singleton (obfuscated c.d.b.b.e.a.ok2): holds the flag reader g.
package c.d.b.b.e.a;

public final class ok2 {
    public static final ok2 a = new ok2();

    public final y g = new y();
}
