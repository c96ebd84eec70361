/*
 * Checks two screens under Robolectric. The splash activity registers itself with the upS and
 * imauos hooks and shows one content view; after exactly 500 ms on the main looper it starts
 * OpenVPNClient without animation and finishes. The preferences screen writes host_list and
 * template where TunnelConfig reads them back.
 */
package prince.open.vpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.view.ViewGroup;

import com.ima.upS;
import com.imaos.imauos;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.TunnelConfig;

@RunWith(RobolectricTestRunner.class)
public class StartAndSettingsTest {
    @Test
    public void splashCallsHooksThenOpensClientAfterHalfASecond() {
        // create() alone, so no frame moves the clock past the moment of the post
        SpashActivity splash = Robolectric.buildActivity(SpashActivity.class).create().get();
        assertSame(splash, upS.protectedActivity);
        assertSame(splash, imauos.protectedActivity);
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

        // Idling 499 ms and then 1 ms brackets the post delay: nothing has started at 499 and the
        // client has started at 500, so any change to the delay fails on one side.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // getNextStartedActivity consumes the intent, unlike the peek above, which leaves it in
        // place.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OpenVPNClient.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void settingsSetWhatTunnelConfigReads() {
        OpenVPNPrefs prefs = Robolectric.buildActivity(OpenVPNPrefs.class).setup().get();
        EditTextPreference hosts = (EditTextPreference) prefs.findPreference("host_list");
        EditTextPreference template = (EditTextPreference) prefs.findPreference("template");
        // setup() runs the screen through resume, and unlike the splash it stays open.
        assertFalse(prefs.isFinishing());
        hosts.setText("localhost");
        template.setText("remote %s");

        // The activity is passed as the context; the two values must come from the preferences
        // that the EditTextPreferences just wrote under host_list and template.
        TunnelConfig config = TunnelConfig.getInstance(prefs);
        assertEquals("localhost", config.getHostList());
        assertEquals("remote %s", config.getTemplate());
    }
}
