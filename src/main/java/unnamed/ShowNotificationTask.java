/*
 * Posts one fixed notification, built from the activity held in TunnelThread.openVpnListener,
 * under ID 1. Posting again with the same ID replaces it rather than adding another.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.mhtunnelproxy.vip.R;

import prince.open.vpn.activities.OpenVPNClient;

/**
 * Posts the "connected" notification for the main screen.
 */
public final class ShowNotificationTask implements Runnable {
    public static final int ID = 1;
    public static final String CHANNEL = "tunnel";

    @Override
    public final void run() {
        // The cast throws ClassCastException if the listener is any other type.
        OpenVPNClient client = (OpenVPNClient) TunnelThread.openVpnListener;
        NotificationManager manager = (NotificationManager) client.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(client)
                .setSmallIcon(android.R.drawable.stat_sys_vp_phone_call)
                .setContentTitle(client.getString(R.string.app_name))
                .setContentText(client.getString(R.string.tunnel_start))
                .setContentIntent(client.createNotificationIntent(ID));
        // Channels exist only from API 26, where a notification must name one; creating an
        // existing channel again is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, client.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId(CHANNEL);
        }
        manager.notify(ID, builder.build());
    }
}
