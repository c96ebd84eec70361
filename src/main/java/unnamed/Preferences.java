/*
 * Thin wrapper over SharedPreferences: getString returns def when the key is absent, and prefs is
 * public so callers edit through it.
 */
package unnamed;

import android.content.SharedPreferences;

public final class Preferences {
    public final SharedPreferences prefs;

    public Preferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public final String getString(String key, String def) {
        return prefs.getString(key, def);
    }
}
