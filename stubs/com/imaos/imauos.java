package com.imaos;

import android.app.Activity;

/**
 * Stand-in for the second outside app-protection hook that the splash screen calls. It protects
 * nothing here: it only keeps the activity it was handed.
 */
public final class imauos {
    public static Activity protectedActivity;

    public static void imaprocess(Activity activity) {
        protectedActivity = activity;
    }
}
