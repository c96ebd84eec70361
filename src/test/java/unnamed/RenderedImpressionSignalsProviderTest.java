/*
 * Checks that zza runs the client's named function once on the client's executor, passes it the
 * list and completes the future with the result, which here is signals followed by the list's
 * text. A list from Arrays.asList, which is not an ArrayList, is refused with ClassCastException.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class RenderedImpressionSignalsProviderTest {

    @Test
    public void zzaRunsNamedFunctionOnClientExecutor() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        AdContext client = new AdContext(r -> { runs.incrementAndGet(); r.run(); });
        client.functions.put("google.afma.nativeAds.getPublisherCustomRenderedImpressionSignals", r -> "signals" + r);
        RenderedImpressionSignalsProvider provider = new RenderedImpressionSignalsProvider(client);
        AdFuture future = provider.zza(new ArrayList<>(Arrays.asList("r1", "r2")));
        assertEquals("signals[r1, r2]", future.get());
        assertEquals(1, runs.get());
        assertThrows(ClassCastException.class, () -> provider.zza(Arrays.asList("r1")));
    }
}
