/*
 * Plain concatenation: format("x: ", 3) gives "x: 3".
 */
package unnamed;

/** Builds messages from a text and a number. */
public final class StringFormat {
    public static String format(String text, int number) {
        return text + number;
    }
}
