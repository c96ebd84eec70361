/*
 * Every field is an id, a length, then the payload. Ints write their length 4 at once. A payload
 * of unknown size goes between begin and end, which reserve a zero length and patch it afterwards.
 * Calls may nest, since each end uses the start its own begin returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes fields in the format ParcelHelper reads: a header int whose low 16 bits are the field id,
 * an int giving the byte length of the payload, then the payload.
 */
public final class ParcelWriter {
    /**
     * Opens a field (or the outer block) whose length is filled in by end; returns where its
     * payload starts.
     */
    public static int begin(int id, Parcel parcel) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void end(int start, Parcel parcel) {
        int position = parcel.dataPosition();
        // start - 4 is the length slot begin reserved; e.g. a payload from 100 to 112 writes 12 at
        // 96, then the position goes back to 112.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(position - start);
        parcel.setDataPosition(position);
    }

    /**
     * A null value is skipped, so its id is absent from the parcel.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = begin(id, parcel);
            value.writeToParcel(parcel, flags);
            end(start, parcel);
        }
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(id);
        parcel.writeInt(4);
        parcel.writeInt(value);
    }
}
