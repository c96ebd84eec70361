package prince.open.vpn.activities;

import android.view.View;

import unnamed.g2;

public final class AdLoadedListener extends g2 {
    private final ConnectionStatusUpdater owner;

    public AdLoadedListener(ConnectionStatusUpdater owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded() {
        // Shows the banner only if it still exists and the activity is not finishing.
        if (this.owner.activity.adView != null && !this.owner.activity.isFinishing()) {
            this.owner.activity.adView.setVisibility(View.VISIBLE);
        }
    }
}
