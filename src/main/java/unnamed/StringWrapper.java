/*
 * Holds one String, fixed at construction; null is not rejected.
 */
package unnamed;

/**
 * Wraps one String handed out by StringIteratorWrapper.
 */
public final class StringWrapper {
    public final String value;

    public StringWrapper(String value) {
        this.value = value;
    }
}
