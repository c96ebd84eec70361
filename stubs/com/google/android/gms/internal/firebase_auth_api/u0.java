// Stand-in for the sign-in SDK's message base.
package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;
import unnamed.OutputEncoder;

public class u0 {
    public final byte[] bytes;

    public u0(byte[] bytes) {
        this.bytes = bytes;
    }

    public int zzs() {
        return bytes.length;
    }

    public void g(OutputEncoder encoder) throws IOException {
        encoder.write(bytes);
    }
}
