/*
 * Subclass of c whose two constructors both pass q.s() to the superclass; the int argument is
 * ignored.
 */
package unnamed;

public final class ReadOnlyVaultFactory extends com.google.android.gms.internal.firebase_auth_api.c {

  public ReadOnlyVaultFactory() {
    super(com.google.android.gms.internal.firebase_auth_api.q.s());
  }

  public ReadOnlyVaultFactory(int i) {
    super(com.google.android.gms.internal.firebase_auth_api.q.s());
  }

}
