package unnamed;

/**
 * Stand-in for the ad SDK's ad listener: subclasses override the callbacks they need.
 */
public abstract class AdListener {
    /**
     * Only onAdLoaded exists here; the SDK's AdListener also has empty onAdFailedToLoad,
     * onAdOpened, onAdClicked and onAdClosed callbacks.
     */
    public void onAdLoaded() {
    }
}
