package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.mhtunnelproxy.vip.R;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prince.open.vpn.activities.OpenVPNClient;
import prince.open.vpn.activities.ServiceHost;
import prince.open.vpn.service.vpn.logger.SkStatus;

/** What TunnelThread's line listener uses once its process runs (the hidden port stops it here). */
@RunWith(RobolectricTestRunner.class)
public class TunnelThreadTest {
    @Test
    public void outputLinesAndConnectedLineParts() throws Exception {
        List<String> lines = new ArrayList<>();
        Thread reader = new StreamReaderThread(new ByteArrayInputStream("one\ntwo\n".getBytes()), lines::add);
        reader.start();
        reader.join(5000);
        assertEquals(Arrays.asList("one", "two"), lines);

        ServiceHost.start();
        OpenVPNClient client = Robolectric.buildActivity(OpenVPNClient.class).setup().get();
        client.runOnUiThread(new ShowNotificationTask());
        NotificationManager manager = (NotificationManager) client.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(client.getString(R.string.tunnel_start), shadowOf(shown).getContentText());

        SkStatus.logInfo(R.string.tunnel_start, new Object[0]);
        assertEquals(R.string.tunnel_start, SkStatus.entries.get(SkStatus.entries.size() - 1).resId);
    }
}
