/*
 * Reads tunnel settings from the app's default SharedPreferences and writes the resolved host back
 * to them; every getInstance call wraps the same stored settings.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The tunnel settings the settings screen (R.xml.preferences) edits, and the host a run resolved.
 */
public final class TunnelConfig {
    public final Preferences preferences;

    private TunnelConfig(Context context) {
        preferences = new Preferences(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * A view of the app's settings; the framework keeps the settings themselves, so each call may
     * give a new view.
     */
    public static TunnelConfig getInstance(Context context) {
        return new TunnelConfig(context);
    }

    /**
     * One host, or several the tunnel picks from at random.
     */
    public final String getHostList() {
        return preferences.getString("host_list", "127.0.0.1");
    }

    public final String getTemplate() {
        return preferences.getString("template", "");
    }

    public final void setHost(String host) {
        // apply writes to disk in the background, but later reads through these preferences
        // already see the new host.
        preferences.prefs.edit().putString("host", host).apply();
    }
}
