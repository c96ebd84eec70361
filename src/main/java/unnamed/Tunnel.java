/*
 * A TunnelFactory makes a tunnel from one TunnelArgs, which bundles the context, name, callback
 * and secure flag so that create takes a single parameter.
 */
package unnamed;

import android.content.Context;

/**
 * A tunnel made by a TunnelFactory from TunnelArgs.
 */
public interface Tunnel {

    interface TunnelFactory {
        Tunnel create(TunnelArgs tunnelArgs);
    }

    /**
     * Receives the events of a tunnel.
     */
    interface TunnelCallback {
    }

    /**
     * Fields are set once in the constructor and never checked for null.
     */
    final class TunnelArgs {
        public final Context context;
        public final String name;
        public final TunnelCallback callback;
        public final boolean secure;

        public TunnelArgs(Context context, String name, TunnelCallback callback, boolean secure) {
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.secure = secure;
        }
    }
}
