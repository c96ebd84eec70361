/*
 * A free list of byte arrays that several threads can use, since both methods lock the pool.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Keeps released byte buffers and hands them out again instead of allocating new ones.
 */
public final class BufferPool {
    public final ArrayList<byte[]> buffers = new ArrayList<>();

    /**
     * Returns a released buffer at least size bytes long, or a new one when none fits.
     */
    public final synchronized byte[] acquire(int size) {
        for (int i = 0; i < buffers.size(); i++) {
            // This is first fit, not best fit: a request for 100 bytes may get a released
            // 8192-byte buffer. Callers must therefore work to the size they asked for, not to the
            // array's length.
            if (buffers.get(i).length >= size) {
                return buffers.remove(i);
            }
        }
        // A newly made buffer is not tracked; it joins the pool only when it is released.
        return new byte[size];
    }

    /**
     * Takes a buffer back for reuse; null (a stream already closed) is ignored.
     */
    public final synchronized void release(byte[] buffer) {
        if (buffer != null) {
            buffers.add(buffer);
        }
    }
}
