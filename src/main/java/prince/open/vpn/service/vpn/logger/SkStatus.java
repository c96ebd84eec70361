/*
 * Collects log entries in one static list that any thread may append to.
 */
package prince.open.vpn.service.vpn.logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import prince.open.vpn.service.OpenVPNService;

/**
 * The kept log; worker threads add to it.
 */
public final class SkStatus {
    /**
     * The synchronized wrapper locks each single add, but iterating the list still needs the
     * caller to hold the list's own lock.
     */
    public static final List<OpenVPNService.VpnLogEntry> entries = Collections.synchronizedList(new ArrayList<>());

    public static void logInfo(int resId, Object[] args) {
        entries.add(new OpenVPNService.VpnLogEntry(resId, args));
    }
}
