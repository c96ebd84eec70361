/*
 * Gives each thread its own AES/GCM/NoPadding Cipher, created on that thread's first get.
 */
package unnamed;

import com.google.crypto.tink.subtle.EngineFactory;

import java.security.GeneralSecurityException;

public final class CipherThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        try {
            return EngineFactory.CIPHER.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException exception) {
            // initialValue cannot throw checked exceptions, so the failure is rethrown unchecked.
            throw new IllegalStateException(exception);
        }
    }
}
