/*
 * Holds the profile of one VPN session, set at construction and never replaced.
 */
package unnamed;

import prince.open.vpn.service.OpenVPNService;

/**
 * The handle of a running VPN session.
 */
public final class VpnController {
    public final OpenVPNService.VpnProfile profile;

    public VpnController(OpenVPNService.VpnProfile profile) {
        this.profile = profile;
    }
}
