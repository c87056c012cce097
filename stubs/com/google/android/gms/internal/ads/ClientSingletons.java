// Stand-in for the Mobile Ads SDK's client singletons: holds the flag reader.
package com.google.android.gms.internal.ads;

public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();

    public final FlagReader flagReader = new FlagReader();
}
