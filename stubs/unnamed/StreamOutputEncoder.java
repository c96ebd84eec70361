// Stand-in for the sign-in SDK's buffered stream encoder.
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class StreamOutputEncoder extends OutputEncoder {
    public final OutputStream out;
    public final byte[] buffer;
    public int position;

    public StreamOutputEncoder(OutputStream out, int bufferSize) {
        this.out = out;
        this.buffer = new byte[bufferSize];
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        for (int off = 0, n; off < bytes.length; off += n) {
            n = Math.min(bytes.length - off, buffer.length - position);
            System.arraycopy(bytes, off, buffer, position, n);
            if ((position += n) == buffer.length) flush();
        }
    }

    public final void flush() throws IOException {
        out.write(buffer, 0, position);
        position = 0;
    }
}
