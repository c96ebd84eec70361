package prince.open.vpn.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.mhtunnelproxy.vip.R;

public class OpenVPNPrefs extends PreferenceActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Reading the field makes sure the base activity class is initialised.
		int initFlag = OpenVPNBaseActivity.INIT_FLAG;
		super.onCreate(savedInstanceState);
		// The whole preference screen comes from R.xml.preferences.
		addPreferencesFromResource(R.xml.preferences);
	}
}
