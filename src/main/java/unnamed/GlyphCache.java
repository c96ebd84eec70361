/*
 * Holds a per-thread slot for a pair of Rects and a helper that asks a Paint whether it can draw a
 * glyph string.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Pair;

public final class GlyphCache {

    public static final ThreadLocal<Pair<Rect, Rect>> rectCache = new ThreadLocal<>();

    public static final class GlyphSupport {
        public static boolean hasGlyph(Paint paint, String glyph) {
            return paint.hasGlyph(glyph);
        }
    }
}
