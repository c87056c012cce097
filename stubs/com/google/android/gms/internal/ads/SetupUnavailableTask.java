// Stand-in for the Mobile Ads SDK's task telling a listener that setup is unavailable this session.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SetupUnavailableTask implements Runnable {
    public final MobileAdsSingleton owner;
    public final OnInitializationCompleteListener listener;

    public SetupUnavailableTask(MobileAdsSingleton owner, OnInitializationCompleteListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onInitializationComplete(owner.unavailableStatus);
    }
}
