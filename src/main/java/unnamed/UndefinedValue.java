/*
 * Falsy, printed as "undefined", and NaN as a number through Value's default.
 */
package unnamed;

/** The undefined value; {@link Value#UNDEFINED} is the only one. */
public final class UndefinedValue implements Value, ImmutableValue {
    UndefinedValue() {}

    @Override
    public Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public String toStringValue() {
        return "undefined";
    }
}
