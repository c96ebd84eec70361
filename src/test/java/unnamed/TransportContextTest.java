/*
 * Tests that withPriority returns a new request with the same backend name and the same extras
 * array and only the priority changed, while the original keeps its null priority. toString shows
 * backend, priority and extras as Base64 on one line: 60 bytes encode to 80 characters with no
 * line break. A fresh builder gives a null backend, DEFAULT priority and empty extras.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransportContextTest {
    @Test
    public void withPriorityKeepsBackendAndExtrasAndToStringDoesNotWrap() {
        TransportRequest.TransportRequestBuilder builder = TransportContext.builder();
        builder.setBackendName("cct");
        builder.extras = new byte[60];
        builder.setPriority(null);
        TransportRequest request = builder.build();
        TransportRequest changed = request.withPriority(Priority.DEFAULT);
        assertEquals("cct", changed.getBackendName());
        assertSame(request.getExtras(), changed.getExtras());
        assertEquals(Priority.DEFAULT, changed.getPriority());
        assertNull(request.getPriority());

        String base64 = Base64.getEncoder().encodeToString(new byte[60]);
        assertEquals("TransportContext(cct, DEFAULT, " + base64 + ")", changed.toString());
        assertEquals("TransportContext(null, DEFAULT, )", TransportContext.builder().build().toString());
    }
}
