/*
 * Adapts a DialogCallback to Android's DialogInterface.OnClickListener, so a dialog button can
 * report to it.
 */
package unnamed;

import android.content.DialogInterface;

import prince.open.vpn.activities.DialogCallback;

/**
 * A dialog button listener that passes the click on to its callback.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    private final DialogCallback callback;

    public DialogButtonListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the button id pass through unchanged; for example, which is
        // DialogInterface.BUTTON_POSITIVE (-1) for the positive button.
        callback.onClick(dialog, which);
    }
}
