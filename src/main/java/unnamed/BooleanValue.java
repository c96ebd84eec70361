/*
 * Wraps a Java boolean as a script value, with number and string conversions.
 */
package unnamed;

/** A script boolean: only {@link Value#TRUE} and {@link Value#FALSE} exist. */
public final class BooleanValue implements Value, ImmutableValue {
    public final boolean value;

    BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean toBoolean() {
        return value;
    }

    @Override
    public Double toNumber() {
        // true converts to 1.0 and false to 0.0.
        return value ? 1d : 0d;
    }

    @Override
    public String toStringValue() {
        // Prints as the words true or false.
        return String.valueOf(value);
    }
}
