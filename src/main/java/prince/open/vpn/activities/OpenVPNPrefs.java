/*
 * Settings screen built entirely from the preferences XML resource through the platform
 * PreferenceActivity.
 */
package prince.open.vpn.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.mhtunnelproxy.vip.R;

public class OpenVPNPrefs extends PreferenceActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
