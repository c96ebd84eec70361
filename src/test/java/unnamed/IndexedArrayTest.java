/*
 * Tests IndexedArray, an array value whose callMethod runs the familiar array methods (map,
 * filter, reduce, splice, sort and others) given an Interpreter and an argument list. Callbacks
 * are MethodValue lambdas that read numbers from the argument list. The interpreter returns each
 * expression unchanged, so arguments reach the methods as given. The cases cover holes left by
 * unset indexes, negative starts, splice order, sort, the index limit and refused calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class IndexedArrayTest {
    /** The engine's part; the arguments here are values already. */
    private final Interpreter interpreter = expression -> expression;
    private final MethodValue twice = (in, args) -> num(2 * arg(args, 0));
    private final MethodValue odd = (in, args) -> arg(args, 0) % 2 == 1 ? Value.TRUE : Value.FALSE;
    /**
     * minus serves as both reducer and comparator; in sort, a negative result places the first
     * argument earlier.
     */
    private final MethodValue minus = (in, args) -> num(arg(args, 0) - arg(args, 1));

    private static double arg(List args, int index) {
        return ((Value) args.get(index)).toNumber();
    }

    private static NumberValue num(double value) {
        return new NumberValue(value);
    }

    private static StringValue str(String value) {
        return new StringValue(value);
    }

    /** Numbers and texts from 0 up; null leaves a hole. */
    private static IndexedArray array(Object... items) {
        IndexedArray array = new IndexedArray();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                // Integers become NumberValue and Strings become StringValue, while any other item
                // must already be a Value and is cast as it is.
                array.setElement(i, items[i] instanceof Integer ? num((Integer) items[i])
                        : items[i] instanceof String ? str((String) items[i]) : (Value) items[i]);
            }
        }
        return array;
    }

    private Value call(IndexedArray array, String method, Value... arguments) {
        // Copied into an ArrayList, which, unlike the list from Arrays.asList, can grow or shrink
        // if callMethod changes it.
        return array.callMethod(method, interpreter, new ArrayList(Arrays.asList(arguments)));
    }

    private String text(IndexedArray array, String method, Value... arguments) {
        return call(array, method, arguments).toStringValue();
    }

    @Test
    public void callMethodRunsArrayMethodsAndCallableProperties() {
        IndexedArray numbers = array(1, 2, 3);
        assertEquals("2,4,6", text(numbers, "map", twice));
        assertEquals("1,3", text(numbers, "filter", odd));
        assertSame(Value.FALSE, call(numbers, "every", odd));
        assertSame(Value.TRUE, call(numbers, "some", odd));
        // reduce folds from the left, (1 - 2) - 3 = -4, and reduceRight folds from the end, (3 -
        // 2) - 1 = 0.
        assertEquals("-4", text(numbers, "reduce", minus));
        assertEquals("0", text(numbers, "reduceRight", minus));
        // push returns the new length 4, and pop and shift return the items they remove; unshift
        // puts 0 and 1 in front of 2,3 and returns the length 4.
        assertEquals("4", text(numbers, "push", str("x")));
        assertEquals("1-2-3-x", text(numbers, "join", str("-")));
        assertEquals("3", text(numbers, "indexOf", str("x")));
        assertEquals("x", text(numbers, "pop"));
        assertEquals("1", text(numbers, "shift"));
        assertEquals("4", text(numbers, "unshift", num(0), num(1)));
        assertEquals("0,1,2,3", text(numbers, "toString"));
        // A callable property is called like a method, so twice(4) gives 8.
        numbers.setProperty("twice", twice);
        assertEquals("8", text(numbers, "twice", num(4)));
        assertEquals("4", numbers.getProperty("length").toStringValue());
    }

    @Test
    public void holesReadAsUndefinedAndKeepTheirPlaces() {
        IndexedArray holed = array(1, null, 3);
        assertSame(Value.UNDEFINED, holed.getElement(1));
        assertEquals("1,,3", holed.toString());
        // indexOf skips holes, so searching 1,,3 for UNDEFINED finds nothing and gives -1.
        assertEquals("-1", text(holed, "indexOf", Value.UNDEFINED));
        IndexedArray doubled = (IndexedArray) call(holed, "map", twice);
        assertEquals("2,,6", doubled.toString());
        // map leaves the hole unset instead of filling it with a mapped UNDEFINED.
        assertFalse(doubled.hasElement(1));
        // every and forEach visit only elements that are set: odd holds for 1 and 3, and forEach
        // runs twice.
        assertSame(Value.TRUE, call(holed, "every", odd));
        int[] calls = {0};
        call(holed, "forEach", (MethodValue) (in, args) -> num(++calls[0]));
        assertEquals(2, calls[0]);
        // concat keeps the hole, moved along by the one item in front: a, 1, hole, 3.
        assertEquals("a,1,,3", text(array("a"), "concat", holed));
        IndexedArray shifted = array("a", null, "b");
        call(shifted, "unshift", str("x"), str("y"));
        assertEquals("x,y,a,,b", shifted.toString());
        IndexedArray mirror = array("a", "b", null, "d");
        // reverse moves a hole to its mirrored index: in four items, index 2 becomes 1 and index 1
        // becomes 2, and a leading hole ends up last.
        call(mirror, "reverse");
        assertEquals("d,,b,a", mirror.toString());
        IndexedArray leading = array("a", null, "c", "d");
        assertEquals("d,c,,a", text(leading, "reverse"));
        assertFalse(leading.hasElement(2));
        assertEquals("c,b,", text(array(null, "b", "c"), "reverse"));
        IndexedArray gap = array("a", null, null, "b");
        // pop removes only the last item, so the two holes before it remain and the size drops
        // from 4 to 3.
        assertEquals("b", text(gap, "pop"));
        assertEquals(3, gap.size());
        // A hole compares equal to an explicit UNDEFINED, but not to another value.
        assertEquals(array(null, 1), array(Value.UNDEFINED, 1));
        assertNotEquals(array(null, 1), array(5, 1));
    }

    @Test
    public void negativeStartsCountFromTheEnd() {
        IndexedArray five = array(1, 2, 3, 2, 1);
        // A negative start counts back from the size: -2 on five items starts at 3, where a 2
        // sits, and -9 falls below 0 and is taken as 0, which finds index 1; lastIndexOf with -3
        // searches back from index 2 and finds 1.
        assertEquals("3", text(five, "indexOf", num(2), num(-2)));
        assertEquals("1", text(five, "indexOf", num(2), num(-9)));
        assertEquals("1", text(five, "lastIndexOf", num(2), num(-3)));
        assertEquals("2,1", text(five, "slice", num(-2)));
        // -4 gives start 1, and -2.5 is truncated to -2, which gives end 3, so items 1 and 2 are
        // returned.
        assertEquals("2,3", text(five, "slice", num(-4), num(-2.5)));
        assertEquals("1,2,3,2,1", text(five, "slice", num(-9)));
        // splice(-2, 1) removes and returns the item at index 3.
        assertEquals("2", text(five, "splice", num(-2), num(1)));
        assertEquals("1,2,3,1", five.toString());
    }

    @Test
    public void spliceRemovesThenInsertsInArgumentOrder() {
        IndexedArray array = array(1, 2, 3, 4, 5);
        // Removes two items from index 1, then inserts a, b and c there in argument order.
        assertEquals("2,3", text(array, "splice", num(1), num(2), str("a"), str("b"), str("c")));
        assertEquals("1,a,b,c,4,5", array.toString());
        // Without a count, splice removes everything from the start index to the end.
        assertEquals("c,4,5", text(array, "splice", num(3)));
        assertEquals("1,a,b", array.toString());
        // A start past the end is cut to the size, so nothing is removed and z is appended.
        assertEquals("", text(array, "splice", num(9), num(1), str("z")));
        assertEquals("1,a,b,z", array.toString());
    }

    @Test
    public void sortOrdersByTextOrByComparatorFillingHoles() {
        IndexedArray byText = array(10, null, 9, 1);
        // sort works in place and returns the same array; without a comparator it compares text,
        // so 10 comes before 9, and the hole moves last and becomes a set element printed as
        // empty.
        assertSame(byText, call(byText, "sort"));
        assertEquals("1,10,9,", byText.toString());
        assertTrue(byText.hasElement(3));
        IndexedArray byNumber = array(10, null, 9, 1);
        call(byNumber, "sort", minus);
        // With minus as comparator the numbers are ordered by value.
        assertEquals("1,9,10,", byNumber.toString());
    }

    @Test
    public void indexesStopAt32468() {
        IndexedArray big = new IndexedArray();
        // Setting index 32468 makes the size 32469; push would need index 32469 and is refused,
        // and a negative index throws.
        big.setElement(32468, num(1));
        assertThrows(IllegalStateException.class, () -> call(big, "push", num(2)));
        assertThrows(IndexOutOfBoundsException.class, () -> big.setElement(-1, num(2)));
        assertEquals(32469, big.size());
    }

    @Test
    public void wrongArityOrNonMethodCallbackIsRefused() {
        IndexedArray array = array(1, 2);
        // Each call passes a wrong argument count, gives a non-method where a callback is needed,
        // reduces an empty array without a start value, or calls a property that is not callable;
        // all throw IllegalArgumentException and leave the array unchanged.
        for (Runnable bad : new Runnable[] {
                () -> call(array, "pop", num(1)),
                () -> call(array, "map"),
                () -> call(array, "forEach", num(1)),
                () -> call(array, "sort", str("x")),
                () -> call(array, "reduce", twice, num(0), num(0)),
                () -> call(new IndexedArray(), "reduce", twice),
                () -> call(array, "length") }) {
            assertThrows(IllegalArgumentException.class, bad::run);
        }
        assertEquals("1,2", array.toString());
    }
}
