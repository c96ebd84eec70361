/*
 * decode only forwards to StringLookup.get, so both give the same text for an id.
 */
package unnamed;

/**
 * The hidden-string lookup under the name ConfigSaveClickListener uses; see {@link StringLookup}.
 */
public final class StringCodec {
    public static String decode(long id) {
        return StringLookup.get(id);
    }
}
