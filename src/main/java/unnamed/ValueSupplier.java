/*
 * Supplies one value of any type through getValue.
 */
package unnamed;

public interface ValueSupplier {
    Object getValue();
}
