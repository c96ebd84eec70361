/*
 * Takes a request list, asks the client to prepare a named signals operation, and passes that
 * future, a SignalsTask and the client's executor to zzgch.zzm.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgbo;
import com.google.android.gms.internal.ads.zzgch;

import java.util.ArrayList;

public final class RenderedImpressionSignalsProvider implements zzgbo {

    public final AdContext client;

    public RenderedImpressionSignalsProvider(AdContext client) {
        this.client = client;
    }

    @Override
    public final AdFuture zza(Object requests) {
        // The argument must be an ArrayList; any other type throws ClassCastException.
        ArrayList data = (ArrayList) requests;
        AdFuture future = client.prepare("google.afma.nativeAds.getPublisherCustomRenderedImpressionSignals");
        return zzgch.zzm(future, new SignalsTask(client, data), client.executor);
    }
}
