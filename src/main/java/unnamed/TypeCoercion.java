/*
 * Static helpers for script methods: two arity checks that throw IllegalArgumentException naming
 * the method and the count, truncation toward zero, and strict equality.
 */
package unnamed;

import java.util.List;

/** Argument checks and conversions shared by the script methods. */
public final class TypeCoercion {
    /** @throws IllegalArgumentException unless there are exactly count arguments */
    public static void checkExactArity(String method, int count, List arguments) {
        if (arguments.size() != count) {
            // The message joins the method, the text and the count; e.g. method "slice" and count
            // 2 give "slice takes arguments: 2".
            throw new IllegalArgumentException(StringFormat.format(method + " takes arguments: ", count));
        }
    }

    /** @throws IllegalArgumentException if there are more than max arguments */
    public static void checkMaxArity(String method, int max, List arguments) {
        if (arguments.size() > max) {
            throw new IllegalArgumentException(StringFormat.format(method + " takes at most arguments: ", max));
        }
    }

    /** Drops the fraction, toward zero; NaN gives 0 and infinities stay. */
    public static double toInteger(double number) {
        // e.g. 2.7 gives 2.0 and -2.7 gives -2.0, because ceil is used below zero.
        return Double.isNaN(number) ? 0 : number < 0 ? Math.ceil(number) : Math.floor(number);
    }

    /** Numbers by value (NaN equals nothing, 0 equals -0), arrays by reference, others by equals. */
    public static boolean strictEquals(Value first, Value second) {
        if (first instanceof NumberValue && second instanceof NumberValue) {
            return ((NumberValue) first).value == ((NumberValue) second).value;
        }
        // Other pairs use equals, so two StringValues with equal text match; a null first argument
        // throws NullPointerException.
        return first instanceof IndexedArray ? first == second : first.equals(second);
    }
}
