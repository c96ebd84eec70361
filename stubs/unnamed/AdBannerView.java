package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view: a plain view (its layout gives it a placeholder colour)
 * that fetches nothing; a request it is asked to load counts as loaded at once.
 */
public class AdBannerView extends View {
    private AdListener adListener;

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * The listener runs synchronously here; the SDK's banner loads asynchronously and may report
     * onAdFailedToLoad instead.
     */
    public void loadRequest(AdRequest request) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
