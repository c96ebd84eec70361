/*
 * Immutable request whose getters return the constructor arguments. The nested builder gathers the
 * backend name and priority through setters, and build copies its fields into a new request.
 */
package unnamed;

/**
 * The concrete TransportContext, written by hand in place of the AutoValue class.
 */
public final class TransportRequest extends TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportRequest(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        // The array is kept as passed, so later changes to it show through getExtras.
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public final String getBackendName() {
        return backendName;
    }

    @Override
    public final byte[] getExtras() {
        return extras;
    }

    @Override
    public final Priority getPriority() {
        return priority;
    }

    public static final class TransportRequestBuilder extends TransportContext.TransportContextBuilder {
        public String backendName;
        public byte[] extras;
        public Priority priority;

        public final void setBackendName(String backendName) {
            this.backendName = backendName;
        }

        public final void setPriority(Priority priority) {
            this.priority = priority;
        }

        /**
         * Nothing is checked here; a field never set reaches the request as null.
         */
        public final TransportRequest build() {
            return new TransportRequest(backendName, extras, priority);
        }
    }
}
