// Stand-in for the sign-in SDK's output encoder.
package unnamed;

import java.io.IOException;
import java.util.logging.Logger;

public abstract class OutputEncoder {
    public static final Logger logger = Logger.getLogger(OutputEncoder.class.getName());

    public abstract void write(byte[] bytes) throws IOException;
}
