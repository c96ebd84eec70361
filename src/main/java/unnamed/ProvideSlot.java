/*
 * UNSET is a unique sentinel, so a provided null can still be told apart from no value yet.
 */
package unnamed;

/**
 * Holds a value that is provided once, and the callback waiting for it. value is UNSET until
 * then.
 */
public final class ProvideSlot {
    public static final Object UNSET = new Object();

    public Object value = UNSET;
    public Callback callback;
}
