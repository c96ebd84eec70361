// Stand-in for the ad SDK's async function.
package com.google.android.gms.internal.ads;

import unnamed.AdFuture;

public interface zzgbo {
    AdFuture zza(Object input);
}
