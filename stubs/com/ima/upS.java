package com.ima;

import android.app.Activity;

/**
 * Stand-in for an outside app-protection hook that the splash screen calls first. It protects
 * nothing here: it only keeps the activity it was handed.
 */
public final class upS {
    public static Activity protectedActivity;

    public static void imaprocess(Activity activity) {
        protectedActivity = activity;
    }
}
