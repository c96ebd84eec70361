/*
 * Gives the interceptor element one shared key, so any context can find it with get(Key.INSTANCE).
 */
package unnamed;

/**
 * The context element that intercepts continuations; plus keeps it last in a combined context.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {
    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key INSTANCE = new Key();
    }
}
