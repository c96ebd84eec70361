// Stand-in for the ad SDK's event logger (logs to java.util.logging).
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ComponentLogger {
    public final Logger logger;

    public ComponentLogger(String name) {
        logger = Logger.getLogger(name);
    }

    public final void log(String event) {
        logger.log(Level.INFO, event);
    }

    public final void logWithOne(Object item, String event) {
        logger.log(Level.INFO, event, item);
    }

    public final void logWithTwo(Object first, String event, Object second) {
        logger.log(Level.INFO, event, new Object[] {first, second});
    }

    public final void logWithThree(String event, Object first, Object second, Object third) {
        logger.log(Level.INFO, event, new Object[] {first, second, third});
    }
}
