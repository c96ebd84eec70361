/*
 * Encrypts and decrypts config text with AES-128, using a key derived from a passphrase. encrypt
 * puts a fresh random IV in front of the cipher text, and decrypt splits it back off the decoded
 * bytes. Both sides must use the same key string.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The config file's cipher: AES/CBC/PKCS5Padding under the first 16 bytes of the key text's
 * SHA-256. The text form is Base64 of a random 16-byte IV followed by the cipher text.
 */
public final class CipherUtils {
    public static final String key = "config-file-key";

    public static String encrypt(String text, String key) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        // Each call draws a new IV, so encrypting the same text twice gives different output. The
        // IV travels in front of the cipher text because decrypt needs it.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // copyOf pads the IV out to the full length, then the body fills the bytes from index 16
        // onward. For example, 16 bytes of IV plus 32 of cipher text give 48 bytes before Base64.
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(String text, String key) throws GeneralSecurityException {
        // trim drops surrounding whitespace, such as a trailing newline read from a file, which
        // the basic Base64 decoder would reject.
        byte[] data = Base64.getDecoder().decode(text.trim());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(data, 0, 16));
        // The cipher text starts right after the 16 IV bytes. A wrong key usually shows up here as
        // a padding failure.
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        // SHA-256 gives 32 bytes; keeping the first 16 selects AES-128.
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }
}
