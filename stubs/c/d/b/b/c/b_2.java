// Stand-in for the Mobile Ads SDK's object wrapper (obfuscated c.d.b.b.c.b_2): carries an object across the SDK's interfaces.
package c.d.b.b.c;

public final class b_2 {
    public final Object a;

    public b_2(Object wrapped) {
        a = wrapped;
    }
}
