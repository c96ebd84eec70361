/*
 * Interface for a binder-backed object that reports an app id and version string.
 */
package unnamed;

import android.os.IInterface;

public interface AppIdentity extends IInterface {
    String getAppId();

    String getVersion();
}
