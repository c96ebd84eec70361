/*
 * Static helpers that cast untyped arguments to MergeableMap; one merges a source map into a
 * target, and the other inspects a map's first entry.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapBuilderUtils {
    public static final MergeableMap mergeMaps(Object map, Object from) {
        MergeableMap mapBuilder = (MergeableMap) map;
        MergeableMap source = (MergeableMap) from;
        if (!source.isEmpty()) {
            // An empty source returns the original target unchanged; otherwise a non-mutable
            // target is replaced by the result of mutableCopy, which is then filled and returned.
            if (!mapBuilder.mutable) {
                mapBuilder = mapBuilder.mutableCopy();
            }

            mapBuilder.checkMutable();

            if (!source.isEmpty()) {
                mapBuilder.putAll(source);
            }
        }
        return mapBuilder;
    }

    public static final void throwIfNotEmpty(Object map, Object block) {
        MergeableMap mapBuilder = (MergeableMap) map;
        MapEntryHandler mapBuilderEntryHandler = (MapEntryHandler) block;
        // An empty map returns normally.
        if (!mapBuilder.isEmpty()) {
            Iterator it = mapBuilder.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                entry.getKey();
                entry.getValue();
                throw null;
            }
        }
    }

}
