/*
 * Tests that PooledByteArrayStream takes its first buffer from the pool, leaving the pool empty,
 * then grows as writes exceed it while keeping every byte. After 300 bytes and one more, the
 * 256-byte buffer it took is back in the pool, so acquiring 256 again returns that same array.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class PooledByteArrayStreamTest {
    @Test
    public void writesGrowThroughPoolAndKeepAllBytes() {
        BufferPool pool = new BufferPool();
        byte[] first = pool.acquire(256);
        pool.release(first);
        PooledByteArrayStream stream = new PooledByteArrayStream(pool, 10);
        assertTrue(pool.buffers.isEmpty());

        byte[] expected = new byte[301];
        for (int i = 0; i < 300; i++) {
            expected[i] = (byte) i;
        }
        expected[300] = 7;
        stream.write(expected, 0, 300);
        stream.write(7);

        assertSame(first, pool.acquire(256));
        assertArrayEquals(expected, stream.toByteArray());
    }
}
