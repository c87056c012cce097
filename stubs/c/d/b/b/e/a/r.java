// Stand-in for the Mobile Ads SDK's flag (obfuscated c.d.b.b.e.a.r): a named setting with its default value.
package c.d.b.b.e.a;

public final class r<T> {
    public final String a;
    public final T b;

    public r(String name, T defaultValue) {
        a = name;
        b = defaultValue;
    }
}
