// Stand-in for the Mobile Ads SDK's setup step that its settings manager runs: without the SDK there is nothing to prepare.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class SetupStep implements Runnable {
    public SetupStep(MobileAdsSingleton owner, Context context) {}

    @Override
    public final void run() {}
}
