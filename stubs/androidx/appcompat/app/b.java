package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's alert dialog, under the short names the code calls: a plain
 * android.app.AlertDialog, with its builder {@code a} (params {@code a}: {@code e} title,
 * {@code g} message; {@code c} positive button; {@code d} show).
 */
public class b extends AlertDialog {
    public b(Context context) {
        super(context);
    }

    public static class a {
        public final AlertParams a = new AlertParams();
        private final Context context;
        private int positiveTextId;
        private DialogInterface.OnClickListener positiveListener;

        public a(Context context) {
            this.context = context;
        }

        public a c(int textId, DialogInterface.OnClickListener listener) {
            this.positiveTextId = textId;
            this.positiveListener = listener;
            return this;
        }

        public b d() {
            b dialog = new b(context);
            dialog.setTitle(a.e);
            dialog.setMessage(a.g);
            if (positiveListener != null) {
                dialog.setButton(BUTTON_POSITIVE, context.getText(positiveTextId), positiveListener);
            }
            dialog.show();
            return dialog;
        }
    }

    public static final class AlertParams {
        public CharSequence e;
        public CharSequence g;
    }
}
