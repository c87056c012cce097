// Stand-in for the Mobile Ads SDK's flag reader (obfuscated c.d.b.b.e.a.y): with no server-set flags, each flag reads as its default.
package c.d.b.b.e.a;

public final class y {

    public final <T> T a(r<T> flag) {
        return flag.b;
    }
}
