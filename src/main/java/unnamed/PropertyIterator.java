/*
 * Chains two iterators: indexes run first, each turned into text by String.valueOf, then names are
 * returned as they are.
 */
package unnamed;

import java.util.Iterator;

/** Iterates over property names: the indexes as texts, then the named ones. */
public final class PropertyIterator implements Iterator {
    public final Iterator indexes;
    public final Iterator names;

    public PropertyIterator(Iterator indexes, Iterator names) {
        this.indexes = indexes;
        this.names = names;
    }

    @Override
    public boolean hasNext() {
        return indexes.hasNext() || names.hasNext();
    }

    @Override
    public Object next() {
        // Once indexes is empty, every call goes to names.
        return indexes.hasNext() ? String.valueOf(indexes.next()) : names.next();
    }
}
