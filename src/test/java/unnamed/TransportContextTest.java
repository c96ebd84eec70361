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
        TransportRequest request = builder.build();
        TransportRequest high = request.withPriority(Priority.HIGH);
        assertEquals("cct", high.getBackendName());
        assertSame(request.getExtras(), high.getExtras());
        assertEquals(Priority.HIGH, high.getPriority());
        assertEquals(Priority.DEFAULT, request.getPriority());

        String base64 = Base64.getEncoder().encodeToString(new byte[60]);
        assertEquals("TransportContext(cct, HIGH, " + base64 + ")", high.toString());
        assertEquals("TransportContext(null, DEFAULT, )", TransportContext.builder().build().toString());
    }
}
