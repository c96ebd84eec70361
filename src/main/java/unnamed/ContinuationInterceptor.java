package unnamed;

/**
 * The context element that intercepts continuations; plus keeps it last in a combined context.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {
    /**
     * Read by ContextFoldLambda before it uses the key; carries no meaning of its own.
     */
    int initMarker = 0;

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key INSTANCE = new Key();
    }
}
