/*
 * Holds connection settings and writes them into a Parcel as numbered fields 1 to 6, all inside
 * one outer frame that ParcelWriter.begin opens and ParcelWriter.end closes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableOptions extends BaseParcelable {
    /**
     * The platform rebuilds instances from a parcel through this creator.
     */
    public static final Parcelable.Creator<ParcelableOptions> CREATOR = new ParcelableCreator();

    public final ConnectionInfo connection;
    public final boolean isRequired;
    public final boolean isSecure;
    public final int[] routeIds;
    public final int retryCount;
    public final int[] priorityIds;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position is kept so the final end call can close the outer frame, and
        // every field write must sit between the two calls.
        int start = ParcelWriter.begin(20293, parcel);

        ParcelWriter.writeParcelable(parcel, 1, connection, i);
        ParcelWriter.writeBoolean(parcel, 2, isRequired);
        ParcelWriter.writeBoolean(parcel, 3, isSecure);

        // A null array is left out entirely rather than written empty; otherwise the raw int array
        // is wrapped in its own frame numbered 4.
        if (routeIds != null) {
            int startNested = ParcelWriter.begin(4, parcel);
            parcel.writeIntArray(routeIds);
            ParcelWriter.end(startNested, parcel);
        }

        // The boolean and int writes happen unconditionally, so fields 2, 3 and 5 are always
        // present, while fields 4 and 6 depend on nulls.
        ParcelWriter.writeInt(parcel, 5, retryCount);

        if (priorityIds != null) {
            int startNested = ParcelWriter.begin(6, parcel);
            parcel.writeIntArray(priorityIds);
            ParcelWriter.end(startNested, parcel);
        }

        ParcelWriter.end(start, parcel);
    }

    public ParcelableOptions(ConnectionInfo connectionInfo, boolean isRequired,
                             boolean isSecure, int[] routeIds, int retryCount, int[] priorityIds) {
        this.connection = connectionInfo;
        this.isRequired = isRequired;
        this.isSecure = isSecure;
        this.routeIds = routeIds;
        this.retryCount = retryCount;
        this.priorityIds = priorityIds;
    }
}
