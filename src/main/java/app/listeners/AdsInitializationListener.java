/*
 * Stateless callback for mobile ads initialization, exposed as one shared static instance; the
 * completion status it receives is never inspected.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitializationListener implements OnInitializationCompleteListener {
    public static final AdsInitializationListener instance = new AdsInitializationListener();

    /**
     * Success and failure of initialization are treated alike, since nothing here reads the
     * status.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
