/*
 * Lets the interpreter invoke a value; the arguments arrive already evaluated.
 */
package unnamed;

import java.util.List;

/** A value that can be called with already evaluated arguments. */
public interface CallableValue extends Value {
    Value call(Interpreter interpreter, List arguments);
}
