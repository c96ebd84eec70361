/*
 * Compares script values for sorting and casts both arguments to Value.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The order of sort: UNDEFINED goes last; other values by the sign of the comparator's result, or
 * without a comparator by their texts.
 */
public final class SortComparator implements Comparator {
    public final CallableValue comparator;
    public final Interpreter interpreter;

    public SortComparator(CallableValue comparator, Interpreter interpreter) {
        this.comparator = comparator;
        this.interpreter = interpreter;
    }

    @Override
    public int compare(Object first, Object second) {
        Value a = (Value) first;
        Value b = (Value) second;
        if (a instanceof UndefinedValue || b instanceof UndefinedValue) {
            // Boolean.compare puts false before true, so UNDEFINED sorts after everything else and
            // two UNDEFINED compare as 0.
            return Boolean.compare(a instanceof UndefinedValue, b instanceof UndefinedValue);
        }
        if (comparator == null) {
            return a.toStringValue().compareTo(b.toStringValue());
        }
        // signum turns the result into -1, 0 or 1 before the int cast, so 0.5 gives 1 instead of
        // truncating to 0; a NaN result gives 0.
        return (int) Math.signum(comparator.call(interpreter, Arrays.asList(a, b)).toNumber());
    }
}
