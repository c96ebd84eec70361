/*
 * Base activity that binds OpenVPNService and InjectorService through its two ServiceConnection
 * fields. It caches each bound service and registers itself as their listener, so subclasses
 * receive VPN events, logs and injector readiness by overriding the empty hooks. Most VPN helpers
 * return null or false, or do nothing, until vpnService is set, which onServiceReady signals. It
 * also loads an encrypted JSON configuration, preferring a copy in the files directory over the
 * bundled asset, and offers toast and dialog helpers.
 */
package prince.open.vpn.activities;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.mhtunnelproxy.vip.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

import prince.open.vpn.service.InjectorService;
import prince.open.vpn.service.OpenVPNService;

import unnamed.AssetReader;
import unnamed.BaseActivity;
import unnamed.CipherUtils;
import unnamed.DialogButtonListener;
import unnamed.StringLookup;
import unnamed.VpnController;

public abstract class OpenVPNBaseActivity extends BaseActivity implements InjectorService.InjectorListener, OpenVPNService.VpnEventListener {
	public InjectorService injector;
	public OpenVPNService vpnService = null;
	static {
		StringLookup.get(5582455613600758198L);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public final ServiceConnection vpnConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			OpenVPNService.LocalBinder binder = (OpenVPNService.LocalBinder) service;
			vpnService = binder.getService();
			Log.d(StringLookup.get(5582464036031625654L), StringLookup.get(5582463958722214326L)+vpnService.toString());
			// The listener is registered before onServiceReady, so the hook can rely on both
			// vpnService and event delivery.
			vpnService.addListener(OpenVPNBaseActivity.this);
			onServiceReady();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d(StringLookup.get(5582463829873195446L), StringLookup.get(5582463752563784118L));
			// Only the reference is cleared here; the service's listener list is not touched.
			vpnService = null;
		}
	};

	public final void unbindVpnService() {
		Log.d(StringLookup.get(5582462863505553846L), StringLookup.get(5582462786196142518L));
		// Acts only while bound. The listener is removed before unbinding so the service stops
		// calling back, and clearing vpnService turns repeated calls into no-ops.
		if(vpnService!=null){
			vpnService.listeners.remove(this);
			Log.d(StringLookup.get(5582427176622291382L), String.format(StringLookup.get(5582427112197781942L), vpnService.listeners.size()));
			unbindService(vpnConnection);
			vpnService = null;
		}
	}

	public final void sendVpnCommand(boolean background) {
		Log.d(StringLookup.get(5582460234985568694L), StringLookup.get(5582460157676157366L));
		// Uses startService with an action and a boolean extra instead of the bound instance, so
		// it works even when not bound.
		startService(new Intent(this, OpenVPNService.class)
				.setAction(StringLookup.get(5582460458323868086L))
				.putExtra(StringLookup.get(5582460333769816502L), background));
	}
	public final String getResourceString(int id){
		return getResources().getString(id);
	}
	public final void stopVpn(boolean background) {
		// Sends command code 16 when background is true and 0 otherwise; without a bound service
		// nothing happens.
		if(vpnService!=null) vpnService.handleCommand(background?16:0,StringLookup.get(5582426399233210806L),null,null,this);
	}
	public final boolean isVpnRunning() {
		return vpnService!=null && vpnService.running;
	}
	public final OpenVPNService.VpnProfile getActiveProfile() {
		OpenVPNService.VpnProfile out = null;
		if(vpnService !=null) {
			out = vpnService.currentProfile;
			// With no current profile, falls back to the first listed profile; the result is null
			// when unbound or when the list is empty.
			if (out == null) {
				OpenVPNService.VpnProfileList profileList =  vpnService.getProfileList();
				if (profileList.size() >= 1) out = profileList.get(0);
			}
		}
		return out;
	}

	@Override
	public void onVpnEvent(OpenVPNService.VpnStatus status) {

	}

	@Override
	public void onVpnLog(OpenVPNService.VpnLogEntry log) {

	}


	@Override
	public void onInjectorReady() {

	}

	@Override
	public PendingIntent createNotificationIntent(int id) {
		return null;
	}

	public void onServiceReady(){

	}

	public final ServiceConnection injectorConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			InjectorService.InjectorBinder binder =(InjectorService.InjectorBinder)service;
			injector = binder.getService();
			// Plain assignment makes this activity the injector's only listener, replacing any
			// earlier one.
			injector.listener = OpenVPNBaseActivity.this;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			injector = null;
		}
	};

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public final void showDialog(String title, String message, final DialogCallback callback) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton(R.string.ok, new DialogButtonListener(callback));
		// A null title leaves the dialog untitled; the OK button hands the callback to
		// DialogButtonListener.
		if(title != null) dialogBuilder.setTitle(title);
		dialogBuilder.show();
	}

	public final JSONObject getConfigJson() {
		JSONObject out = null;
		File file = new File(getFilesDir().getAbsolutePath()+ StringLookup.get(5582463211397904822L));
		try{
			String raw;
			// A file in the app's files directory takes precedence over the asset;
			// try-with-resources closes the stream.
			if(file.exists()) try (FileInputStream in = new FileInputStream(file)) { raw = readStream(in); }
			else raw = AssetReader.read(getApplicationContext(), StringLookup.get(5582463146973395382L));
			String data = null;
			try {
				data = CipherUtils.decrypt(raw, CipherUtils.key);
			} catch (Exception e) {}
			out = new JSONObject(data);
		}catch(Exception e){
			showToast(StringLookup.get(5582463086843853238L)+e.getMessage());
		}
		return out;
	}

	public final JSONArray getConfigArray() {
		JSONArray out = null;
		try{
			// Null when the config failed to load, because the resulting NullPointerException is
			// swallowed, or when it lacks the array.
			out = getConfigJson().getJSONArray(StringLookup.get(5582463056779082166L));
		}catch(Exception e){
		}
		return out;
	}

	public final VpnController getVpnController() {
		return vpnService!=null ? vpnService.controller:null;
	}
	public final OpenVPNService.VpnProfileList getProfileList() {
		return vpnService!=null ? vpnService.getProfileList():null;
	}

	public static String readStream(FileInputStream stream) {
		StringBuilder builder = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			char[] buffer = new char[1024];
			int len;
			// Reads with the platform default charset in chunks of up to 1024 chars until read
			// returns -1; a read error returns whatever was read so far, and the stream is left
			// open.
			while ((len = reader.read(buffer, 0, 1024)) > 0) {
				builder.append(buffer, 0, len);
			}
		} catch (Exception e) {}
		return builder.toString();
	}
}
