// Stand-in for the ad SDK's service registry.
package unnamed;

import java.util.Objects;

public final class ServiceRegistry {
    public final LoggerSet loggers = new LoggerSet();

    public static void checkComponent(Object component) {
        Objects.requireNonNull(component);
    }
}
