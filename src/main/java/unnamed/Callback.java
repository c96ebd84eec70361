/*
 * Lets a lambda act as the receiver of a ProvideSlot's value.
 */
package unnamed;

/**
 * Waits on a ProvideSlot and receives its value once provided.
 */
public interface Callback {
    void accept(ProvidedValue value);
}
