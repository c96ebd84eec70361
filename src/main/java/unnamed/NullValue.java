/*
 * Script null, which converts to false, to zero and to the text null.
 */
package unnamed;

/** The null value; all null values are equal. */
public final class NullValue implements Value, ImmutableValue {
    @Override
    public Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public Double toNumber() {
        return 0d;
    }

    @Override
    public String toStringValue() {
        return "null";
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NullValue;
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with equals, which treats every instance as equal.
        return 0;
    }
}
