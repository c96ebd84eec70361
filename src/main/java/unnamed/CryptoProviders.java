package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Factories for crypto engines.
 */
public final class CryptoProviders {
    public static final CipherFactory cipherFactory = new CipherFactory();

    public static final class CipherFactory {
        public final Cipher getInstance(String transformation) throws GeneralSecurityException {
            return Cipher.getInstance(transformation);
        }
    }
}
