/*
 * Declares the single callback through which a dialog button click reaches the code that showed
 * the dialog.
 */
package prince.open.vpn.activities;

import android.content.DialogInterface;

/**
 * Receives the click on a dialog shown by OpenVPNBaseActivity.showDialog.
 */
public interface DialogCallback {
    void onClick(DialogInterface dialog, int which);
}
