// Stand-in for the Mobile Ads SDK's settings manager (its MobileAdsSettingManager, reached through MobileAdsSingleton.settingManager): runs the setup with no mediation adapters to start.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class MobileAdsSettingManager {
    private MobileAdsSingleton.SetupCompleteListener setupListener;

    /** Registers the listener told when setup is complete. */
    public final void setSetupCompleteListener(MobileAdsSingleton.SetupCompleteListener listener) throws RemoteException {
        setupListener = listener;
    }

    /** Takes the mediation adapter creator; there are no adapters to create here. */
    public final void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {}

    /** With no adapters to start, setup is complete at once. */
    public final void initialize() throws RemoteException {
        if (setupListener != null) {
            setupListener.onSetupComplete();
        }
    }

    /** Runs the wrapped setup step. */
    public final void runSetupStep(String appId, ObjectWrapper wrappedStep) throws RemoteException {
        ((Runnable) wrappedStep.wrapped).run();
    }

    /** Volume 0 to 1: no ad plays here, so there is nothing to apply it to. */
    public final void setAppVolume(float volume) throws RemoteException {}

    public final String getVersionString() {
        return "stand-in";
    }

    /** The adapters' states: none here. */
    public final InitializationStatus getAdapterStatus() {
        return new InitializationStatus();
    }
}
