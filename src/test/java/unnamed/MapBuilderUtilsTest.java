/*
 * Tests that mergeMaps returns the first map itself when the second is empty, copies into a new
 * map when the first was built with false, and adds straight into a map that mergeMaps returned.
 * throwIfNotEmpty returns for an empty map, but for a non-empty one with a null second argument it
 * throws NullPointerException.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Map;
import org.junit.Test;

public class MapBuilderUtilsTest {
    @Test
    public void mergeMapsAndThrowIfNotEmpty() {
        MergeableMap empty = new MergeableMap(Map.of(), false);
        MergeableMap from = new MergeableMap(Map.of("b", 2), false);
        MergeableMap readOnly = new MergeableMap(Map.of("a", 1), false);
        assertSame(readOnly, MapBuilderUtils.mergeMaps(readOnly, empty));

        MergeableMap merged = MapBuilderUtils.mergeMaps(readOnly, from);
        assertEquals(Map.of("a", 1, "b", 2), merged);
        assertEquals(Map.of("a", 1), readOnly);
        assertSame(merged, MapBuilderUtils.mergeMaps(merged, new MergeableMap(Map.of("c", 3), false)));
        assertEquals(3, merged.size());

        MapBuilderUtils.throwIfNotEmpty(empty, null);
        try {
            MapBuilderUtils.throwIfNotEmpty(readOnly, null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
