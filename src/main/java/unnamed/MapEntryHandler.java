package unnamed;

/**
 * The block handed to MapBuilderUtils.throwIfNotEmpty; that caller only casts to it.
 */
public interface MapEntryHandler {
}
