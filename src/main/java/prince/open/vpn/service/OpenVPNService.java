/*
 * Keeps the state of one VPN session in plain fields: the running flag, the current profile and a
 * VpnController built from that profile. startSession fills these fields and handleCommand clears
 * them. Each change goes to every registered listener as a VpnStatus carrying the running flag and
 * a code. Clients reach the service through LocalBinder, and a stop command can also arrive as a
 * started-service intent. The profile list is filled by the client and is only handed out by
 * getProfileList.
 */
package prince.open.vpn.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.StringLookup;
import unnamed.VpnController;

/**
 * Holds the VPN session: a session begins with a profile and ends on a stop command, and every
 * listener hears of each change.
 */
public class OpenVPNService extends Service {
    /**
     * Listeners are never removed here, and a listener added twice is notified twice.
     */
    public final List<VpnEventListener> listeners = new ArrayList<>();
    public boolean running;
    public VpnProfile currentProfile;
    public VpnController controller;
    private final VpnProfileList profileList = new VpnProfileList();

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * Handles the stop command OpenVPNBaseActivity.sendVpnCommand sends; its flag gives the same
     * codes as stopVpn.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (StringLookup.get(5582460458323868086L).equals(intent.getAction())) {
            // When the extra is absent it reads as false and gives code 0; true gives 16. The
            // action string is passed on as the reason.
            handleCommand(intent.getBooleanExtra(StringLookup.get(5582460333769816502L), false) ? 16 : 0, intent.getAction(), null, null, this);
        }
        // START_NOT_STICKY means the system will not recreate the service just to redeliver a
        // command after killing it.
        return START_NOT_STICKY;
    }

    public void addListener(VpnEventListener listener) {
        listeners.add(listener);
    }

    public VpnProfileList getProfileList() {
        return profileList;
    }

    public void startSession(VpnProfile profile) {
        running = true;
        currentProfile = profile;
        controller = new VpnController(profile);
        // Code 0 together with running true marks a session that has just started.
        notifyListeners(0);
    }

    /**
     * Ends the session; the code goes to the listeners.
     */
    public void handleCommand(int code, String reason, Object a, Object b, Context context) {
        // Neither the reason nor the three trailing arguments are read; only the code reaches the
        // listeners.
        running = false;
        currentProfile = null;
        controller = null;
        notifyListeners(code);
    }

    private void notifyListeners(int code) {
        for (VpnEventListener listener : listeners) {
            // Each listener gets its own VpnStatus, but all of them carry the same flag and code.
            listener.onVpnEvent(new VpnStatus(running, code));
        }
    }

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    public interface VpnEventListener {
        void onVpnEvent(VpnStatus status);

        void onVpnLog(VpnLogEntry log);

        PendingIntent createNotificationIntent(int id);
    }

    public static final class VpnProfile {
        public final JSONObject config;

        public VpnProfile(JSONObject config) {
            this.config = config;
        }
    }

    public static final class VpnProfileList extends ArrayList<VpnProfile> {
    }

    /**
     * Immutable snapshot of a change. After startSession it is running true with code 0; after a
     * stop command it is running false with code 0 or 16.
     */
    public static final class VpnStatus {
        public final boolean running;
        public final int code;

        public VpnStatus(boolean running, int code) {
            this.running = running;
            this.code = code;
        }
    }

    /**
     * A kept log line: a string resource and its format arguments.
     */
    public static final class VpnLogEntry {
        public final int resId;
        public final Object[] args;

        public VpnLogEntry(int resId, Object[] args) {
            this.resId = resId;
            this.args = args;
        }
    }
}
