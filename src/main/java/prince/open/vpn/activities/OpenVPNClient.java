/*
 * Drives the main screen. On creation it loads the stored configs into a sorted list and a
 * spinner, registers itself as the tunnel thread's listener, and binds both the VPN and injector
 * services. Once the VPN service reports ready, the same sorted configs become its profile list,
 * so the spinner, the configs list and the profiles share one order. The connect button either
 * stops the running session and SocksDNSService, or starts a session with the selected config and
 * starts SocksDNSService. Status text from other threads reaches the screen through
 * ConnectionStatusUpdater on the UI thread.
 */
package prince.open.vpn.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.mhtunnelproxy.vip.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import prince.open.vpn.service.InjectorService;
import prince.open.vpn.service.OpenVPNService;
import prince.open.vpn.service.SocksDNSService;
import prince.open.vpn.service.vpn.TunnelManagerHelper;

import unnamed.AdBannerView;
import unnamed.CircleProgressView;
import unnamed.ConfigSaveClickListener;
import unnamed.StringLookup;
import unnamed.TunnelThread;

/**
 * The main screen: lists the configs, connects and disconnects the selected one, adds configs and
 * shows the connection status.
 */
public class OpenVPNClient extends OpenVPNBaseActivity implements TunnelThread.OpenVpnListener {
    public CircleProgressView progressView;
    public AdBannerView adView;
    public SharedPreferences preferences;
    public EditText primaryInput;
    public EditText secondaryInput;
    /**
     * Kept in the same order as the spinner entries, so a spinner position indexes straight into
     * this list; reloadConfigs rebuilds both together.
     */
    public final List<JSONObject> configs = new ArrayList<>();
    public Spinner configSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client);
        // This is a static field, so the tunnel thread reports to whichever screen was created
        // last.
        TunnelThread.openVpnListener = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        progressView = findViewById(R.id.progress);
        adView = findViewById(R.id.ad_view);
        configSpinner = findViewById(R.id.config_spinner);
        // configSpinner must be found before this call, because reloadConfigs sets its adapter.
        reloadConfigs();
        findViewById(R.id.connect).setOnClickListener(v -> toggleConnection());
        findViewById(R.id.add_config).setOnClickListener(v -> showAddConfigDialog());
        findViewById(R.id.settings).setOnClickListener(v -> startActivity(new Intent(this, OpenVPNPrefs.class)));
        // Both connections belong to OpenVPNBaseActivity; onDestroy undoes both binds, the VPN one
        // through unbindVpnService.
        bindService(new Intent(this, OpenVPNService.class), vpnConnection, BIND_AUTO_CREATE);
        bindService(new Intent(this, InjectorService.class), injectorConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        unbindVpnService();
        unbindService(injectorConnection);
        super.onDestroy();
    }

    /**
     * Hands the listed configs to the service as its profiles.
     */
    @Override
    public void onServiceReady() {
        // The list is cleared first, so a repeated readiness call replaces the profiles instead of
        // appending duplicates.
        vpnService.getProfileList().clear();
        for (JSONObject config : configs) {
            vpnService.getProfileList().add(new OpenVPNService.VpnProfile(config));
        }
    }

    private void toggleConnection() {
        if (isVpnRunning()) {
            stopConnection();
            // Stopping SocksDNSService makes its onDestroy interrupt the tunnel thread and any
            // timer thread.
            TunnelManagerHelper.stopSocksHttp(this);
        } else if (vpnService != null && !configs.isEmpty()) {
            vpnService.startSession(new OpenVPNService.VpnProfile(configs.get(configSpinner.getSelectedItemPosition())));
            // On a service that is already running, startService does not run onCreate again, so
            // no second tunnel thread is started.
            startService(new Intent(this, SocksDNSService.class));
        }
    }

    private void showAddConfigDialog() {
        View view = getLayoutInflater().inflate(R.layout.add_config, null);
        primaryInput = view.findViewById(R.id.primary_input);
        secondaryInput = view.findViewById(R.id.secondary_input);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(R.string.add_config);
        dialog.setView(view);
        view.findViewById(R.id.save).setOnClickListener(new ConfigSaveClickListener(this,
                view.findViewById(R.id.name), view.findViewById(R.id.protocol), view.findViewById(R.id.password),
                view.findViewById(R.id.host), view.findViewById(R.id.auth), view.findViewById(R.id.mode), dialog));
        dialog.show();
    }

    /**
     * Reads the config list again, sorts it by the third, second and first field (the last sort
     * decides first), and shows each entry's first field in the spinner.
     */
    public void reloadConfigs() {
        configs.clear();
        JSONArray array = getConfigArray();
        // When getConfigArray returns null, the loop body never runs and the list stays empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            configs.add(array.optJSONObject(i));
        }
        // Collections.sort is stable, so each later sort keeps the earlier order among entries it
        // treats as equal. For example, two entries with the same third and second fields stay
        // ordered by their first field.
        Collections.sort(configs, new ComparatorByFirstField());
        Collections.sort(configs, new ComparatorBySecondField());
        Collections.sort(configs, new ComparatorByThirdField());
        List<String> names = new ArrayList<>();
        for (JSONObject config : configs) {
            names.add(config.optString(StringLookup.get(5582488092143450550L)));
        }
        // The names are added in configs order, which keeps spinner positions aligned with configs
        // indexes.
        configSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
    }

    public void showStatus(String status) {
        // This may be called from any thread, because the update is posted to the UI thread.
        runOnUiThread(new ConnectionStatusUpdater(this, status));
    }

    public void stopConnection() {
        stopVpn(false);
    }

    /**
     * Stamps the time under the key ConnectionStatusUpdater reads, so the task runs at most once a
     * minute.
     */
    public void runConnectedTask() {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putLong(StringLookup.get(5582485721321503158L), System.currentTimeMillis()).apply();
    }
}
