/*
 * Holds one ParcelItem, set at construction and never replaced.
 */
package unnamed;

/**
 * What ParcelCreator reads: the item of field 2, or null when that field is absent.
 */
public final class ParcelWrapper {
    public final ParcelItem item;

    public ParcelWrapper(ParcelItem item) {
        this.item = item;
    }
}
