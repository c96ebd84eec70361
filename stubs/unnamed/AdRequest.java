package unnamed;

/**
 * Stand-in for the ad SDK's ad request, built from its {@link Builder}; it carries nothing.
 */
public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /**
     * Empty here; the SDK's builder offers build() and request options.
     */
    public static final class Builder {
    }
}
