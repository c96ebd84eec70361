/*
 * Carries an error message as a script value; converting it to a string yields the message itself.
 */
package unnamed;

/** What a failed evaluation gives; array methods refuse it as an argument. */
public final class ErrorValue implements Value, ImmutableValue {
    public final String message;

    public ErrorValue(String message) {
        this.message = message;
    }

    @Override
    public String toStringValue() {
        return message;
    }
}
