// Stand-in for the Mobile Ads SDK's flag: a named setting with its default value.
package com.google.android.gms.internal.ads;

public final class Flag<T> {
    public final String name;
    public final T defaultValue;

    public Flag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
