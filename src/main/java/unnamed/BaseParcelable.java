/*
 * Gives every subclass a describeContents of 0, meaning its parcel holds no file descriptors.
 */
package unnamed;

import android.os.Parcelable;

/**
 * Base of the parcelables written field by field; none has special contents.
 */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
