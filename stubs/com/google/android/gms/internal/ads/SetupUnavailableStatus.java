// Stand-in for the Mobile Ads SDK's status for a session without its setup: ads can still be requested at any time.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class SetupUnavailableStatus extends InitializationStatus {
    public SetupUnavailableStatus(MobileAdsSingleton owner) {}
}
