/*
 * Starts a TunnelThread when the service is created and interrupts it when the service is
 * destroyed. The static timer fields are shared state that this class never starts: when
 * timerThread has been set, onDestroy interrupts it. That ends timerTask's loop through the
 * InterruptedException thrown from sleep.
 */
package prince.open.vpn.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.TunnelThread;

/**
 * Runs the tunnel thread while the service lives, and keeps the connected time.
 */
public class SocksDNSService extends Service {
    public static Thread timerThread;
    public static long connectedAt;
    public static long connectedTime;
    /**
     * Ticks connectedTime (ms since connectedAt) once a second until interrupted.
     */
    public static final Runnable timerTask = () -> {
        try {
            while (true) {
                connectedTime = System.currentTimeMillis() - connectedAt;
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
        }
    };
    public TunnelThread tunnelThread;

    @Override
    public void onCreate() {
        super.onCreate();
        tunnelThread = new TunnelThread(this);
        tunnelThread.start();
    }

    @Override
    public void onDestroy() {
        tunnelThread.interrupt();
        if (timerThread != null) {
            timerThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is only started and stopped.
        return null;
    }
}
