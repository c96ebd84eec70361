// Stand-in for the ad SDK's flag list.
package com.google.android.gms.internal.ads;

public final class zzbcl {
    public static final zzbcc zzlq = new zzbcc(false);
}
