package unnamed;

import android.content.Context;

public final class TunnelFactoryImpl implements Tunnel.TunnelFactory {
    @Override
    public final Tunnel create(Tunnel.TunnelArgs tunnelArgs) {
        boolean secure = tunnelArgs.secure;
        String name = tunnelArgs.name;
        Context context = tunnelArgs.context;
        Tunnel.TunnelCallback tunnelCallback = tunnelArgs.callback;
        return new TunnelSession(context, name, tunnelCallback, secure);
    }
}
