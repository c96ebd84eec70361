// Stand-in for the ad SDK's flag registry.
package unnamed;

import com.google.android.gms.internal.ads.zzbcc;
import java.util.HashMap;
import java.util.Map;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();
    public final Flags flags = new Flags();

    public static final class Flags {
        public final Map<zzbcc, Object> values = new HashMap<>();

        public final Object zza(zzbcc flag) {
            return values.getOrDefault(flag, flag.defaultValue);
        }
    }
}
