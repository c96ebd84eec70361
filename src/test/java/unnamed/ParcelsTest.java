/*
 * Round-trips parcelables through a Parcel. ParcelableOptions writes its fields and CREATOR reads
 * them back, with a null int array read back as null. ParcelCreator reads a frame written with
 * ParcelWriter: it keeps the item from field 2, skips other fields, and fails when a field runs
 * past the length stated in the frame's header.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
    @Test
    public void optionsReadBackEqualWithNullArraysAbsent() {
        Parcel parcel = Parcel.obtain();
        new ParcelableOptions(new ConnectionInfo(), true, false, new int[] {4, 5}, 3, null).writeToParcel(parcel, 0);
        // Rewinds to the start so the creator reads what was just written.
        parcel.setDataPosition(0);
        ParcelableOptions read = ParcelableOptions.CREATOR.createFromParcel(parcel);
        assertNotNull(read.connection);
        assertTrue(read.isRequired);
        assertFalse(read.isSecure);
        assertArrayEquals(new int[] {4, 5}, read.routeIds);
        assertEquals(3, read.retryCount);
        assertNull(read.priorityIds);
    }

    @Test
    public void creatorReadsField2SkipsOthersAndChecksEnd() {
        Parcel parcel = Parcel.obtain();
        // begin returns the start position, which end needs in order to close the frame.
        int start = ParcelWriter.begin(20293, parcel);
        ParcelWriter.writeInt(parcel, 1, 7);
        ParcelWriter.writeParcelable(parcel, 2, new ParcelItem(), 0);
        ParcelWriter.writeBoolean(parcel, 3, true);
        ParcelWriter.end(start, parcel);
        parcel.setDataPosition(0);
        assertNotNull(((ParcelWrapper) new ParcelCreator().createFromParcel(parcel)).item);

        // Without field 2 the item stays null.
        parcel = Parcel.obtain();
        start = ParcelWriter.begin(20293, parcel);
        ParcelWriter.writeInt(parcel, 1, 7);
        ParcelWriter.end(start, parcel);
        parcel.setDataPosition(0);
        assertNull(((ParcelWrapper) new ParcelCreator().createFromParcel(parcel)).item);

        // The header claims 4 bytes, but the one field inside takes 12.
        parcel.setDataPosition(4);
        parcel.writeInt(4);
        parcel.setDataPosition(0);
        try {
            new ParcelCreator().createFromParcel(parcel);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
