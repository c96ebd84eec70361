// Stand-in for the ad SDK's script engine client.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Function;

public final class AdContext {
    public final Map<String, Function<Object, Object>> functions = new HashMap<>();
    public final Executor executor;

    public AdContext(Executor executor) {
        this.executor = executor;
    }

    public final AdFuture prepare(String name) {
        AdFuture future = new AdFuture();
        future.complete(functions.get(name));
        return future;
    }
}
