package unnamed;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Kind 0 expects a String location and a PolicyViolation; every other kind expects a
        // ProvideSlot and a ProvidedValue.
        switch (kind) {
            case 0:
                String location = (String) target;
                PolicyViolation violation = (PolicyViolation) payload;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in "+location, violation);
                // The violation is rethrown after logging, so it escapes run() on whichever thread
                // executes this task.
                throw violation;
            default:
                ProvideSlot slot = (ProvideSlot) target;
                ProvidedValue value = (ProvidedValue) payload;
                // A slot accepts one value only. The check is made under the lock, so only one of two
                // concurrent tasks passes it.
                Callback pending;
                synchronized (slot) {
                    if (slot.value != ProvideSlot.UNSET) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    // Swap out the pending callback under the lock, then notify it outside.
                    pending = slot.callback;
                    slot.callback = null;
                    slot.value = value;
                }
                pending.accept(value);
        }
    }
}
