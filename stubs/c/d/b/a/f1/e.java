// Stand-in for ExoPlayer 2.11's Assertions (obfuscated c.d.b.a.f1.e): checkState.
package c.d.b.a.f1;

public final class e {

    /** checkState(expression, errorMessage) */
    public static void n(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
