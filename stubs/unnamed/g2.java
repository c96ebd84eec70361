package unnamed;

/**
 * Stand-in for the ad SDK's ad listener: subclasses override the callbacks they need.
 */
public abstract class g2 {
    public void onAdLoaded() {
    }
}
