// Stand-in for the ad SDK's overlay event.
package com.google.android.gms.internal.ads;

public final class zzfta {
    public final int code;
    public final String url;

    public zzfta(int code, String url) {
        this.code = code;
        this.url = url;
    }

    public final int zza() {
        return code;
    }

    public final String zzb() {
        return url;
    }
}
