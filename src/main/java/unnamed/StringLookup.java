/*
 * Both methods give the id's decimal digits through Long.toString, e.g. 42 gives "42" and -7 gives
 * "-7"; lookup just forwards to get.
 */
package unnamed;

/**
 * Stand-in for the code's hidden-string lookup. Its table is not part of this project and stays
 * hidden: every id gives a text made from the id alone (its decimal digits), so two different ids
 * never give the same text.
 */
public final class StringLookup {
    public static String get(long id) {
        return Long.toString(id);
    }

    public static String lookup(long id) {
        return get(id);
    }
}
