/*
 * Keeps the four arguments as public final fields and does nothing else; Tunnel declares no
 * methods, so there is nothing to implement.
 */
package unnamed;

import android.content.Context;

/**
 * The Tunnel TunnelFactoryImpl makes, holding the arguments it was made with.
 */
public final class TunnelSession implements Tunnel {
    public final Context context;
    public final String name;
    public final Tunnel.TunnelCallback callback;
    public final boolean secure;

    public TunnelSession(Context context, String name, Tunnel.TunnelCallback callback, boolean secure) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.secure = secure;
    }
}
