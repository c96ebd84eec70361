/*
 * Drives the VPN services end to end under Robolectric. hostServices hosts the bound services
 * through ServiceHost and registers a Probe as listener of OpenVPNService. startClient writes an
 * encrypted saved-profile file and opens OpenVPNClient, and connect presses connect and runs the
 * SocksDNSService that the click starts. Tests then check the service's shared state (running,
 * currentProfile, controller, listeners), what the Probe heard, and the preferences and files the
 * tunnel leaves behind. Services must be hosted before any activity binds.
 */
package prince.open.vpn.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.mhtunnelproxy.vip.R;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import prince.open.vpn.activities.OpenVPNBaseActivity;
import prince.open.vpn.activities.OpenVPNClient;
import prince.open.vpn.activities.OpenVPNDisconnect;
import prince.open.vpn.activities.ServiceHost;
import unnamed.CipherUtils;
import unnamed.TunnelThread;

/** File names, keys and actions are the hidden-string stand-in's id texts (see StringLookup). */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * Shared context for the saved files, the default preferences and the shadow's record of
     * started and stopped services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private OpenVPNService vpn;
    private Probe probe;

    /** A screen on the base activity that records what the services tell it. */
    public static class Probe extends OpenVPNBaseActivity {
        /**
         * Last status passed to onVpnEvent; it stays null until the service reports one.
         */
        OpenVPNService.VpnStatus heard;
        /**
         * Counts onInjectorReady calls, so a repeated call would show as 2 rather than 1.
         */
        int ready;

        @Override
        public void onVpnEvent(OpenVPNService.VpnStatus status) {
            heard = status;
        }

        @Override
        public void onInjectorReady() {
            ready++;
        }
    }

    @Before
    public void hostServices() {
        // Runs before any activity is built, because OpenVPNClient binds when it starts and only
        // the binder registered here answers that bind.
        ServiceHost.start();
        vpn = ServiceHost.vpnService;
        probe = Robolectric.buildActivity(Probe.class).setup().get();
        // Registered directly, so the Probe records every status the service reports.
        vpn.addListener(probe);
    }

    private OpenVPNClient startClient() throws Exception {
        // One saved profile list holding a single entry, under the keys the client reads; it is
        // written encrypted with CipherUtils.key, so the client must decrypt it on load.
        JSONObject saved = new JSONObject().put("5582463056779082166",
                new JSONArray().put(new JSONObject().put("5582488092143450550", "a")));
        try (FileOutputStream out = new FileOutputStream(app.getFilesDir().getAbsolutePath() + "5582463211397904822")) {
            out.write(CipherUtils.encrypt(saved.toString(), CipherUtils.key).getBytes());
        }
        OpenVPNClient client = Robolectric.buildActivity(OpenVPNClient.class).setup().get();
        // Lets the bind and any posted loading finish, so configs and the service connection exist
        // before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    /** Clicks connect and runs the SocksDNSService it starts until its thread ends. */
    private ServiceController<SocksDNSService> connect(OpenVPNClient client) throws Exception {
        // Cleared first, so getNextStartedService returns the service started by this click and
        // not one started during setup.
        shadowOf(app).clearStartedServices();
        client.findViewById(R.id.connect).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SocksDNSService.class.getName(), started.getComponent().getClassName());
        // Only onCreate runs; tunnelThread must already exist when it returns, or the join below
        // fails with a null.
        ServiceController<SocksDNSService> socks = Robolectric.buildService(SocksDNSService.class, started).create();
        // Waits at most 10 s; if the thread is still running after that, the test continues and
        // checks whatever state exists at that point.
        socks.get().tunnelThread.join(10000);
        return socks;
    }

    @Test
    public void connectStartsSessionAndTunnel() throws Exception {
        OpenVPNClient client = startClient();
        TunnelThread tunnel = connect(client).get().tunnelThread;

        // The click started a session whose profile wraps the client's first config, and the
        // controller holds that same profile object.
        assertTrue(vpn.running);
        assertSame(client.configs.get(0), vpn.currentProfile.config);
        assertSame(vpn.currentProfile, vpn.controller.profile);
        assertTrue(probe.heard.running);
        // The host list (this machine) was resolved and stored; run() stops at the port text.
        assertEquals("127.0.0.1", tunnel.host);
        assertEquals("127.0.0.1", PreferenceManager.getDefaultSharedPreferences(app).getString("host", null));
    }

    @Test
    public void unresolvableHostStopsTheRunBeforeItsFiles() throws Exception {
        // An unparsable host list makes the thread end before resolving, so no session runs, no
        // host file is set and nothing is stored under host.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("host_list", "[bad").commit();
        TunnelThread tunnel = connect(startClient()).get().tunnelThread;
        assertFalse(vpn.running);
        assertNull(tunnel.hostFile);
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("host", null));
    }

    @Test
    public void connectControlWhileConnectedDisconnects() throws Exception {
        // the installed binary
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getParent();
        OpenVPNClient client = startClient();
        ServiceController<SocksDNSService> socks = connect(client);
        TunnelThread tunnel = socks.get().tunnelThread;
        // Because nativeLibraryDir was redirected above, the test can create the binary file
        // itself, which gives destroy() below a real file to delete.
        File binary = tunnel.binaryFile;
        assertTrue(binary.createNewFile());
        // Backdating connectedAt by 5000 ms means the timer's first update reports at least 5000
        // ms; the 300 ms sleep gives that update time to run.
        SocksDNSService.connectedAt = System.currentTimeMillis() - 5000L;
        Thread timer = SocksDNSService.timerThread = new Thread(SocksDNSService.timerTask);
        timer.start();
        Thread.sleep(300);
        assertTrue(SocksDNSService.connectedTime >= 5000L);

        // A second click while connected disconnects instead of connecting: the session ends, the
        // controller is cleared, the Probe hears that it is not running, and SocksDNSService is
        // stopped.
        client.findViewById(R.id.connect).performClick();
        assertFalse(vpn.running);
        assertNull(vpn.controller);
        assertFalse(probe.heard.running);
        assertEquals(SocksDNSService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Destroying the service deletes the binary, clears binaryFile and lets the timer thread
        // end within 5 s.
        socks.destroy();
        assertFalse(binary.exists());
        assertNull(tunnel.binaryFile);
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void disconnectActivityEndsSessionThroughStartCommand() {
        // A session with an empty profile, so this test needs neither a saved file nor a client.
        vpn.startSession(new OpenVPNService.VpnProfile(new JSONObject()));
        OpenVPNDisconnect activity = Robolectric.buildActivity(OpenVPNDisconnect.class).setup().get();
        assertTrue(activity.isFinishing());
        // OpenVPNDisconnect finishes at once after starting OpenVPNService with a command intent,
        // which the test delivers to the service by hand.
        Intent command = shadowOf(app).getNextStartedService();

        // An intent with another action leaves the session running; only the command from
        // OpenVPNDisconnect ends it, and the Probe then hears code 0.
        vpn.onStartCommand(new Intent("other"), 0, 1);
        assertTrue(vpn.running);
        vpn.onStartCommand(command, 0, 2);
        assertFalse(vpn.running);
        assertFalse(probe.heard.running);
        assertEquals(0, probe.heard.code);
    }

    @Test
    public void bindingAnswersFromLiveSession() throws Exception {
        OpenVPNClient client = startClient();
        // After startClient's bind, the client is a listener and its getters answer from the
        // service; before any session exists, the active profile wraps the first saved config.
        assertTrue(vpn.listeners.contains(client));
        assertSame(vpn.getProfileList(), client.getProfileList());
        assertSame(client.configs.get(0), client.getActiveProfile().config);
        assertFalse(client.isVpnRunning());
        assertNull(client.getVpnController());

        OpenVPNService.VpnProfile profile = new OpenVPNService.VpnProfile(new JSONObject());
        // Once a session starts, the client reports it as live and reads the profile and
        // controller straight from the service.
        vpn.startSession(profile);
        assertTrue(client.isVpnRunning());
        assertSame(profile, client.getActiveProfile());
        assertSame(vpn.controller, client.getVpnController());
        // stopVpn(true) ends the session, and the status the Probe hears carries code 16 instead
        // of the 0 sent by the disconnect command.
        client.stopVpn(true);
        assertFalse(client.isVpnRunning());
        assertEquals(16, probe.heard.code);

        // After unbinding, the service no longer lists the client and getProfileList returns null.
        client.unbindVpnService();
        assertFalse(vpn.listeners.contains(client));
        assertNull(client.getProfileList());

        // Binding through ServiceHost's binder makes InjectorService keep the Probe as its
        // listener and, once the looper idles, call onInjectorReady exactly once.
        probe.bindService(new Intent(probe, InjectorService.class), probe.injectorConnection, Service.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(probe, ServiceHost.injectorService.listener);
        assertEquals(1, probe.ready);

        int[] clicked = {0};
        // showDialog with a null title; clicking the positive button and idling passes
        // BUTTON_POSITIVE to the given listener.
        client.showDialog(null, "m", (dialog, which) -> clicked[0] = which);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
    }
}
