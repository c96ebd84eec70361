/*
 * Activity that, on creation, sends the VPN service its command with the background flag false and
 * then finishes at once.
 */
package prince.open.vpn.activities;

import android.os.Bundle;
import android.util.Log;

public class OpenVPNDisconnect extends OpenVPNBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("OpenVPNDisconnect", "disconnect");
        this.sendVpnCommand(false);
        this.finish();
    }
}
