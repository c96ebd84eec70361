/*
 * AutoValue record of an event's backend name, optional extras bytes and priority.
 */
package unnamed;

import android.util.Base64;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TransportContext {

    @AutoValue.Builder
    public static abstract class TransportContextBuilder {
    }

    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();

    /**
     * Builds a new TransportRequest with this backend name and extras and the given priority,
     * leaving this object unchanged.
     */
    public final TransportRequest withPriority(Priority priority) {
        TransportRequest.TransportRequestBuilder builder = builder();
        builder.setBackendName(getBackendName());
        builder.setPriority(priority);
        builder.extras = getExtras();
        return builder.build();
    }

    @Override
    public final String toString() {
        // Null extras print as an empty string. Base64.NO_WRAP keeps the output on one line.
        return String.format("TransportContext(%s, %s, %s)", getBackendName(), getPriority(),
                getExtras() == null ? "" : Base64.encodeToString(getExtras(), Base64.NO_WRAP));
    }

    /**
     * The priority starts as DEFAULT, so a builder that never calls setPriority produces DEFAULT.
     */
    public static TransportRequest.TransportRequestBuilder builder() {
        TransportRequest.TransportRequestBuilder transportRequestBuilder = new TransportRequest.TransportRequestBuilder();
        transportRequestBuilder.setPriority(Priority.DEFAULT);
        return transportRequestBuilder;
    }
}
