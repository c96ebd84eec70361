/*
 * Looks up a method by name on a value, evaluates the raw argument expressions in order, then
 * calls the method with the results.
 */
package unnamed;

import java.util.ArrayList;

/** Calls a value's method through its property of that name. */
public final class ObjectInvoker {
    /**
     * Evaluates the arguments and calls the named property with them.
     *
     * @throws IllegalArgumentException if the property is not callable
     */
    public static Value invoke(Value target, Value name, Interpreter interpreter, ArrayList arguments) {
        Value method = target.getProperty(name.toStringValue());
        // The check runs before any argument is evaluated, so a missing method throws without any
        // argument side effects.
        if (!(method instanceof CallableValue)) {
            throw new IllegalArgumentException("Not a method: " + name.toStringValue());
        }
        ArrayList values = new ArrayList(arguments.size());
        for (Object argument : arguments) {
            // Arguments are evaluated left to right, so their side effects happen in call order.
            values.add(interpreter.evaluate((Value) argument));
        }
        return ((CallableValue) method).call(interpreter, values);
    }
}
