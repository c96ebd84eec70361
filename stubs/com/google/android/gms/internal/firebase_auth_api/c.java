// Stand-in for the sign-in SDK's key factory base.
package com.google.android.gms.internal.firebase_auth_api;

public class c {
    public final Object defaultInstance;

    public c(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
