// Stand-in for the ad SDK's overlay state.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public final class OverlayState {
    public final BiConsumer<String, Map> receiver;
    public String lastUrl;
    public String lastError;
    public boolean opened;

    public OverlayState(BiConsumer<String, Map> receiver) {
        this.receiver = receiver;
    }

    public final void sendEvent(String event) {
        receiver.accept(event, new HashMap());
    }
}
