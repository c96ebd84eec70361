/*
 * Tests two kinds of TaskRunnable. With kind 0 it logs once under the FragmentStrictMode tag and
 * rethrows the same violation. With kind 1 it stores the value in the ProvideSlot and hands it
 * once to the waiting callback, and a second value provided into the filled slot throws
 * IllegalStateException.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    @Test
    public void kindZeroLogsAndRethrowsViolation() {
        PolicyViolation violation = new PolicyViolation("bad");
        try {
            new TaskRunnable("MyFragment", 0, violation).run();
            fail();
        } catch (PolicyViolation thrown) {
            assertSame(violation, thrown);
        }
        assertEquals(1, ShadowLog.getLogsForTag("FragmentStrictMode").size());
    }

    @Test
    public void otherKindProvidesOnceToPendingCallback() {
        ProvideSlot slot = new ProvideSlot();
        List<ProvidedValue> received = new ArrayList<>();
        slot.callback = received::add;
        ProvidedValue value = new ProvidedValue();
        new TaskRunnable(slot, 1, value).run();
        assertEquals(List.of(value), received);
        assertSame(value, slot.value);
        try {
            new TaskRunnable(slot, 1, new ProvidedValue()).run();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
