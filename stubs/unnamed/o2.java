package unnamed;

/**
 * Stand-in for the ad SDK's ad request, built from its builder {@code o2.a}; it carries nothing.
 */
public final class o2 {
    public o2(a builder) {
    }

    public static final class a {
    }
}
