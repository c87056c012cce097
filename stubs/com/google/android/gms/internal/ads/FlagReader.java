// Stand-in for the Mobile Ads SDK's flag reader: with no server-set flags, each flag reads as its default.
package com.google.android.gms.internal.ads;

public final class FlagReader {

    public final <T> T read(Flag<T> flag) {
        return flag.defaultValue;
    }
}
