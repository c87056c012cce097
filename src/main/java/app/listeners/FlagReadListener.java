package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class FlagReadListener implements OnInitializationCompleteListener {
    /**
     * The listener keeps no state, so this one shared instance serves every call.
     */
    public static final FlagReadListener instance = new FlagReadListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
