/*
 * Marks callable values that are script methods; every one of them prints as function.
 */
package unnamed;

/** A script method; array methods take only these as callbacks. */
public interface MethodValue extends CallableValue {
    @Override
    default String toStringValue() {
        return "function";
    }
}
