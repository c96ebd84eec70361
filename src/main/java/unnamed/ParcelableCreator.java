/*
 * Walks one block field by field until the end position taken from its header, and the low 16 bits
 * of each field header choose which local to fill. The locals start at false, 0 and null, so
 * fields that never appear keep those values. The ParcelableOptions is built only once the loop
 * has consumed the whole block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back what ParcelableOptions.writeToParcel writes; absent fields keep their defaults and
 * unknown ids are skipped.
 */
public final class ParcelableCreator implements Parcelable.Creator<ParcelableOptions> {
    @Override
    public final ParcelableOptions createFromParcel(Parcel parcel) {
        int end = ParcelHelper.readHeader(parcel);
        ConnectionInfo connection = null;
        boolean isRequired = false;
        boolean isSecure = false;
        int[] routeIds = null;
        int retryCount = 0;
        int[] priorityIds = null;
        // A repeated id overwrites the earlier value, so the last occurrence wins.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Masking keeps only the id; e.g. a header of 65537 (0x10001) selects field 1.
            switch (header & 65535) {
                case 1:
                    connection = ParcelHelper.readParcelable(parcel, header, ConnectionInfo.CREATOR);
                    break;
                case 2:
                    // Any nonzero int is true, which matches the 1 or 0 that writeBoolean writes.
                    isRequired = ParcelHelper.readInt(parcel, header) != 0;
                    break;
                case 3:
                    isSecure = ParcelHelper.readInt(parcel, header) != 0;
                    break;
                case 4:
                    routeIds = ParcelHelper.readIntArray(parcel, header);
                    break;
                case 5:
                    retryCount = ParcelHelper.readInt(parcel, header);
                    break;
                case 6:
                    priorityIds = ParcelHelper.readIntArray(parcel, header);
                    break;
                default:
                    ParcelHelper.skipField(header, parcel);
            }
        }
        ParcelHelper.ensureAtEnd(end, parcel);
        return new ParcelableOptions(connection, isRequired, isSecure, routeIds, retryCount, priorityIds);
    }

    @Override
    public final ParcelableOptions[] newArray(int size) {
        return new ParcelableOptions[size];
    }
}
