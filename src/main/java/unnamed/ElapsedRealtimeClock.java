/*
 * Clock whose now() returns SystemClock.elapsedRealtime(): milliseconds since boot, counting deep
 * sleep.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock {
    @Override
    public final long now() {
        return SystemClock.elapsedRealtime();
    }
}
