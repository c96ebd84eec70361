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
     * Returns a new request with this backend and extras and the given priority, while this
     * context stays unchanged.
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
        Object[] objArr = new Object[3];
        objArr[0] = getBackendName();
        objArr[1] = getPriority();
        // Null extras print as an empty string. Flag 2 is Base64.NO_WRAP, which keeps the output
        // on one line.
        objArr[2] = getExtras() == null ? "" : Base64.encodeToString(getExtras(), 2);
        return String.format("TransportContext(%s, %s, %s)", objArr);
    }

    /**
     * Starts at Priority.DEFAULT, so a builder whose priority is never set still has one.
     */
    public static TransportRequest.TransportRequestBuilder builder() {
        TransportRequest.TransportRequestBuilder transportRequestBuilder = new TransportRequest.TransportRequestBuilder();
        transportRequestBuilder.setPriority(Priority.DEFAULT);
        return transportRequestBuilder;
    }
}
