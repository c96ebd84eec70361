/*
 * Rebuilds a ParcelWrapper from a parcel by scanning field headers up to an end position and
 * keeping the ParcelItem from field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.readHeader(parcel);
        ParcelItem parcelItem = null;
        while (parcel.dataPosition() < end) {
            // The low 16 bits of each field header hold its field id.
            int header = parcel.readInt();
            // Only field id 2 is read; other fields are skipped.
            if ((header & 65535) != 2) {
                ParcelHelper.skipField(header, parcel);
            } else {
                parcelItem = ParcelHelper.readParcelable(parcel, header, ParcelItem.CREATOR);
            }
        }
        ParcelHelper.ensureAtEnd(end, parcel);
        // If field 2 never appears, the wrapper is built with a null item.
        return new ParcelWrapper(parcelItem);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelWrapper[size];
    }
}
