/*
 * Turns one status string into an update of OpenVPNClient's progress ring, or into a toast. The
 * string is matched by substring against looked-up markers in a fixed order, and the first match
 * wins. The last marker also arms the banner ad and may start the activity's connected task.
 */
package prince.open.vpn.activities;

import android.graphics.Color;

import unnamed.AdBannerView;
import unnamed.StringLookup;

public final class ConnectionStatusUpdater implements Runnable {
    final OpenVPNClient activity;
    private final String status;

    public ConnectionStatusUpdater(OpenVPNClient activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public final void run() {
        String status = this.status;

        // A status containing this marker only shows a toast and leaves the ring untouched.
        if (status.contains(StringLookup.get(5582486094983657910L))) {
            this.activity.showToast(status);
            return;
        }

        int color = Color.RED;
        int progress;

        // Order matters when a status holds several markers: this one gives 0 in red, the next 60
        // in red, the third 100 in green.
        if (status.contains(StringLookup.get(5582485991904442806L))) {
            progress = 0;
        } else if (status.contains(StringLookup.get(5582485936069867958L))) {
            progress = 60;
        } else if (status.contains(StringLookup.get(5582485828695685558L))) {
            progress = 100;
            color = Color.GREEN;
        } else {
            // A status matching no marker returns here and leaves the ring as it was.
            if (!status.contains(StringLookup.get(5582485764271176118L))) {
                return;
            }
            this.activity.progressView.setProgressWithAnimation(100.0F);
            this.activity.progressView.setColor(Color.GREEN);
            AdBannerView adView;
            if ((adView = this.activity.adView) != null) {
                // The listener is set before the delayed request so the banner is shown once the
                // ad loads; the request itself waits 5000 ms.
                adView.setAdListener(new AdLoadedListener(this));
                adView.postDelayed(new AdShowRunnable(this), 5000L);
            }
            long lastCounterUpdate = this.activity.preferences.getLong(StringLookup.get(5582485721321503158L), 0L);
            // The task runs when no timestamp is stored (0) or at least 60000 ms have passed. For
            // example, a stored value of 1000 lets it run again from 61000.
            if (lastCounterUpdate == 0L || System.currentTimeMillis() >= lastCounterUpdate + 60000L) {
                this.activity.runConnectedTask();
            }
            return;
        }

        this.activity.progressView.setProgressWithAnimation((float) progress);
        this.activity.progressView.setColor(color);
    }
}
