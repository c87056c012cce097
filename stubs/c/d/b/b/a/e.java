// Stand-in for the Mobile Ads SDK's AdRequest (obfuscated c.d.b.b.a.e) and its Builder (e.a_2): the network extras a request carries.
package c.d.b.b.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class e {
    private final Map<Class<?>, Bundle> networkExtras;

    public e(a_2 builder) {
        networkExtras = new HashMap<>(builder.networkExtras);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public static class a_2 {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        /** addNetworkExtrasBundle: extras handed to the given mediation adapter, e.g. "npa" = "1". */
        public a_2 a(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }
    }

    /** The builder under the spelling VocabularyTestWrite uses. */
    public static class a extends a_2 {}
}
