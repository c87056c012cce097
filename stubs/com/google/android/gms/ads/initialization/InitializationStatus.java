// Stand-in for the Mobile Ads SDK's InitializationStatus: the adapters' states, of which there are none here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {}
