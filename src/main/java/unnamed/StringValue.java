/*
 * Script text that is truthy unless empty, equal and hashed by its Java string, and converted to a
 * number by parsing the trimmed text.
 */
package unnamed;

/** A script text. */
public final class StringValue implements Value, ImmutableValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public Boolean toBoolean() {
        return !value.isEmpty();
    }

    /** Blank text is 0; text that is not a number is NaN. */
    @Override
    public Double toNumber() {
        String text = value.trim();
        try {
            // Double.valueOf also accepts "1e3", "Infinity" and a trailing d or f as in "2d"; " 42
            // " gives 42.0 after the trim.
            return text.isEmpty() ? 0d : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public String toStringValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StringValue && value.equals(((StringValue) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
