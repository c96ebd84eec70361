/*
 * Stops SocksDNSService, whose onDestroy then interrupts the tunnel thread and any timer thread.
 */
package prince.open.vpn.service.vpn;

import android.content.Context;
import android.content.Intent;

import prince.open.vpn.service.SocksDNSService;

public final class TunnelManagerHelper {
    public static void stopSocksHttp(Context context) {
        context.stopService(new Intent(context, SocksDNSService.class));
    }
}
