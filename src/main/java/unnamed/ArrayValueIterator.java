/*
 * Gives a plain Java Iterator over an IndexedArray. It reads size on every hasNext, so slots added
 * during iteration are also visited.
 */
package unnamed;

import java.util.Iterator;

/** Iterates over an array's slots from 0, holes as {@link Value#UNDEFINED}. */
public final class ArrayValueIterator implements Iterator {
    public final IndexedArray array;
    public int index;

    public ArrayValueIterator(IndexedArray array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.size();
    }

    @Override
    public Object next() {
        return array.getElement(index++);
    }
}
