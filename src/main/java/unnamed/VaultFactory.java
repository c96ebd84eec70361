/*
 * Subclass of c whose two constructors both pass v.s() to the superclass, ignoring the int.
 */
package unnamed;

public final class VaultFactory extends com.google.android.gms.internal.firebase_auth_api.c {

  public VaultFactory() {
    super(com.google.android.gms.internal.firebase_auth_api.v.s());
  }

  public VaultFactory(int i) {
    super(com.google.android.gms.internal.firebase_auth_api.v.s());
  }

}
