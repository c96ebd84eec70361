// Stand-in for the sign-in SDK's message q.
package com.google.android.gms.internal.firebase_auth_api;

public final class q {
    public static q s() {
        return new q();
    }
}
