/*
 * ByteArrayOutputStream whose backing array comes from a BufferPool and goes back to it when
 * outgrown or when the stream closes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayStream extends ByteArrayOutputStream {
    public final BufferPool pool;

    public PooledByteArrayStream(BufferPool pool, int initSize) {
        this.pool = pool;
        // Requests at least 256 bytes, so an initSize of 10 still asks the pool for 256.
        this.buf = pool.acquire(Math.max(initSize, 256));
    }

    public final void ensureCapacity(int bytesToAdd) {
        if (this.count + bytesToAdd <= this.buf.length) {
            return;
        }
        // Grows to twice the needed size: a count of 300 plus 100 asks for 800, and live bytes are
        // copied before the old array returns to the pool.
        byte[] newBuffer = this.pool.acquire((this.count + bytesToAdd) * 2);
        System.arraycopy(this.buf, 0, newBuffer, 0, this.count);
        this.pool.release(this.buf);
        this.buf = newBuffer;
    }

    @Override
    public final void close() throws IOException {
        // Returns the array and sets buf to null, so the contents cannot be read after close.
        this.pool.release(this.buf);
        this.buf = null;
        super.close();
    }

    @Override
    public final void finalize() {
        this.pool.release(this.buf);
    }

    @Override
    public final synchronized void write(int oneByte) {
        // Ensuring capacity first means the superclass write never has to reallocate buf itself.
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public final synchronized void write(byte[] buffer, int offset, int length) {
        ensureCapacity(length);
        super.write(buffer, offset, length);
    }
}
