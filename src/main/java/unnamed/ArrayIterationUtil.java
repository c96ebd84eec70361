/*
 * Implements the loops behind the script array methods over an IndexedArray, whose stored elements
 * live in a map from index to value. Both methods first copy that map into a TreeMap, which fixes
 * both the visiting order and which elements are visited. iterate serves methods that collect
 * results or stop on one. reduce evaluates its own raw arguments through the interpreter before
 * folding.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** The callback loops behind the array methods. */
public final class ArrayIterationUtil {
    /**
     * Calls the callback with (element, index, array) for each stored element as it was at the
     * start, by index; holes are skipped. A result whose truth is keepOn (any result when keepOn is
     * null) is stored at the element's index of the returned array; a result whose truth is stopOn
     * ends the loop.
     */
    public static IndexedArray iterate(IndexedArray array, Interpreter interpreter,
            CallableValue callback, Boolean stopOn, Boolean keepOn) {
        IndexedArray results = new IndexedArray();
        // Because the copy is taken up front, an element the callback adds at index 3 while index
        // 1 is being visited is not visited.
        for (Map.Entry entry : (Set<Map.Entry>) new TreeMap(array.indexedElements).entrySet()) {
            int index = (int) entry.getKey();
            Value result = callback.call(interpreter,
                    Arrays.asList(entry.getValue(), new NumberValue(index), array));
            Boolean truth = result.toBoolean();
            // Results keep their source index. With keepOn TRUE, if the results at 0 and 2 are
            // truthy but the one at 1 is not, index 1 stays a hole in results instead of the
            // entries shifting down.
            if (keepOn == null || keepOn.equals(truth)) {
                results.setElement(index, result);
            }
            // Storing comes first, so a result that stops the loop is still kept when it also
            // matches keepOn.
            if (truth.equals(stopOn)) {
                break;
            }
        }
        return results;
    }

    /**
     * reduce and reduceRight: folds the stored elements with the callback (accumulator, element,
     * index, array), from the first index up or from the last down. Without an initial value the
     * first element visited starts the fold.
     *
     * @throws IllegalArgumentException on a wrong argument count, a callback that is not a method,
     * or no elements and no initial value
     */
    public static Value reduce(IndexedArray array, Interpreter interpreter, ArrayList arguments,
            boolean leftToRight) {
        // Exactly two arguments skip the check. Any other count is checked against one argument,
        // so a single callback passes and other counts throw.
        if (arguments.size() != 2) {
            TypeCoercion.checkExactArity(leftToRight ? "reduce" : "reduceRight", 1, arguments);
        }
        Value callback = interpreter.evaluate((Value) arguments.get(0));
        if (!(callback instanceof MethodValue)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        // A null accumulator means "no value yet", so the loop takes the first element it visits
        // as the starting value.
        Value accumulator = arguments.size() == 2 ? interpreter.evaluate((Value) arguments.get(1)) : null;
        TreeMap elements = new TreeMap(array.indexedElements);
        for (Map.Entry entry : (Set<Map.Entry>) (leftToRight ? elements : elements.descendingMap()).entrySet()) {
            // Example: reducing [1, 2, 3] with a summing callback and no initial value. The
            // accumulator becomes 1, then call(1, 2, 1, array) gives 3, then call(3, 3, 2, array)
            // gives 6.
            accumulator = accumulator == null ? (Value) entry.getValue()
                    : ((MethodValue) callback).call(interpreter, Arrays.asList(accumulator,
                            entry.getValue(), new NumberValue((int) entry.getKey()), array));
        }
        // The accumulator is still null only when no initial value was given and no element is
        // stored; holes count as no element.
        if (accumulator == null) {
            throw new IllegalArgumentException("Reduce of empty array with no initial value");
        }
        return accumulator;
    }
}
