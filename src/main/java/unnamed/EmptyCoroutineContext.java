/*
 * The single empty context: it holds nothing, so every lookup misses and fold returns its starting
 * value.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The context with no elements.
 */
public final class EmptyCoroutineContext implements CoroutineContext {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public final <E extends Element> E get(Key<E> key) {
        return null;
    }

    @Override
    public final CoroutineContext minusKey(Key<?> key) {
        // Nothing can be removed, so the same instance comes back, and a caller comparing by
        // identity sees "no change".
        return this;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return initial;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Empty is the identity for plus: adding any context to it gives that context back.
        return context;
    }
}
