/*
 * Button listener that dismisses its dialog, whichever button was pressed.
 */
package prince.open.vpn.activities;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
