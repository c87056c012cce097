// Stand-in for the Mobile Ads SDK's MobileAds singleton: starts the SDK once and tells the waiting listeners when it is ready.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class MobileAdsSingleton {
    private static MobileAdsSingleton instance;

    public final Object lock = new Object();
    /** Listeners waiting for the setup to complete. */
    public final ArrayList<OnInitializationCompleteListener> waitingListeners = new ArrayList<>();
    /** Setup started and not yet complete. */
    public boolean initializing;
    /** Setup complete. */
    public boolean initialized;
    /** The settings manager, made by createSettingManager(Context). */
    public MobileAdsSettingManager settingManager;
    /** Status handed out when the SDK's setup is unavailable for this session. */
    public InitializationStatus unavailableStatus;

    public static MobileAdsSingleton getInstance() {
        synchronized (MobileAdsSingleton.class) {
            if (instance == null) {
                instance = new MobileAdsSingleton();
            }
            return instance;
        }
    }

    public final InitializationStatus getInitializationStatus() {
        synchronized (lock) {
            return unavailableStatus != null ? unavailableStatus : settingManager.getAdapterStatus();
        }
    }

    public final String getVersionString() {
        synchronized (lock) {
            return settingManager.getVersionString();
        }
    }

    /** Makes the settings manager the setup steps talk to. */
    public final void createSettingManager(Context context) {
        if (settingManager == null) {
            settingManager = new MobileAdsSettingManager();
        }
    }

    /** Told by the settings manager when its setup is complete; hands the status to every waiting listener. */
    public final class SetupCompleteListener {

        public SetupCompleteListener(Void unused) {}

        public final void onSetupComplete() {
            synchronized (lock) {
                initializing = false;
                initialized = true;
                InitializationStatus status = MobileAdsSingleton.this.getInitializationStatus();
                for (OnInitializationCompleteListener listener : waitingListeners) {
                    listener.onInitializationComplete(status);
                }
                waitingListeners.clear();
            }
        }
    }
}
