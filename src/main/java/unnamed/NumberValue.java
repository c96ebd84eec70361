/*
 * Wraps a double with script truthiness, printing and equality.
 */
package unnamed;

/** A script number. */
public final class NumberValue implements Value, ImmutableValue {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public Boolean toBoolean() {
        // Zero and NaN are false; -0.0 also compares equal to 0 here and so is false too.
        return value != 0 && !Double.isNaN(value);
    }

    @Override
    public Double toNumber() {
        return value;
    }

    /** Whole numbers print without a fraction: 3, not 3.0. */
    @Override
    public String toStringValue() {
        // A value whose cast to long round-trips has no fraction, while 2.5 fails the test and
        // prints as 2.5. Values outside the long range also fail: 1e20 prints as 1.0E20, and NaN
        // prints as NaN.
        return value == (long) value ? Long.toString((long) value) : Double.toString(value);
    }

    @Override
    public boolean equals(Object obj) {
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, unlike ==.
        return obj instanceof NumberValue && Double.compare(value, ((NumberValue) obj).value) == 0;
    }

    @Override
    public int hashCode() {
        // Double.hashCode uses the same bits that Double.compare tells apart, which keeps hashing
        // consistent with equals.
        return Double.hashCode(value);
    }
}
