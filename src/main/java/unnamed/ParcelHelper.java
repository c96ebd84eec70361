/*
 * Decodes a length-prefixed block format: a block header gives the block's byte length, and each
 * field carries its own length so a reader can jump past it. A caller reads the block header with
 * readHeader, then reads or skips each field in turn. It finishes with ensureAtEnd to check that
 * the positions agree.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads fields in the format ParcelWriter writes. Each read* method takes a field header already
 * read and leaves the parcel at the end of that field.
 */
public final class ParcelHelper {
    /**
     * Reads the outer block's header and returns the position where the block ends.
     */
    public static int readHeader(Parcel parcel) {
        // The first header int is discarded; only the length that follows matters here.
        parcel.readInt();
        int length = parcel.readInt();
        // The end is measured from just after the header: a length of 40 read with the position
        // now at 8 gives an end of 48.
        return parcel.dataPosition() + length;
    }

    public static void skipField(int header, Parcel parcel) {
        int length = parcel.readInt();
        // Jumping by the stored length skips a field of any type without parsing it.
        parcel.setDataPosition(parcel.dataPosition() + length);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int length = parcel.readInt();
        int start = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        // Repositioning by the stored length, not by what the creator consumed, keeps the next
        // field aligned even when the creator reads less. ConnectionInfo, for example, reads
        // nothing at all.
        parcel.setDataPosition(start + length);
        return value;
    }

    public static int readInt(Parcel parcel, int header) {
        // The field's length int is discarded; the value itself follows it.
        parcel.readInt();
        return parcel.readInt();
    }

    public static int[] readIntArray(Parcel parcel, int header) {
        int length = parcel.readInt();
        int start = parcel.dataPosition();
        int[] value = parcel.createIntArray();
        // The same realignment as in readParcelable, so a shorter array read still leaves the
        // parcel at the field's end.
        parcel.setDataPosition(start + length);
        return value;
    }

    /**
     * Throws when the fields read did not end exactly where the block's header said.
     */
    public static void ensureAtEnd(int end, Parcel parcel) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Block should end at " + end + " but is at " + parcel.dataPosition());
        }
    }
}
