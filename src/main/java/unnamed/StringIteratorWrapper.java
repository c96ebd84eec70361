/*
 * Iterator that forwards hasNext to a delegate and wraps each String it returns in a new
 * StringWrapper; non-String items throw ClassCastException.
 */
package unnamed;

import java.util.Iterator;

public final class StringIteratorWrapper implements Iterator {
    public final Iterator delegate;

    public StringIteratorWrapper(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return new StringWrapper((String) this.delegate.next());
    }
}
