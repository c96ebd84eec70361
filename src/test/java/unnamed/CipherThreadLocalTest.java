/*
 * Checks that CipherThreadLocal gives an AES/GCM/NoPadding Cipher, returns the same instance on
 * repeated calls in one thread, and returns a different instance on another thread.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.crypto.Cipher;
import org.junit.Test;

public class CipherThreadLocalTest {
    @Test
    public void eachThreadGetsItsOwnAesGcmCipher() throws Exception {
        CipherThreadLocal local = new CipherThreadLocal();
        Cipher mine = (Cipher) local.get();
        assertEquals("AES/GCM/NoPadding", mine.getAlgorithm());
        assertSame(mine, local.get());
        Object[] other = new Object[1];
        Thread thread = new Thread(() -> other[0] = local.get());
        thread.start();
        thread.join();
        assertNotSame(mine, other[0]);
    }
}
