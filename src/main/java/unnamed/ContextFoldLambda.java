/*
 * Fold step that CoroutineContext.Companion.plus passes to fold, adding each element of the
 * right-hand context onto the accumulated left context and returning the new accumulator.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextFoldLambda extends Lambda implements Function2 {
    public static final ContextFoldLambda INSTANCE = new ContextFoldLambda();

    public ContextFoldLambda() {
        super(2);
    }

    @Override
    public final Object invoke(Object accumulator, Object item) {
        CoroutineContext acc = (CoroutineContext) accumulator;
        CoroutineContext.Element element = (CoroutineContext.Element) item;
        CoroutineContext result = element;
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(result, "element");
        // Removing the element's key first means a same-key element already in acc is replaced
        // rather than kept twice.
        CoroutineContext removed = acc.minusKey(element.getKey());
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        // If nothing else remains, the element alone is the result.
        if (removed != empty) {
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key.INSTANCE;
            // keep the interceptor last in the combined context
            ContinuationInterceptor interceptor = removed.get(interceptorKey);
            if (interceptor == null) {
                result = new CombinedContext(element, removed);
            } else {
                CoroutineContext left = removed.minusKey(interceptorKey);
                if (left == empty) {
                    result = new CombinedContext(interceptor, result);
                } else {
                    // Example: acc holds A and interceptor I, and the element is B; removed is {A,
                    // I}, left is A, and the result is CombinedContext(I, CombinedContext(B, A)).
                    result = new CombinedContext(interceptor, new CombinedContext(element, left));
                }
            }
        }
        return result;
    }
}
