// Stand-in for the sign-in SDK's output encoder.
package unnamed;

import java.io.IOException;

public abstract class OutputEncoder {
    public abstract void write(byte[] bytes) throws IOException;
}
