// Stand-in for the Mobile Ads SDK's AdRequest under its public name; the same request as c.d.b.b.a.e.
package com.google.android.gms.ads;

import android.os.Bundle;

import c.d.b.b.a.e;

public class AdRequest extends e {

    public AdRequest(e.a_2 builder) {
        super(builder);
    }

    public static class Builder extends e.a_2 {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            a(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
