/*
 * Creates OpenVPNService and InjectorService through Robolectric and registers each one's binder
 * with the shadow application, so that a later bindService for the same intent is answered by
 * these instances, as it would be on a device. The static fields keep the live services so tests
 * can inspect their state. start() has to run before any activity binds.
 */
package prince.open.vpn.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prince.open.vpn.service.InjectorService;
import prince.open.vpn.service.OpenVPNService;

/**
 * The host's part under Robolectric: creates the app's bound services and hands their binders to
 * bindService, as Android does for a running app.
 */
public final class ServiceHost {
    public static OpenVPNService vpnService;
    public static InjectorService injectorService;

    public static void start() {
        vpnService = host(OpenVPNService.class);
        injectorService = host(InjectorService.class);
    }

    private static <T extends Service> T host(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        // Only create() runs, so onCreate is called but onStartCommand is not; the service exists
        // without having been started.
        T service = Robolectric.buildService(type, intent).create().get();
        // The binder from onBind is registered for this intent, and binds for it are answered with
        // that one binder, so onBind runs only here and not once per bind.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        return service;
    }
}
