// Stand-in for the Mobile Ads SDK's mediation adapter creator: there are no adapters to create.
package com.google.android.gms.internal.ads;

public final class AdapterCreator {}
