/*
 * Each test seeds files under the app's files directory, starts the client activity on the paused
 * main looper, then checks the spinner, toasts, dialogs, saved files or preferences. Seeding and
 * reading back both use CipherUtils.key, so the tests and the activity share that key. The long
 * digit strings are compared with what the activity produces, so an id changed on one side alone
 * breaks the match.
 */
package prince.open.vpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.mhtunnelproxy.vip.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CipherUtils;

/**
 * File names, keys and texts are the hidden-string stand-in's id texts (see StringLookup).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenVPNClientTest {
    /**
     * Seeded before startClient: an encrypted JSON object whose LIST array holds the entries the
     * activity loads when it starts.
     */
    private static final String CONFIG_FILE = "5582463211397904822";
    private static final String LIST = "5582463056779082166";

    @Before
    public void hostServices() {
        ServiceHost.start();
    }

    private static File filesFile(String id) {
        // The id is appended with no separator, e.g. .../files + 123 gives .../files123, a file
        // beside the directory; writes and reads here build the same path, so they find each
        // other.
        return new File(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + id);
    }

    private static void writeFile(String id, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(filesFile(id))) {
            out.write(text.getBytes());
        }
    }

    private static JSONObject readSaved(String id) throws Exception {
        // The reverse of the seeding path: the text goes through OpenVPNBaseActivity.readStream,
        // is decrypted with CipherUtils.key, then parsed as JSON.
        return new JSONObject(CipherUtils.decrypt(OpenVPNBaseActivity.readStream(new FileInputStream(filesFile(id))), CipherUtils.key));
    }

    private static JSONObject entry(String first, String second, String third) throws Exception {
        // Each value goes under two keys, six in all, so whichever key of a pair the activity
        // reads, it finds the value.
        return new JSONObject().put("5582488092143450550", first).put("5582488040603842998", first)
                .put("5582487989064235446", second).put("5582487928934693302", second)
                .put("5582487868805151158", third).put("5582487817265543606", third);
    }

    private static OpenVPNClient startClient() {
        OpenVPNClient client = Robolectric.buildActivity(OpenVPNClient.class).setup().get();
        // idle runs what onCreate posted, so loading and its toasts are done before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void listsSavedConfigsInComparatorOrder() throws Exception {
        // Seeded as c, b, a, while the spinner must show a, b, c; a and b share both of their
        // other values.
        JSONArray list = new JSONArray().put(entry("c", "x", "2")).put(entry("b", "y", "1")).put(entry("a", "y", "1"));
        writeFile(CONFIG_FILE, CipherUtils.encrypt(new JSONObject().put(LIST, list).toString(), CipherUtils.key));

        OpenVPNClient client = startClient();

        Spinner spinner = client.configSpinner;
        assertEquals(3, spinner.getCount());
        assertEquals("a", spinner.getItemAtPosition(0));
        assertEquals("b", spinner.getItemAtPosition(1));
        assertEquals("c", spinner.getItemAtPosition(2));
        assertEquals(3, ServiceHost.vpnService.getProfileList().size());
    }

    @Test
    public void damagedConfigFileToastsAndListsNothing() throws Exception {
        // Text that never went through CipherUtils.encrypt; the activity must still start, show a
        // toast and list nothing.
        writeFile(CONFIG_FILE, "not a config");

        OpenVPNClient client = startClient();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("5582463086843853238"));
        assertEquals(0, client.configs.size());
        assertEquals(0, client.configSpinner.getCount());
    }

    /**
     * Clicks add_config and takes the newest dialog; protocol is a spinner position and noAuth
     * sets the auth switch.
     */
    private static Dialog openAddDialog(OpenVPNClient client, String name, int protocol, boolean noAuth) {
        client.findViewById(R.id.add_config).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        ((Spinner) dialog.findViewById(R.id.protocol)).setSelection(protocol);
        ((Switch) dialog.findViewById(R.id.auth)).setChecked(noAuth);
        return dialog;
    }

    private static void fill(Dialog dialog, String primary, String secondary, String password, String host) {
        ((EditText) dialog.findViewById(R.id.primary_input)).setText(primary);
        ((EditText) dialog.findViewById(R.id.secondary_input)).setText(secondary);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        ((EditText) dialog.findViewById(R.id.host)).setText(host);
    }

    @Test
    public void addConfigSavesEachProtocolEncrypted() throws Exception {
        // Each target array starts with known content, one of them with an {"old":1} entry, so a
        // save can be checked to append one item and keep the earlier ones.
        JSONObject stored = new JSONObject().put(LIST, new JSONArray())
                .put("5582490776498010550", new JSONArray().put(new JSONObject().put("old", 1)))
                .put("5582489668396448182", new JSONArray()).put("5582488444330768822", new JSONArray());
        writeFile(CONFIG_FILE, CipherUtils.encrypt(stored.toString(), CipherUtils.key));
        OpenVPNClient client = startClient();
        // protocol position, file it is saved to, array it is added to, key of the name, success text
        String[][] cases = {
                {"0", "5582490737843304886", "5582490776498010550", "5582491502347483574", "5582490673418795446"},
                {"1", "5582489629741742518", "5582489668396448182", "5582490299756640694", "5582489565317233078"},
                {"2", "5582488405676063158", "5582488444330768822", "5582489191655078326", "5582488341251553718"}};
        // The expected length counts the seeded entries, so each saved file must carry them over
        // from CONFIG_FILE; e.g. case 0 expects 1 + 1 = 2 items.
        for (String[] c : cases) {
            Dialog dialog = openAddDialog(client, "n" + c[0], Integer.parseInt(c[0]), false);
            fill(dialog, "host", "10.0.0.2", "secret", "peers");
            dialog.findViewById(R.id.save).performClick();

            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isShowing());
            JSONArray saved = readSaved(c[1]).getJSONArray(c[2]);
            assertEquals(stored.getJSONArray(c[2]).length() + 1, saved.length());
            assertEquals("n" + c[0], saved.getJSONObject(saved.length() - 1).getString(c[3]));
        }
        // After all three saves, the first file still has the seeded entry at index 0, so saves
        // append rather than rewrite.
        assertEquals(1, readSaved("5582490737843304886").getJSONArray("5582490776498010550").getJSONObject(0).getInt("old"));
    }

    @Test
    public void addConfigRejectsMissingFieldsWithoutWriting() throws Exception {
        OpenVPNClient client = startClient();
        // With the name empty and nothing filled in, the refusal has its own text, different from
        // the per-protocol texts below, and the dialog stays open.
        Dialog dialog = openAddDialog(client, "", 0, false);
        dialog.findViewById(R.id.save).performClick();
        assertEquals("5582491717095848374", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // protocol position, the field left empty (primary, secondary, password, host), failure text
        Object[][] cases = {
                {0, new String[] {"h", "", "", "o"}, "5582491626901535158"},
                {1, new String[] {"", "", "", ""}, "5582490424310692278"},
                {2, new String[] {"h", "", "p", "o"}, "5582489316209129910"}};
        // Each case fails with its protocol's own text; e.g. protocol 2 has everything but the
        // secondary field, so that field alone is enough to refuse it.
        for (Object[] c : cases) {
            String[] f = (String[]) c[1];
            dialog = openAddDialog(client, "named", (int) c[0], false);
            fill(dialog, f[0], f[1], f[2], f[3]);
            dialog.findViewById(R.id.save).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        for (String file : new String[] {"5582490737843304886", "5582489629741742518", "5582488405676063158"}) {
            assertFalse(filesFile(file).exists());
        }
        // With the auth switch on, position 0 needs only the host.
        dialog = openAddDialog(client, "named", 0, true);
        fill(dialog, "h", "", "", "");
        dialog.findViewById(R.id.save).performClick();
        assertFalse(dialog.isShowing());
        // Every refusal left the file absent, so only this save can have created it.
        assertTrue(filesFile("5582490737843304886").exists());
    }

    @Test
    public void showStatusDrivesToastProgressAdAndConnectedStamp() {
        OpenVPNClient client = startClient();
        String stampKey = "5582485721321503158";

        // The x prefix keeps this text apart from the status texts used below; it comes back
        // unchanged as a toast.
        client.showStatus("x5582486094983657910");
        assertEquals("x5582486094983657910", ShadowToast.getTextOfLatestToast());

        String[] texts = {"5582485936069867958", "5582485991904442806", "5582485828695685558"};
        float[] progress = {60f, 0f, 100f};
        int[] colors = {Color.RED, Color.RED, Color.GREEN};
        for (int i = 0; i < texts.length; i++) {
            client.showStatus(texts[i]);
            // One second of looper time lets delayed updates land before progress and colour are
            // read; e.g. the first text must leave 60 and red.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(progress[i], client.progressView.progress, 0.01f);
            assertEquals(colors[i], client.progressView.color);
        }

        // Set to red by hand, so the green checked next can only come from this status.
        client.progressView.setColor(Color.RED);
        client.showStatus("5582485764271176118");
        // At 4999 ms the colour and the stamp are already set while the ad is still hidden; one
        // more millisecond, at 5000 ms, makes it visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertEquals(Color.GREEN, client.progressView.color);
        assertEquals(View.GONE, client.adView.getVisibility());
        long stamp = client.preferences.getLong(stampKey, 0L);
        assertTrue(stamp > 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.VISIBLE, client.adView.getVisibility());

        // A stamp under 60 s old is kept; an older one is renewed.
        long now = System.currentTimeMillis();
        client.preferences.edit().putLong(stampKey, now - 30000L).commit();
        client.showStatus("5582485764271176118");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(now - 30000L, client.preferences.getLong(stampKey, 0L));
        // 61 s old is just past the 60 s limit, so this stamp must be renewed.
        client.preferences.edit().putLong(stampKey, now - 61000L).commit();
        client.showStatus("5582485764271176118");
        shadowOf(Looper.getMainLooper()).idle();
        // The check is >= now rather than equality, because the clock has moved since now was
        // taken.
        assertTrue(client.preferences.getLong(stampKey, 0L) >= now);
    }
}
