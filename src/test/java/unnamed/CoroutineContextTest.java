/*
 * Tests how contexts combine, using two element keys and the interceptor key. Adding to the empty
 * context returns the other side, adding an element whose key is already present replaces the old
 * one, and the interceptor is always folded last. Elem keeps a key and a tag and leaves get,
 * minusKey and plus to the ElementDefaults helpers, and tags folds a context into its tags in
 * order.
 */
package unnamed;

import static org.junit.Assert.*;

import kotlin.jvm.functions.Function2;
import org.junit.Test;
import unnamed.CoroutineContext.Element;
import unnamed.CoroutineContext.Key;

public class CoroutineContextTest {
    /**
     * Anonymous subclasses make two distinct keys that share the Elem type.
     */
    static final Key<Elem> A = new Key<Elem>() {};
    static final Key<Elem> B = new Key<Elem>() {};
    static final Key<ContinuationInterceptor> I = ContinuationInterceptor.Key.INSTANCE;

    static class Elem implements Element {
        final Key<?> key;
        final String tag;

        Elem(Key<?> key, String tag) {
            this.key = key;
            this.tag = tag;
        }

        public Key<?> getKey() { return key; }
        public <E extends Element> E get(Key<E> k) { return Element.ElementDefaults.get(this, k); }
        public CoroutineContext minusKey(Key<?> k) { return Element.ElementDefaults.minusKey(this, k); }
        public CoroutineContext plus(CoroutineContext c) { return Element.ElementDefaults.plus(this, c); }
        public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> op) {
            return op.invoke(initial, this);
        }
    }

    static class Interceptor extends Elem implements ContinuationInterceptor {
        Interceptor() { super(I, "i"); }
    }

    static String tags(CoroutineContext context) {
        return context.fold("", (Function2<String, Element, String>) (acc, e) -> acc + ((Elem) e).tag + " ");
    }

    @Test
    public void plusReplacesSameKeyAndKeepsInterceptorLast() {
        Elem a1 = new Elem(A, "a1"), b = new Elem(B, "b"), a2 = new Elem(A, "a2");
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        assertSame(a1, empty.plus(a1));
        assertSame(a1, a1.plus(empty));
        assertNull(empty.get(A));

        CoroutineContext context = a1.plus(new Interceptor()).plus(b);
        assertEquals("a1 b i ", tags(context));
        context = context.plus(a2);
        // a2 replaces a1 under key A but is placed after b rather than in a1's position, and the
        // interceptor stays last.
        assertEquals("b a2 i ", tags(context));
        assertSame(a2, context.get(A));
        assertSame(b, context.get(B));
        assertEquals("b a2 ", tags(context.minusKey(I)));
        // Removing keys until one element is left yields that element itself, and removing all of
        // them yields the empty singleton.
        assertSame(b, context.minusKey(I).minusKey(A));
        assertSame(empty, context.minusKey(A).minusKey(B).minusKey(I));
    }
}
