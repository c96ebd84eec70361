/*
 * Tests three paths through ForwardingDispatcher, each with a different target. With AppComponent,
 * sendEvent picks a logger under the ads prefix from a kind and two flags, and sets the parameters
 * from the list size. With an output stream, writeTo copies a u0's bytes in chunks of at most 4096
 * and always closes the stream. With OverlayState, zza turns zzfta codes into overlay events and
 * updates the state's url, error and opened fields.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.firebase_auth_api.u0;
import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForwardingDispatcherTest {

    @Test
    public void sendEventPicksLoggerAndCall() {
        LinkedList<LogRecord> logs = new LinkedList<>();
        Logger ads = Logger.getLogger("ads");
        ads.setUseParentHandlers(false);
        Handler handler = new ConsoleHandler();
        // add returns true, so the filter always returns false: every record is kept in logs and
        // none is printed.
        handler.setFilter(r -> !logs.add(r)); // keep, don't print
        ads.addHandler(handler);
        ForwardingDispatcher d = new ForwardingDispatcher(new AppComponent());
        // Each row is a kind, a flag and the expected logger suffix. Kind 2 logs to primary with
        // the first flag set, to tertiary with only the second and to secondary with neither, and
        // kind 5 does the same with the Alt names. Kind 1 goes to default and 4 to extra, while 3,
        // 0 and 6 fall to other.
        Object[][] cases = {{1, true, "default"}, {2, true, "primary"}, {2, false, "tertiary"}, {2, null, "secondary"},
            {3, true, "other"}, {4, true, "extra"}, {5, true, "primaryAlt"}, {5, false, "tertiaryAlt"},
            {5, null, "secondaryAlt"}, {0, true, "other"}, {6, true, "other"}};
        for (Object[] c : cases) {
            // true: first; false: second only; null: neither
            d.sendEvent((Integer) c[0], "e", Arrays.asList("a"), c[1] == Boolean.TRUE, c[1] == Boolean.FALSE);
            assertEquals("ads." + c[2], logs.getLast().getLoggerName());
        }
        // An empty list or one of four items gives no parameters, and one to three items pass as
        // the parameters; the message is always the event name.
        String[] params = {"null", "[a]", "[a, b]", "[a, b, c]", "null"};
        for (int n = 0; n <= 4; n++) {
            d.sendEvent(1, "e", Arrays.asList("a", "b", "c", "d").subList(0, n), false, false);
            assertEquals("e", logs.getLast().getMessage());
            assertEquals(params[n], Arrays.toString(logs.getLast().getParameters()));
        }
    }

    static class Stream extends ByteArrayOutputStream {
        List<Integer> chunks = new ArrayList<>();
        boolean closed;

        /**
         * Records each chunk length so the test can see how writeTo splits its copies.
         */
        @Override public void write(byte[] b, int off, int len) { chunks.add(len); super.write(b, off, len); }
        /**
         * Records the close without calling super.
         */
        @Override public void close() { closed = true; }
    }

    @Test
    public void writeToBuffersAtMost4096AndAlwaysCloses() throws Exception {
        byte[] bytes = new byte[10000];
        new Random(1).nextBytes(bytes);
        Stream big = new Stream(), small = new Stream(), nul = new Stream();
        new ForwardingDispatcher(big).writeTo(new u0(bytes));
        assertArrayEquals(bytes, big.toByteArray());
        // 10000 bytes go out as two full chunks of 4096 and a last one of 10000 - 8192 = 1808; 200
        // bytes go out in a single chunk.
        assertEquals(Arrays.asList(4096, 4096, 1808), big.chunks);
        new ForwardingDispatcher(small).writeTo(new u0(Arrays.copyOf(bytes, 200)));
        assertEquals(Arrays.asList(200), small.chunks);
        // A null input throws NullPointerException, yet the stream is still closed, as the check
        // below shows.
        assertThrows(NullPointerException.class, () -> new ForwardingDispatcher(nul).writeTo(null));
        assertTrue(big.closed && small.closed && nul.closed);
    }

    @Test
    public void zzaSendsOverlayEventsAndKeepsUrl() throws Exception {
        BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
        OverlayState state = new OverlayState((e, p) -> events.add(new Object[] {e, p, Thread.currentThread()}));
        ForwardingDispatcher d = new ForwardingDispatcher(state);
        d.zza(new zzfta(8152, "u1"));
        assertEquals("onLMDOverlayOpened", events.poll()[0]);
        d.zza(new zzfta(8153, ""));
        assertEquals("onLMDOverlayClicked", events.poll()[0]);
        // With zzbcl.zzlq set, code 8155 sends the close event, and lastUrl is still u1 from 8152
        // after both 8153 and 8155.
        FlagRegistry.instance.flags.values.put(zzbcl.zzlq, true);
        d.zza(new zzfta(8155, "u2"));
        FlagRegistry.instance.flags.values.clear();
        assertEquals("onLMDOverlayClose", events.poll()[0]);
        assertEquals("u1", state.lastUrl);
        // Codes 8160 to 8162 report failure with the code as text under error, sent from another
        // thread, so each poll waits up to 5 s.
        for (int code = 8160; code <= 8162; code++) {
            d.zza(new zzfta(code, null));
            Object[] e = events.poll(5, TimeUnit.SECONDS);
            assertEquals("onLMDOverlayFailedToOpen", e[0]);
            assertEquals(Collections.singletonMap("error", "" + code), e[1]);
            assertNotSame(Thread.currentThread(), e[2]);
        }
        // Code 8157 clears url, error and opened, and sends no event.
        state.lastError = "x";
        state.opened = true;
        d.zza(new zzfta(8157, "u4"));
        assertTrue(state.lastUrl == null && state.lastError == null && !state.opened);
        assertTrue(events.isEmpty());
    }
}
