/*
 * A Parcelable whose presence is its only content. Its creator builds a fresh empty instance and
 * consumes no bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The connection a ParcelableOptions refers to. Its callers read no fields from it, so it writes
 * none: its presence in the parcel is all it carries.
 */
public final class ConnectionInfo extends BaseParcelable {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new Parcelable.Creator<ConnectionInfo>() {
        @Override
        public ConnectionInfo createFromParcel(Parcel parcel) {
            // Reads nothing, matching writeToParcel, which writes nothing; the parcel position
            // stays where the next field begins.
            return new ConnectionInfo();
        }

        @Override
        public ConnectionInfo[] newArray(int size) {
            // Parcel uses this to build typed arrays of this class.
            return new ConnectionInfo[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
