/*
 * An empty Parcelable: writeToParcel writes no bytes and CREATOR makes a new item without reading
 * any, so both sides agree on a zero-length payload.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The item a ParcelWrapper holds (field 2). Its callers read no fields from it, so it writes none:
 * its presence in the parcel is all it carries.
 */
public final class ParcelItem extends BaseParcelable {
    public static final Parcelable.Creator<ParcelItem> CREATOR = new Parcelable.Creator<ParcelItem>() {
        @Override
        public ParcelItem createFromParcel(Parcel parcel) {
            // Reads nothing and returns a fresh instance on each call, never a shared one.
            return new ParcelItem();
        }

        @Override
        public ParcelItem[] newArray(int size) {
            return new ParcelItem[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
