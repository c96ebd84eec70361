package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An indexed set of elements, each of which is looked up by its {@link Key}.
 */
public interface CoroutineContext {
    @Nullable
    <E extends Element> E get(@NotNull Key<E> key);

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified key.
     */
    @NotNull
    CoroutineContext minusKey(@NotNull Key<?> key);

    /**
     * Accumulates entries of this context starting with the initial value and applying the operation
     * to the current accumulator value and each element of this context.
     */
    <R> R fold(R initial, @NotNull Function2<? super R, ? super Element, ? extends R> operation);

    /**
     * Returns a context containing elements from this context and elements from the given context.
     */
    @NotNull
    CoroutineContext plus(@NotNull CoroutineContext context);

    /**
     * Key for an element of this context.
     */
    interface Key<E extends Element> {
    }

    /**
     * An element of the context; an element is a singleton context by itself.
     */
    interface Element extends CoroutineContext {
        @Override
        @Nullable
        <E extends Element> E get(@NotNull Key<E> key);

        /**
         * A key of this context element.
         */
        @NotNull
        Key<?> getKey();

        /**
         * Default implementations of the {@link Element} interface.
         */
        final class ElementDefaults {
            /**
             * Returns the element if its key equals the given key, or {@code null} otherwise.
             */
            @Nullable
            public static <E extends Element> E get(@NotNull Element element, @NotNull Key<E> key) {
                // An element matches on its key alone, and the element itself is returned cast to
                // the key's type.
                Intrinsics.checkNotNullParameter(key, "key");
                return !Intrinsics.areEqual(element.getKey(), key) ? null : (E) element;
            }

            @NotNull
            public static CoroutineContext minusKey(@NotNull Element element, @NotNull Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing the element's own key leaves the empty context, and any other key
                // leaves the element unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
            }

            @NotNull
            public static CoroutineContext plus(@NotNull Element element, @NotNull CoroutineContext context) {
                Intrinsics.checkNotNullParameter(context, "context");
                // Uses the general fold, so an element plus a context follows the same
                // key-replacement rule.
                return Companion.plus(element, context);
            }
        }
    }

    final class Companion {
        /**
         * General implementation of the plus operator: an empty context leaves the left side unchanged,
         * otherwise the elements of the context are folded onto it.
         */
        @NotNull
        public static CoroutineContext plus(@NotNull CoroutineContext left, @NotNull CoroutineContext context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Adding the empty context returns left itself. Otherwise each right-side element is
            // folded in, so on a key clash the right side's element wins.
            return context != EmptyCoroutineContext.INSTANCE ? context.fold(left, ContextFoldLambda.INSTANCE) : left;
        }
    }
}
