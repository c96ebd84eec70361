package unnamed;

/**
 * The value handed to a ProvideSlot; its callers pass it on whole and read nothing from it.
 */
public final class ProvidedValue {
}
