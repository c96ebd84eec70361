// Stand-in for the sign-in SDK's message v.
package com.google.android.gms.internal.firebase_auth_api;

public final class v {
    public static v s() {
        return new v();
    }
}
