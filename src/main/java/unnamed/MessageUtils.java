/*
 * Shows a long toast by posting it to the main looper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class MessageUtils {
    /**
     * Shows a toast from the main thread, so any thread may call it.
     */
    public static void showMessage(Context context, String message) {
        // The new Handler queues the toast on the main thread, so a background caller never
        // touches UI objects directly.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }
}
