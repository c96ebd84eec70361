// Stand-in for the ad SDK's flag.
package com.google.android.gms.internal.ads;

public final class zzbcc {
    public final Object defaultValue;

    public zzbcc(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
