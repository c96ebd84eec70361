package unnamed;

import java.security.GeneralSecurityException;

/**
 * Each thread gets its own AES/GCM Cipher, so threads never share cipher state.
 */
public final class CipherThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        try {
            return CryptoProviders.cipherFactory.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException exception) {
            // initialValue cannot throw checked exceptions, so the failure is wrapped.
            throw new IllegalStateException(exception);
        }
    }
}
