/*
 * A coroutine context built as a left-leaning chain, where each node adds one newer element on top
 * of the context before it. get checks the newest element first, and fold visits elements from
 * oldest to newest. minusKey rebuilds only the nodes above the removed element and reuses the
 * rest.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A context of at least two elements: element is the last one, left holds those before it.
 */
public final class CombinedContext implements CoroutineContext {
    public final CoroutineContext.Element element;
    public final CoroutineContext left;

    public CombinedContext(CoroutineContext.Element element, CoroutineContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public final <E extends Element> E get(Key<E> key) {
        E found = element.get(key);
        // Checks this node's element first, then recurses into the older part of the chain.
        return found != null ? found : left.get(key);
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        // Folding left first means the operation sees elements from oldest to newest. For a chain
        // A then B it computes op(op(initial, A), B).
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public final CoroutineContext minusKey(Key<?> key) {
        if (element.get(key) != null) {
            // Removing this node's element leaves exactly the older part, unchanged.
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        // Getting the same instance back means the key was not found below, so this node is reused
        // rather than copied.
        if (newLeft == left) {
            return this;
        }
        // When the older part becomes empty, the lone element is itself the context, so no node is
        // left holding an empty left.
        return newLeft == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(element, newLeft);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Companion.plus(this, context);
    }
}
