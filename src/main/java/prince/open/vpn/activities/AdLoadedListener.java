/*
 * Reveals the activity's banner ad once it finishes loading, but only if the banner exists and the
 * activity is not finishing; the activity is reached through the owning status updater.
 */
package prince.open.vpn.activities;

import android.view.View;

import unnamed.AdListener;

public final class AdLoadedListener extends AdListener {
    private final ConnectionStatusUpdater owner;

    public AdLoadedListener(ConnectionStatusUpdater owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded() {
        if (this.owner.activity.adView != null && !this.owner.activity.isFinishing()) {
            this.owner.activity.adView.setVisibility(View.VISIBLE);
        }
    }
}
