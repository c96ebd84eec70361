// Stand-in for the ad SDK's future helpers.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.function.Function;
import unnamed.AdFuture;

public final class zzgch {
    public static AdFuture zzm(AdFuture future, Function<Object, Object> function, Executor executor) {
        AdFuture result = new AdFuture();
        future.thenApplyAsync(function, executor).whenComplete((value, error) -> {
            if (error == null) result.complete(value); else result.completeExceptionally(error);
        });
        return result;
    }
}
