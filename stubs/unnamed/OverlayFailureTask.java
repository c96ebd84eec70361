// Stand-in for the ad SDK's overlay failure report.
package unnamed;

import java.util.Map;

public final class OverlayFailureTask implements Runnable {
    public final OverlayState state;
    public final String event;
    public final Map params;

    public OverlayFailureTask(OverlayState state, String event, Map params) {
        this.state = state;
        this.event = event;
        this.params = params;
    }

    @Override
    public final void run() {
        state.receiver.accept(event, params);
    }
}
