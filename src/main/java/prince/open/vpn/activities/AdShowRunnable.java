/*
 * Requests a new banner ad when run, using the owner's activity, and does nothing if the banner is
 * absent or the activity is finishing.
 */
package prince.open.vpn.activities;

import unnamed.AdRequest;

public final class AdShowRunnable implements Runnable {
    private final ConnectionStatusUpdater owner;

    public AdShowRunnable(ConnectionStatusUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.adView != null && !this.owner.activity.isFinishing()) {
            this.owner.activity.adView.loadRequest(new AdRequest(new AdRequest.Builder()));
        }
    }
}
