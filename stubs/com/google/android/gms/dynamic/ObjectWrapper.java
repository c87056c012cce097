// Stand-in for the Mobile Ads SDK's ObjectWrapper: carries an object across the SDK's interfaces.
package com.google.android.gms.dynamic;

public final class ObjectWrapper {
    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
