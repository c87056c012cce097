// Stand-in for appcompat 1.1.0's AppCompatDelegate (obfuscated b.b.c.j): hands on to the real class.
package b.b.c;

import androidx.appcompat.app.AppCompatDelegate;

public class j {

    public static void y(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
