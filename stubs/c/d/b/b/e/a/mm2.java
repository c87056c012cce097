// Stand-in for the Mobile Ads SDK's settings manager (its MobileAdsSettingManager, reached through dn2.d): runs the setup with no mediation adapters to start.
package c.d.b.b.e.a;

import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class mm2 {
    private dn2.a_2 setupListener;

    /** Registers the listener told when setup is complete. */
    public final void o1(dn2.a_2 listener) throws RemoteException {
        setupListener = listener;
    }

    /** Takes the mediation adapter creator; there are no adapters to create here. */
    public final void A3(qa adapterCreator) throws RemoteException {}

    /** initialize: with no adapters to start, setup is complete at once. */
    public final void t0() throws RemoteException {
        if (setupListener != null) {
            setupListener.a();
        }
    }

    /** Runs the wrapped setup step. */
    public final void G6(String appId, c.d.b.b.c.b_2 wrappedStep) throws RemoteException {
        ((Runnable) wrappedStep.a).run();
    }

    /** setAppVolume, 0 to 1: no ad plays here, so there is nothing to apply it to. */
    public final void I3(float volume) throws RemoteException {}

    public final String b() {
        return "stand-in";
    }

    /** The adapters' states: none here. */
    public final InitializationStatus c() {
        return new InitializationStatus();
    }
}
