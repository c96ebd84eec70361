/*
 * Builds a TunnelSession from the TunnelArgs context, name, callback and secure flag.
 */
package unnamed;

public final class TunnelFactoryImpl implements Tunnel.TunnelFactory {
    @Override
    public final Tunnel create(Tunnel.TunnelArgs tunnelArgs) {
        return new TunnelSession(tunnelArgs.context, tunnelArgs.name, tunnelArgs.callback, tunnelArgs.secure);
    }
}
