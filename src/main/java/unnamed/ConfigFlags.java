package unnamed;

/**
 * Flags read before the config is encrypted or decrypted.
 */
public final class ConfigFlags {
    public static int flags;
}
