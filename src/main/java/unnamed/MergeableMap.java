/*
 * Stores its entries in its own insertion-ordered copy, so later changes to the source map do not
 * show through. On a read-only map, put throws UnsupportedOperationException. mutableCopy gives an
 * independent writable map with the same entries in the same order.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map that is either mutable or read-only; a read-only one is changed through a mutable copy.
 */
public final class MergeableMap extends AbstractMap {
    public final LinkedHashMap entries;
    public final boolean mutable;

    public MergeableMap(Map entries, boolean mutable) {
        // Because of this copy, neither the source map nor a mutableCopy shares storage with this
        // map.
        this.entries = new LinkedHashMap(entries);
        this.mutable = mutable;
    }

    public final MergeableMap mutableCopy() {
        return new MergeableMap(entries, true);
    }

    public final void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        return entries.put(key, value);
    }

    @Override
    public final Set entrySet() {
        return entries.entrySet();
    }
}
