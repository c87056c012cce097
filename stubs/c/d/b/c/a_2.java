// Stand-in for the helper (obfuscated c.d.b.c.a_2) that enables Play Core's dialog activity before a review flow.
package c.d.b.c;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class a_2 {

    public static void m(PackageManager packageManager, ComponentName component, int flags) {
        packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, flags);
    }
}
